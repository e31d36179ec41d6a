/*
 * Runnable that points the waterfall loader's shared ad slot at one unit id and starts a
 * draw-video load through the adapter matching the source type. It reads adSlot, listener and
 * autoShow from the outer loader when it runs, not when it is built, so changes made between
 * posting and running take effect.
 */
package com.lannevel.union.sdk.waterfall;

import com.lannevel.union.sdk.adapter.GdtDrawVideoLoader;
import com.lannevel.union.sdk.adapter.KsDrawVideoLoader;
import com.lannevel.union.sdk.adapter.TtDrawVideoLoader;

final class LoadTask implements Runnable {

    final String sourceType;
    final String unitId;
    final String method;
    final WaterfallDrawVideoLoader outer;
    LoadTask(WaterfallDrawVideoLoader outer, String unitId, String sourceType, String method) {
        this.outer = outer;
        this.unitId = unitId;
        this.sourceType = sourceType;
        this.method = method;
    }

    @Override
    public final void run() {
        outer.adSlot.setUnitId(unitId);
        // An unrecognized source type starts no load, but the unit id has already been written to
        // the slot.
        if ("gdt".equals(sourceType)) {
            GdtDrawVideoLoader.loadDrawVideoAd(outer.adSlot, outer, outer.listener, method, outer.autoShow);
        } else if ("tt".equals(sourceType)) {
            TtDrawVideoLoader.loadDrawVideoAd(outer.adSlot, outer, outer.listener, method, outer.autoShow);
        } else if ("ks".equals(sourceType)) {
            // The ks branch passes an empty method rather than the stored one.
            KsDrawVideoLoader.loadDrawVideoAd(outer.adSlot, outer, outer.listener, "", outer.autoShow);
        }
    }
}
