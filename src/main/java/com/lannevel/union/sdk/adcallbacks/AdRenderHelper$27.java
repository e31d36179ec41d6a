package com.lannevel.union.sdk.adcallbacks;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * Passes feed render results to an optional render listener; with a null listener both callbacks
 * do nothing.
 */
public final class AdRenderHelper$27 implements KsFeedAd.AdRenderListener {
    final FeedDialogUtils.AdRenderListener val$renderListener;
    final AdRenderHelper val$this$0;

    public AdRenderHelper$27(AdRenderHelper adRenderHelper, FeedDialogUtils.AdRenderListener adRenderListener) {
        this.val$this$0 = adRenderHelper;
        this.val$renderListener = adRenderListener;
    }

    @Override
    public final void onAdRenderFailed(int i, String str) {
        if (this.val$renderListener != null) {
            // Failure text is "code:message"; 40003 with "no view" gives "40003:no view".
            this.val$renderListener.onRenderFail(i + ":" + str);
        }
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        if (this.val$renderListener != null) {
            this.val$renderListener.onRenderSuccess();
        }
    }
}
