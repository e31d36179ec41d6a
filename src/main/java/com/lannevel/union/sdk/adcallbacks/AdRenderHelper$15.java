package com.lannevel.union.sdk.adcallbacks;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.download.DownloadTracker;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * Reports download start and finish for one ad. The flags keep each report to at most once per
 * listener instance, though progress callbacks repeat.
 */
public final class AdRenderHelper$15 implements TTAppDownloadListener {
    // each download stage is reported only once
    private boolean activeReported;
    private boolean finishedReported;
    final AdRenderHelper outer;

    public AdRenderHelper$15(AdRenderHelper outer) {
        this.outer = outer;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadActive(long j, long j2, String str, String str2) {
        // onDownloadActive arrives on each progress tick; only the first is reported.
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
                // The tracker hears only when adInfo is present; the finish report is sent
                // regardless.
                DownloadTracker.onDownloadFinished(this.outer.adInfo.downloadKey, this.outer.adInfo);
            }
            // Set after both calls, so a throw in either lets a later finish callback report
            // again.
            this.finishedReported = true;
        }
    }

    @Override
    public final void onInstalled(String str, String str2) {
    }
}
