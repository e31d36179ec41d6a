package com.lannevel.union.sdk.adcallbacks;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/**
 * Media listener that starts playback itself as soon as the video reports ready.
 */
final class AdRenderHelper$19 implements NativeADMediaListener {
    final NativeUnifiedADData val$data;
    final AdRenderHelper this$0;

    AdRenderHelper$19(AdRenderHelper adRenderHelper, NativeUnifiedADData nativeUnifiedADData) {
        this.this$0 = adRenderHelper;
        this.val$data = nativeUnifiedADData;
    }

    @Override
    public final void onVideoInit() {
    }

    @Override
    public final void onVideoLoading() {
    }

    @Override
    public final void onVideoReady() {
        // Any Throwable from startVideo is swallowed, so a playback problem never leaves this SDK
        // callback.
        try {
            this.val$data.startVideo();
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onVideoLoaded(int i) {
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
    }

    @Override
    public final void onVideoError(AdError adError) {
        if (adError != null) {
            adError.getErrorMsg();
        }
    }

    @Override
    public final void onVideoStop() {
    }

    @Override
    public final void onVideoClicked() {
    }
}
