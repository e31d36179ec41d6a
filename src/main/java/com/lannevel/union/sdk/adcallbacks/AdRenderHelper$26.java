package com.lannevel.union.sdk.adcallbacks;

import com.lannevel.union.sdk.ui.NativeFeedAdActivity;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;

/**
 * Maps exposure and clicks to the callback, which is called unguarded and must be non-null.
 */
final class AdRenderHelper$26 implements NativeADEventListener {
    final NativeFeedAdActivity.AdRenderCallback val$callback;
    final AdRenderHelper this$0;

    AdRenderHelper$26(AdRenderHelper adRenderHelper, NativeFeedAdActivity.AdRenderCallback adRenderCallback) {
        this.this$0 = adRenderHelper;
        this.val$callback = adRenderCallback;
    }

    @Override
    public final void onAdExposed() {
        this.val$callback.onAdShow();
    }

    @Override
    public final void onAdDetailShow() {
    }

    @Override
    public final void onAdDetailDismiss() {
    }

    @Override
    public final void onAdClicked() {
        this.val$callback.onAdClick();
    }

    @Override
    public final void onAdError(WindAdError windAdError) {
        if (windAdError != null) {
            windAdError.toString();
        }
        // Failure text is the error's toString, or "sigmob native ad error" when the SDK passes a
        // null error.
        this.val$callback.onRenderFail(windAdError != null ? windAdError.toString() : "sigmob native ad error");
    }
}
