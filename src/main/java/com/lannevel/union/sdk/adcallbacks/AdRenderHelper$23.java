package com.lannevel.union.sdk.adcallbacks;

import com.kwad.sdk.api.KsNativeAd;

/**
 * Wraps the access$8600 call for one ad as a Runnable.
 */
final class AdRenderHelper$23 implements Runnable {
    final KsNativeAd val$ad;
    final AdRenderHelper this$0;

    AdRenderHelper$23(AdRenderHelper adRenderHelper, KsNativeAd ksNativeAd) {
        this.this$0 = adRenderHelper;
        this.val$ad = ksNativeAd;
    }

    @Override
    public final void run() {
        AdRenderHelper.access$8600(this.this$0, this.val$ad);
    }
}
