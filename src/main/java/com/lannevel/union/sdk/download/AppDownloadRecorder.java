package com.lannevel.union.sdk.download;

import android.content.Context;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.adcallbacks.AdInfo;

/**
 * Keeps each finished download under its key, with the id of the ad that brought it.
 */
public final class AppDownloadRecorder {
    private static final String PREFS = "union_app_downloads";

    private AppDownloadRecorder() {
    }

    public static void record(String key, AdInfo adInfo) {
        AdUnionTool.getAdTool().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, adInfo.id).apply();
    }
}
