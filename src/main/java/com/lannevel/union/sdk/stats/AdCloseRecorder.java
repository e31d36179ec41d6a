package com.lannevel.union.sdk.stats;

import android.content.Context;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.adcallbacks.AdInfo;

/**
 * Keeps the time an ad was last closed, under its posId.
 */
public final class AdCloseRecorder {
    private static final String PREFS = "union_ad_closes";

    private AdCloseRecorder() {
    }

    public static void record(AdInfo adInfo) {
        AdUnionTool.getAdTool().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(adInfo.posId, System.currentTimeMillis()).apply();
    }
}
