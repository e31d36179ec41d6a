// Stand-in for the sigmob ad SDK (not available here): a native ad bound to the app's views, whose
// methods below fire the events the SDK would send.
package com.sigmob.windad.natives;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindAdError error);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private boolean playing;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private DislikeInteractionCallback dislikeCallback;

    /** A tap on a click view is a click on the ad. */
    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, NativeADEventListener listener) {
        this.eventListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
    }

    /** Puts the ad's video view into the container. */
    public void bindMediaView(ViewGroup container, NativeADMediaListener listener) {
        this.mediaListener = listener;
        container.addView(new View(container.getContext()));
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startVideo() {
        playing = true;
        mediaListener.onVideoStart();
    }

    public void loadVideo() {
        mediaListener.onVideoLoad();
    }

    public void completeVideo() {
        playing = false;
        mediaListener.onVideoCompleted();
    }

    public void expose() {
        eventListener.onAdExposed();
    }

    public void fail(WindAdError error) {
        eventListener.onAdError(error);
    }

    public void dislike(int position, String value) {
        dislikeCallback.onSelected(position, value, false);
    }
}
