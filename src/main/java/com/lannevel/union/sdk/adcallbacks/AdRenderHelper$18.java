package com.lannevel.union.sdk.adcallbacks;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.lannevel.union.sdk.ui.NativeFeedAdActivity;

/**
 * Maps click and exposure to the callback, which must be non-null. Exposure failures, union
 * clicks, status changes and reward events are dropped.
 */
final class AdRenderHelper$18 implements NativeResponse.AdInteractionListener {
    final NativeFeedAdActivity.AdRenderCallback val$callback;
    final AdRenderHelper this$0;

    AdRenderHelper$18(AdRenderHelper adRenderHelper, NativeFeedAdActivity.AdRenderCallback adRenderCallback) {
        this.this$0 = adRenderHelper;
        this.val$callback = adRenderCallback;
    }

    @Override
    public final void onAdClick() {
        this.val$callback.onAdClick();
    }

    @Override
    public final void onADExposed() {
        this.val$callback.onAdShow();
    }

    @Override
    public final void onADExposureFailed(int i) {
    }

    @Override
    public final void onAdUnionClick() {
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void adActReward(int i) {
    }

    @Override
    public final void adActRewardSuccess() {
    }
}
