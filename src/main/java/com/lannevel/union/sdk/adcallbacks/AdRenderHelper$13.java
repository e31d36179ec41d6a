package com.lannevel.union.sdk.adcallbacks;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * Feed-ad interaction relay whose full-screen listener may be null. Unlike the express listener,
 * it keeps no show time and no show record.
 */
public final class AdRenderHelper$13 implements KsFeedAd.AdInteractionListener {
    final AdRenderHelper outer;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener;

    public AdRenderHelper$13(AdRenderHelper outer, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener unionFullScreenAdInteractionListener) {
        this.outer = outer;
        this.fullScreenListener = unionFullScreenAdInteractionListener;
    }

    @Override
    public final void onAdClicked() {
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdVideoBarClick();
        }
        // The listener is notified before the click is reported.
        AdEventReporter.reportClick(this.outer.adInfo);
    }

    @Override
    public final void onAdShow() {
        if (this.fullScreenListener != null) {
            this.fullScreenListener.onAdShow();
        }
        if (this.outer.adInfo != null) {
            // Tagged "ks" only when adInfo exists; the show is reported either way.
            this.outer.adInfo.platform = "ks";
        }
        AdEventReporter.reportShow(this.outer.adInfo);
    }

    @Override
    public final void onDislikeClicked() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }
}
