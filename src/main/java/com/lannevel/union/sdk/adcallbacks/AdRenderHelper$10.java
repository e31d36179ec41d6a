package com.lannevel.union.sdk.adcallbacks;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.stats.AdShowRecorder;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * Relays express-ad events to the full-screen listener and the render listener. Either may be
 * null, so every call to them is guarded.
 */
public final class AdRenderHelper$10 implements TTNativeExpressAd.ExpressAdInteractionListener {
    final AdRenderHelper outer;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener;
    final FeedDialogUtils.AdRenderListener renderListener;

    public AdRenderHelper$10(AdRenderHelper outer, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener unionFullScreenAdInteractionListener, FeedDialogUtils.AdRenderListener adRenderListener) {
        this.outer = outer;
        this.fullScreenListener = unionFullScreenAdInteractionListener;
        this.renderListener = adRenderListener;
    }

    @Override
    public final void onAdClicked(View view, int i) {
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdVideoBarClick();
        }
        AdEventReporter.reportClick(this.outer.adInfo);
    }

    @Override
    public final void onAdShow(View view, int i) {
        // Show time is stored before any listener runs, so it is recorded even if a listener
        // throws.
        this.outer.showTime = System.currentTimeMillis();
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdShow();
        }
        // With a null adInfo the platform tag and show record are skipped, but reportShow is still
        // called with it.
        if (this.outer.adInfo != null) {
            this.outer.adInfo.platform = "tt";
            AdShowRecorder.record(this.outer.adInfo.recordKey);
        }
        AdEventReporter.reportShow(this.outer.adInfo);
    }

    @Override
    public final void onRenderFail(View view, String str, int i) {
        if (this.renderListener != null) {
            // Failure text is "code:message"; code 107 with "timeout" gives "107:timeout".
            this.renderListener.onRenderFail(i + ":" + str);
        }
    }

    @Override
    public final void onRenderSuccess(View view, float f, float f2) {
        if (this.renderListener != null) {
            this.renderListener.onRenderSuccess();
        }
    }
}
