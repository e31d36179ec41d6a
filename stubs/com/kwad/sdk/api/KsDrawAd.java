// Stand-in for the ks ad SDK (not available here): a draw video ad holding what the run gives it,
// whose methods below fire the events the SDK would send.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private final String title;
    /** In milliseconds. */
    private final long videoDuration;
    private View drawView;
    private AdInteractionListener listener;

    public KsDrawAd(String title, long videoDuration) {
        this.title = title;
        this.videoDuration = videoDuration;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /** The ad's view, made anew when asked for in another context. */
    public View getDrawView(Context context) {
        if (drawView == null || drawView.getContext() != context) {
            drawView = new FrameLayout(context);
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void show() {
        listener.onAdShow();
    }

    public void click() {
        listener.onAdClicked();
    }

    public void startVideo() {
        listener.onVideoPlayStart();
    }

    public void pauseVideo() {
        listener.onVideoPlayPause();
    }

    public void resumeVideo() {
        listener.onVideoPlayResume();
    }

    public void endVideo() {
        listener.onVideoPlayEnd();
    }

    public void failVideo() {
        listener.onVideoPlayError();
    }
}
