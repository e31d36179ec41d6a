package com.lannevel.union.sdk.adcallbacks;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

/**
 * Starts playback on load and again on completion, so the video restarts after every finish.
 */
final class AdRenderHelper$24 implements WindNativeAdData.NativeADMediaListener {
    final WindNativeAdData val$data;
    final AdRenderHelper this$0;

    AdRenderHelper$24(AdRenderHelper adRenderHelper, WindNativeAdData windNativeAdData) {
        this.this$0 = adRenderHelper;
        this.val$data = windNativeAdData;
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoResume() {
    }

    @Override
    public final void onVideoCompleted() {
        // Exceptions from startVideo are swallowed; only Exception is caught here, so an Error
        // still propagates.
        try {
            this.val$data.startVideo();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onVideoError(WindAdError windAdError) {
        if (windAdError != null) {
            windAdError.toString();
        }
    }

    @Override
    public final void onVideoLoad() {
        try {
            this.val$data.startVideo();
        } catch (Exception e) {
        }
    }
}
