package com.lannevel.union.sdk.adcallbacks;

import android.app.Activity;

import com.lannevel.union.sdk.ui.NativeFeedAdActivity;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

/**
 * Event listener for one native ad and its view holder. val$callback is called unguarded and must
 * be non-null.
 */
final class AdRenderHelper$20 implements NativeADEventListener {
    final Activity val$activity;
    final NativeUnifiedADData val$data;
    final NativeFeedAdActivity.AdRenderCallback val$callback;
    final AdRenderHelper.NativeViewHolder val$holder;
    final AdRenderHelper this$0;

    AdRenderHelper$20(AdRenderHelper adRenderHelper, NativeFeedAdActivity.AdRenderCallback adRenderCallback, AdRenderHelper.NativeViewHolder gdtNativeView, Activity activity, NativeUnifiedADData nativeUnifiedADData) {
        this.this$0 = adRenderHelper;
        this.val$callback = adRenderCallback;
        this.val$holder = gdtNativeView;
        this.val$activity = activity;
        this.val$data = nativeUnifiedADData;
    }

    @Override
    public final void onADExposed() {
        this.val$callback.onAdShow();
    }

    @Override
    public final void onADStatusChanged() {
        // On every status change the button text is recomputed from the activity and ad data
        // through access$8200. A holder without a button is skipped.
        if (this.val$holder.actionButton != null) {
            this.val$holder.actionButton.setText(AdRenderHelper.access$8200(this.val$activity, this.val$data));
        }
    }

    @Override
    public final void onADError(AdError adError) {
        if (adError != null) {
            adError.getErrorMsg();
        }
    }

    @Override
    public final void onADClicked() {
        this.val$callback.onAdClick();
    }
}
