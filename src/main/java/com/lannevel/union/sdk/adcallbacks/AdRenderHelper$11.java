package com.lannevel.union.sdk.adcallbacks;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.download.DownloadTracker;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * Reports download start and finish for one ad. The flags keep each report to at most once per
 * listener instance, though the SDK repeats progress callbacks.
 */
public final class AdRenderHelper$11 implements TTAppDownloadListener {
    // each download stage is reported only once
    private boolean activeReported;
    private boolean finishedReported;
    final AdRenderHelper outer;

    public AdRenderHelper$11(AdRenderHelper outer) {
        this.outer = outer;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadActive(long j, long j2, String str, String str2) {
        // onDownloadActive fires on every progress tick; only the first tick is reported.
        if (!this.activeReported) {
            AdEventReporter.reportDownloadStart(this.outer.adInfo);
            this.activeReported = true;
        }
    }

    @Override
    public final void onDownloadPaused(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadFailed(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadFinished(long j, String str, String str2) {
        if (!this.finishedReported) {
            AdEventReporter.reportDownloadFinish(this.outer.adInfo);
            if (this.outer.adInfo != null) {
                // The tracker is told only when adInfo is present; the finish report above is sent
                // either way.
                DownloadTracker.onDownloadFinished(this.outer.adInfo.downloadKey, this.outer.adInfo);
            }
            // Set after both calls, so if either throws, a later finish callback reports again.
            this.finishedReported = true;
        }
    }

    @Override
    public final void onInstalled(String str, String str2) {
    }
}
