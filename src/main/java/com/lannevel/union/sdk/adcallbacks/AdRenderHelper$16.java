package com.lannevel.union.sdk.adcallbacks;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.lannevel.union.sdk.ui.NativeFeedAdActivity;

/**
 * Plain and creative clicks both map to onAdClick. val$callback is called unguarded, so it must be
 * non-null.
 */
final class AdRenderHelper$16 implements TTNativeAd.AdInteractionListener {
    final NativeFeedAdActivity.AdRenderCallback val$callback;
    final AdRenderHelper this$0;

    AdRenderHelper$16(AdRenderHelper adRenderHelper, NativeFeedAdActivity.AdRenderCallback adRenderCallback) {
        this.this$0 = adRenderHelper;
        this.val$callback = adRenderCallback;
    }

    @Override
    public final void onAdClicked(View view, TTNativeAd tTNativeAd) {
        this.val$callback.onAdClick();
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
        this.val$callback.onAdClick();
    }

    @Override
    public final void onAdShow(TTNativeAd tTNativeAd) {
        this.val$callback.onAdShow();
    }
}
