package com.lannevel.union.sdk.adcallbacks;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Only installation is acted on; every other download stage is ignored.
 */
final class AdRenderHelper$17 implements TTAppDownloadListener {
    final AdRenderHelper this$0;

    AdRenderHelper$17(AdRenderHelper adRenderHelper) {
        this.this$0 = adRenderHelper;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadActive(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadPaused(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadFailed(long j, long j2, String str, String str2) {
    }

    @Override
    public final void onDownloadFinished(long j, String str, String str2) {
    }

    @Override
    public final void onInstalled(String str, String str2) {
        // installedCallback is read when the install happens, not at registration. Posting to the
        // main looper runs it on the UI thread, whichever thread delivers onInstalled.
        Runnable runnable = this.this$0.installedCallback;
        if (runnable != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
