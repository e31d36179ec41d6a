package com.lannevel.union.sdk.adcallbacks;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.stats.AdCloseRecorder;
import com.lannevel.union.sdk.stats.AdShowRecorder;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * Splash listener. Unlike the express listener, each event is reported before the full-screen
 * listener hears of it.
 */
public final class AdRenderHelper$14 implements CSJSplashAd.SplashAdListener {
    final AdRenderHelper outer;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener;
    final FeedDialogUtils.AdRenderListener renderListener;

    public AdRenderHelper$14(AdRenderHelper outer, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener unionFullScreenAdInteractionListener, FeedDialogUtils.AdRenderListener adRenderListener) {
        this.outer = outer;
        this.fullScreenListener = unionFullScreenAdInteractionListener;
        this.renderListener = adRenderListener;
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd cSJSplashAd) {
        AdEventReporter.reportShow(this.outer.adInfo);
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdShow();
        }
        if (this.outer.adInfo != null) {
            AdShowRecorder.record(this.outer.adInfo.recordKey);
        }
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd cSJSplashAd) {
        AdEventReporter.reportClick(this.outer.adInfo);
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdVideoBarClick();
        }
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd cSJSplashAd, int i) {
        AdEventReporter.reportClose(this.outer.adInfo);
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdClose();
            // Every close is passed on as a verified reward of amount 0, whatever close type i
            // says.
            this.fullScreenListener.onRewardVerify(true, 0, "");
        }
        if (this.renderListener != null) {
            // Closing the splash reaches the render listener as a failure with the text "tt
            // onSplashAdClose".
            this.renderListener.onRenderFail("tt onSplashAdClose");
        }
        if (this.outer.adInfo != null) {
            Long.valueOf(this.outer.adInfo.timestamp);
            AdCloseRecorder.record(this.outer.adInfo);
        }
    }
}
