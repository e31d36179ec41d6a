package com.lannevel.union.sdk.ui;

/**
 * The screen of native feed ads.
 */
public final class NativeFeedAdActivity {

    private NativeFeedAdActivity() {
    }

    /**
     * Hears the events of a native ad bound into the app's views.
     */
    public interface AdRenderCallback {
        void onAdClick();

        void onAdShow();

        void onRenderFail(String msg);
    }
}
