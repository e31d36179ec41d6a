/*
 * Requests gdt native unified ads with the slot's app id and unit id. Each returned ad is wrapped
 * with an AdInfo tagged "gdt" and with the slot's scene, and the whole list goes to the listener
 * at once. A failure goes through DrawAdLoads.onError, which asks the waterfall for its next
 * source under method, or else passes the SDK's code and message on.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adcallbacks.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.waterfall.WaterfallAdLoader;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads gdt draw-video ads.
 */
public final class GdtDrawVideoLoader {

    private GdtDrawVideoLoader() {
    }

    public static void loadDrawVideoAd(UnionAdSlot slot, WaterfallAdLoader waterfall, UnionDrawVideoAd.UnionDrawVideoAdListener listener, String method, boolean autoShow) {
        // Unlike the ks and tt loaders, this request also carries the slot's own app id.
        NativeUnifiedAD.loadData(slot.getAppId(), slot.getUnitId(), new NativeUnifiedAD.NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionDrawVideoAd> drawAds = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    // An ad without app info gets a null app name rather than a failure.
                    String appName = ad.getAppMiitInfo() == null ? null : ad.getAppMiitInfo().getAppName();
                    drawAds.add(new UnionDrawVideoAdImpl(ad, DrawAdLoads.adInfo(slot, "gdt", ad.getTitle(), appName, ad.getVideoDuration()), slot.getScene(), slot));
                }
                listener.onDrawVideoAdLoad(drawAds);
            }

            @Override
            public void onNoAD(AdError error) {
                DrawAdLoads.onError(waterfall, listener, method, error.getErrorCode(), error.getErrorMsg());
            }
        });
    }
}
