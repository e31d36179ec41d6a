// Stand-in for the ks ad SDK (not available here): a feed ad that renders its own view; its
// methods below fire the events the SDK would send.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    private final View feedView;
    private AdInteractionListener interactionListener;
    private AdRenderListener renderListener;

    public KsFeedAd(Context context) {
        this.feedView = new FrameLayout(context);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void render(AdRenderListener listener) {
        this.renderListener = listener;
        listener.onAdRenderSuccess(feedView);
    }

    /** Fires the render failure the SDK reports when it cannot render the ad. */
    public void failRender(int code, String msg) {
        renderListener.onAdRenderFailed(code, msg);
    }

    public void show() {
        interactionListener.onAdShow();
    }

    public void click() {
        interactionListener.onAdClicked();
    }
}
