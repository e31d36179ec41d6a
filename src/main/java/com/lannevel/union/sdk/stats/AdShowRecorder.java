/*
 * Reads the key's stored count, 0 when it is absent, and writes it back plus one, so the first
 * record stores 1 and the third stores 3.
 */
package com.lannevel.union.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannevel.union.sdk.AdUnionTool;

/**
 * Counts the shows of each key.
 */
public final class AdShowRecorder {
    private static final String PREFS = "union_ad_shows";

    private AdShowRecorder() {
    }

    public static void record(String key) {
        SharedPreferences prefs = AdUnionTool.getAdTool().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
