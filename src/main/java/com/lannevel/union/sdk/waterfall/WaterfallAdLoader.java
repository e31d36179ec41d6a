package com.lannevel.union.sdk.waterfall;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Loads ads down a waterfall of sources; the adapters ask it for the next source when theirs has
 * no ad.
 */
public interface WaterfallAdLoader {
    void loadAd(String source, String method);

    void onSourceReady(String method);

    boolean onFailed(int code, String msg);

    boolean isExhausted();

    void onDataReady(Object imageList);

    void onRewardVideoReady(List<String> slotList, UnionRewardVideoAd source);

    void onClose();

    void onAdClick(String source);
}
