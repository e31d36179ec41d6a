package com.lannevel.union.sdk.ui;

/**
 * Feed ads shown in a dialog.
 */
public final class FeedDialogUtils {

    private FeedDialogUtils() {
    }

    /**
     * Hears whether an ad rendered.
     */
    public interface AdRenderListener {
        void onRenderSuccess();

        void onRenderFail(String msg);
    }
}
