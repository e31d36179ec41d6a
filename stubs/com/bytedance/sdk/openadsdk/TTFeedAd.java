// Stand-in for the tt ad SDK (not available here): a feed ad with a video, whose methods below fire
// the video events the SDK would send.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTFeedAd extends TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /**
     * An empty FrameLayout made at construction, unlike the tt SDK, whose ad view shows the ad's
     * video.
     */
    private final View adView;
    /** In seconds. */
    private final double videoDuration;
    VideoAdListener videoAdListener;

    public TTFeedAd(Context context, String title, String description, String buttonText, int interactionType, double videoDuration) {
        super(title, description, buttonText, interactionType);
        this.adView = new FrameLayout(context);
        this.videoDuration = videoDuration;
    }

    public View getAdView() {
        return adView;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void loadVideo() {
        videoAdListener.onVideoLoad(this);
    }

    public void startVideo() {
        videoAdListener.onVideoAdStartPlay(this);
    }

    public void pauseVideo() {
        videoAdListener.onVideoAdPaused(this);
    }

    public void continueVideo() {
        videoAdListener.onVideoAdContinuePlay(this);
    }

    public void updateProgress(long current) {
        videoAdListener.onProgressUpdate(current, (long) (videoDuration * 1000));
    }

    public void completeVideo() {
        videoAdListener.onVideoAdComplete(this);
    }

    public void failVideo(int errorCode, int extraCode) {
        videoAdListener.onVideoError(errorCode, extraCode);
    }
}
