package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adcallbacks.AdInfo;
import com.lannevel.union.sdk.waterfall.WaterfallAdLoader;

/**
 * What the draw-video loaders of every SDK share.
 */
final class DrawAdLoads {

    private DrawAdLoads() {
    }

    /**
     * The facts of an ad loaded for the slot, with the waterfall values of the source it came from
     * and the app id AdUnionTool was given for that source.
     */
    static AdInfo adInfo(UnionAdSlot slot, String source, String title, String appName, double videoDuration) {
        AdInfo adInfo = new AdInfo();
        adInfo.source = source;
        adInfo.posId = String.valueOf(slot.getSlotId());
        adInfo.id = slot.getUnitId();
        adInfo.appId = AdUnionTool.getAdTool().getAppId(source);
        adInfo.title = title;
        adInfo.appName = appName;
        adInfo.videoDuration = videoDuration;
        adInfo.cpm = slot.getCpm();
        adInfo.wfSort = slot.getWf_sort();
        adInfo.validDuration = slot.getValid_time();
        return adInfo;
    }

    /**
     * Tries the waterfall's next source while it has one, else hands the SDK's error on.
     */
    static void onError(WaterfallAdLoader waterfall, UnionDrawVideoAd.UnionDrawVideoAdListener listener, String method, int code, String msg) {
        if (waterfall != null && !waterfall.isExhausted()) {
            waterfall.onSourceReady(method);
        } else {
            listener.onError(code, msg);
        }
    }
}
