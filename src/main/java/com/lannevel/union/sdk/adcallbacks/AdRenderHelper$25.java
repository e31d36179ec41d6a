package com.lannevel.union.sdk.adcallbacks;

import com.sigmob.windad.natives.WindNativeAdData;

/**
 * Dislike callback: a selection is received, but no action follows from it.
 */
final class AdRenderHelper$25 implements WindNativeAdData.DislikeInteractionCallback {
    final AdRenderHelper this$0;

    AdRenderHelper$25(AdRenderHelper adRenderHelper) {
        this.this$0 = adRenderHelper;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSelected(int i, String str, boolean z) {
        Integer.valueOf(i);
        Boolean.valueOf(z);
    }

    @Override
    public final void onCancel() {
    }
}
