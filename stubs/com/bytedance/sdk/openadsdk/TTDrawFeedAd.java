// Stand-in for the tt ad SDK (not available here): a draw (full-screen feed) video ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;

    public TTDrawFeedAd(Context context, String title, String description, String buttonText, int interactionType, double videoDuration) {
        super(context, title, description, buttonText, interactionType, videoDuration);
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    /** A destroyed ad sends no more events. */
    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }
}
