/*
 * Hands each finished download to AppDownloadRecorder, which stores the ad's id under the
 * download's key.
 */
package com.lannevel.union.sdk.download;

import com.lannevel.union.sdk.adcallbacks.AdInfo;

/**
 * Follows the downloads that ads start.
 */
public final class DownloadTracker {

    private DownloadTracker() {
    }

    public static void onDownloadFinished(String key, AdInfo adInfo) {
        AppDownloadRecorder.record(key, adInfo);
    }
}
