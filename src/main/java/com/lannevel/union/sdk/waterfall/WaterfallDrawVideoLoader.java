/*
 * Loads draw-video ads either straight from one network or by stepping through an ordered list of
 * waterfall sources. loadAd picks the network from the source string, takes the unit id from the
 * adx manager, and passes null as the adapter's loader argument. onSourceReady instead takes the
 * head of the sources list, copies its position, valid time and cpm onto the shared adSlot, and
 * posts a LoadTask to the main thread, which passes this loader as that argument. isExhausted
 * reports when no source is left, and the remaining interface callbacks do nothing.
 */
package com.lannevel.union.sdk.waterfall;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.GdtDrawVideoLoader;
import com.lannevel.union.sdk.adapter.KsDrawVideoLoader;
import com.lannevel.union.sdk.adapter.TtDrawVideoLoader;

import java.util.List;

public final class WaterfallDrawVideoLoader implements WaterfallAdLoader {

    /**
     * Consumed from the front by onSourceReady, so list order decides which source is tried next.
     */
    private List<AdSetting.Data.As.Wf.So> sources;
    UnionAdSlot adSlot;
    boolean autoShow;
    UnionDrawVideoAd.UnionDrawVideoAdListener listener;
    private Handler mainHandler;

    public WaterfallDrawVideoLoader(UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.So> sources, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.adSlot = adSlot;
        this.listener = listener;
        this.sources = sources;
        this.autoShow = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void loadAd(String source, String method) {
        if (adSlot != null && listener != null) {
            if ("__sdk__gdt".equals(source)) {
                // Only the gdt path also sets the app id on the slot.
                adSlot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "gdt"));
                GdtDrawVideoLoader.loadDrawVideoAd(adSlot, null, listener, "", true);
            } else if ("__sdk__ks".equals(source)) {
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "ks"));
                KsDrawVideoLoader.loadDrawVideoAd(adSlot, null, listener, "", true);
            } else {
                adSlot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(adSlot.getSlotId(), "tt"));
                TtDrawVideoLoader.loadDrawVideoAd(adSlot, null, listener, method, true);
            }
        }
    }

    @Override
    public final void onSourceReady(String method) {
        if (adSlot != null && listener != null && sources != null && sources.size() != 0) {
            String adSource = sources.get(0).getId();
            String unitId = sources.get(0).getSi();
            adSlot.setWf_sort(sources.get(0).getPos() + "");
            adSlot.setWf_switch("1");
            adSlot.setValid_time(sources.get(0).getVt());
            adSlot.setCpm(sources.get(0).getCpm());
            // Removing the head makes each call advance one step; a list of three sources supports
            // three calls before isExhausted turns true.
            sources.remove(0);
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // The load runs later on the main looper, after this method has returned.
            mainHandler.post(new LoadTask(this, unitId, adSource, method));
        }
    }

    @Override
    public final boolean onFailed(int code, String msg) {
        // Returns false for every code and message.
        return false;
    }

    @Override
    public final boolean isExhausted() {
        return adSlot == null || listener == null || sources == null || sources.size() == 0;
    }

    @Override
    public final void onDataReady(Object imageList) {

    }

    @Override
    public final void onRewardVideoReady(List<String> slotList, UnionRewardVideoAd source) {

    }

    @Override
    public final void onClose() {

    }

    @Override
    public final void onAdClick(String source) {

    }
}
