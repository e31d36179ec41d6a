package com.lannevel.union.sdk.adcallbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.lannevel.union.sdk.R;

/**
 * Download listener that shares the one-element downloadTipsShown flag with the interaction
 * listener.
 */
final class AdRenderHelper$22 implements KsAppDownloadListener {
    final Activity val$activity;
    final boolean[] val$downloadTipsShown;
    final AdRenderHelper this$0;

    AdRenderHelper$22(AdRenderHelper adRenderHelper, boolean[] zArr, Activity activity) {
        this.this$0 = adRenderHelper;
        this.val$downloadTipsShown = zArr;
        this.val$activity = activity;
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadStarted() {
        // the toast is only shown when the SDK's own download tips dialog was not shown
        if (!this.val$downloadTipsShown[0]) {
            // The toast is posted to the main looper so it is shown on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> showDownloadingToast(this.val$activity));
        }
        // Reset after every start. Example: dialog shown, then a start gives no toast; a second
        // start without the dialog gives a toast.
        this.val$downloadTipsShown[0] = false;
    }

    private static void showDownloadingToast(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.feed_ad_downloading), 0).show();
    }

    @Override
    public final void onProgressUpdate(int i) {
    }

    @Override
    public final void onDownloadFinished() {
    }

    @Override
    public final void onDownloadFailed() {
    }

    @Override
    public final void onInstalled() {
        // Posted to the main looper; a null installedCallback is skipped.
        Runnable runnable = this.this$0.installedCallback;
        if (runnable != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
