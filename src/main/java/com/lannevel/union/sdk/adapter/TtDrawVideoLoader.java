/*
 * Requests tt draw-feed ads with the slot's unit id and wraps each one with an AdInfo tagged "tt".
 * The duration is scaled to ms, so a 15-second video is stored as 15000. Errors go through
 * DrawAdLoads.onError, which tries the waterfall's next source first.
 */
package com.lannevel.union.sdk.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adcallbacks.AdInfo;
import com.lannevel.union.sdk.adcallbacks.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.waterfall.WaterfallAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads tt draw-video ads.
 */
public final class TtDrawVideoLoader {

    private TtDrawVideoLoader() {
    }

    public static void loadDrawVideoAd(UnionAdSlot slot, WaterfallAdLoader waterfall, UnionDrawVideoAd.UnionDrawVideoAdListener listener, String method, boolean autoShow) {
        TTAdNative.loadDrawFeedAd(slot.getUnitId(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                DrawAdLoads.onError(waterfall, listener, method, code, message);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (TTDrawFeedAd ad : ads) {
                    // The SDK gives the duration in seconds; the title is the app name the ad shows.
                    AdInfo adInfo = DrawAdLoads.adInfo(slot, "tt", ad.getTitle(), ad.getTitle(), ad.getVideoDuration() * 1000);
                    // The icon URL is set only when the SDK gives an icon; otherwise iconUrl stays
                    // null.
                    if (ad.getIcon() != null) {
                        adInfo.iconUrl = ad.getIcon().getImageUrl();
                    }
                    // Unlike the gdt and ks loaders, this wrapper is built without the slot's
                    // scene.
                    drawAds.add(new UnionDrawVideoAdImpl(ad, adInfo, slot));
                }
                // An empty SDK list reaches the listener as an empty list, not as an error.
                listener.onDrawVideoAdLoad(drawAds);
            }
        });
    }
}
