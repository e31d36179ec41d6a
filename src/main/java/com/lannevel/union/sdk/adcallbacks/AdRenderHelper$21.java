package com.lannevel.union.sdk.adcallbacks;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.union.sdk.ui.NativeFeedAdActivity;

/**
 * Shares downloadTipsShown with the download listener. Element 0 becomes true here when the SDK
 * shows its own tips dialog.
 */
final class AdRenderHelper$21 implements KsNativeAd.AdInteractionListener {
    final NativeFeedAdActivity.AdRenderCallback val$callback;
    final boolean[] val$downloadTipsShown;
    final AdRenderHelper this$0;

    AdRenderHelper$21(AdRenderHelper adRenderHelper, NativeFeedAdActivity.AdRenderCallback adRenderCallback, boolean[] zArr) {
        this.this$0 = adRenderHelper;
        this.val$callback = adRenderCallback;
        this.val$downloadTipsShown = zArr;
    }

    @Override
    public final void onAdClicked(View view, KsNativeAd ksNativeAd) {
        this.val$callback.onAdClick();
    }

    @Override
    public final void onDownloadTipsDialogShow() {
        this.val$downloadTipsShown[0] = true;
    }

    @Override
    public final void onAdShow(KsNativeAd ksNativeAd) {
        // A throw from access$8600 is swallowed so that the show still reaches the callback.
        try {
            AdRenderHelper.access$8600(this.this$0, ksNativeAd);
        } catch (Throwable th) {
        }
        this.val$callback.onAdShow();
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
