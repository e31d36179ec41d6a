/*
 * Requests ks draw ads with the slot's unit id. Each result is wrapped with an AdInfo tagged "ks"
 * and with the slot's scene, and the whole list goes to the listener at once. Errors go through
 * DrawAdLoads.onError, so the waterfall's next source is tried before the listener hears of a
 * failure.
 */
package com.lannevel.union.sdk.adapter;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adcallbacks.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.waterfall.WaterfallAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ks draw-video ads.
 */
public final class KsDrawVideoLoader {

    private KsDrawVideoLoader() {
    }

    public static void loadDrawVideoAd(UnionAdSlot slot, WaterfallAdLoader waterfall, UnionDrawVideoAd.UnionDrawVideoAdListener listener, String method, boolean autoShow) {
        KsLoadManager.loadDrawAd(slot.getUnitId(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                DrawAdLoads.onError(waterfall, listener, method, code, msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    // No app name is taken from the ks ad, so AdInfo.appName stays null.
                    drawAds.add(new UnionDrawVideoAdImpl(ad, DrawAdLoads.adInfo(slot, "ks", ad.getTitle(), null, ad.getVideoDuration()), slot.getScene(), slot));
                }
                listener.onDrawVideoAdLoad(drawAds);
            }
        });
    }
}
