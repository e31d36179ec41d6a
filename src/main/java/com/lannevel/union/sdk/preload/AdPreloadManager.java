package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.waterfall.WaterfallDrawVideoLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the next draw-video ad of a slot ahead of time and keeps it until it is asked for.
 */
public final class AdPreloadManager {
    private static final AdPreloadManager INSTANCE = new AdPreloadManager();
    private final Map<Long, UnionDrawVideoAd> drawAds = new HashMap<>();

    private AdPreloadManager() {
    }

    public static AdPreloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Walks a fresh copy of the slot's waterfall, so the adx manager's list stays whole.
     */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        Long slotId = slot.getSlotId();
        new WaterfallDrawVideoLoader(slot, new ArrayList<>(AdTool.getAdTool().getAdxManager().getWaterfall(slotId)), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
                drawAds.put(slotId, ads.get(0));
            }
        }).onSourceReady("preload");
    }

    /**
     * The kept ad, handed over once; null when there is none or it is no longer valid.
     */
    public UnionDrawVideoAd getDrawAd(Long slotId) {
        UnionDrawVideoAd ad = drawAds.remove(slotId);
        return ad != null && ad.isValid() ? ad : null;
    }
}
