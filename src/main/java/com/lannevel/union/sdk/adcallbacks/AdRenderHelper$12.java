package com.lannevel.union.sdk.adcallbacks;

import com.kwad.sdk.api.KsNativeAd;

/**
 * Forwards video start, ready and completion for one native ad; pause, resume and errors are
 * ignored.
 */
final class AdRenderHelper$12 implements KsNativeAd.VideoPlayListener {
    final KsNativeAd val$ad;
    final AdRenderHelper this$0;

    AdRenderHelper$12(AdRenderHelper adRenderHelper, KsNativeAd ksNativeAd) {
        this.this$0 = adRenderHelper;
        this.val$ad = ksNativeAd;
    }

    @Override
    public final void onVideoPlayStart() {
        this.val$ad.reportAdVideoPlayStart();
    }

    @Override
    public final void onVideoPlayReady() {
        // When the video is ready, the helper runs access$8600 on this ad.
        AdRenderHelper.access$8600(this.this$0, this.val$ad);
    }

    @Override
    public final void onVideoPlayResume() {
    }

    @Override
    public final void onVideoPlayPause() {
    }

    @Override
    public final void onVideoPlayComplete() {
        this.val$ad.reportAdVideoPlayEnd();
    }

    @Override
    public final void onVideoPlayError(int i, int i2) {
    }
}
