// Stand-in for the gdt ad SDK (not available here): a native ad holding what the run gives it,
// bound to the app's views; its methods below fire the events the SDK would send.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private final String iconUrl;
    private final boolean appAd;
    private final int adPatternType;
    /** In milliseconds. */
    private final int videoDuration;
    private NativeUnifiedADAppMiitInfo appMiitInfo;
    private int appStatus;
    private int progress;
    private boolean playing;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;

    public NativeUnifiedADData(String title, String iconUrl, boolean appAd, int adPatternType, int videoDuration) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.appAd = appAd;
        this.adPatternType = adPatternType;
        this.videoDuration = videoDuration;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public void setAppMiitInfo(NativeUnifiedADAppMiitInfo appMiitInfo) {
        this.appMiitInfo = appMiitInfo;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** A tap on a click or creative view is a click on the ad. */
    public void bindAdToView(Context context, ViewGroup container, ViewGroup.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews) {
        // The container and logo params go unused, unlike the gdt SDK, which adds its ad logo to
        // the container with those params.
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onADClicked());
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> eventListener.onADClicked());
            }
        }
    }

    /** Puts the ad's video view into the container. */
    public void bindMediaView(ViewGroup container, VideoOption option, NativeADMediaListener listener) {
        // Adds a blank view and ignores the option, unlike the gdt SDK, which plays the ad's video
        // in the container as the option sets.
        this.mediaListener = listener;
        container.addView(new View(container.getContext()));
        listener.onVideoInit();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** A destroyed ad sends no more events. */
    public void destroy() {
        eventListener = null;
        mediaListener = null;
        playing = false;
    }

    /** Goes on with a paused video. */
    public void resume() {
        if (mediaListener != null && !playing) {
            playing = true;
            mediaListener.onVideoResume();
        }
    }

    public void startVideo() {
        playing = true;
        mediaListener.onVideoStart();
    }

    public void expose() {
        if (eventListener != null) {
            eventListener.onADExposed();
        }
    }

    public void fail(AdError error) {
        eventListener.onADError(error);
    }

    public void changeAppStatus(int appStatus, int progress) {
        this.appStatus = appStatus;
        this.progress = progress;
        eventListener.onADStatusChanged();
    }

    public void readyVideo() {
        mediaListener.onVideoReady();
        mediaListener.onVideoLoaded(videoDuration);
    }

    public void pauseVideo() {
        playing = false;
        mediaListener.onVideoPause();
    }

    public void completeVideo() {
        playing = false;
        mediaListener.onVideoCompleted();
    }

    public void failVideo(AdError error) {
        playing = false;
        mediaListener.onVideoError(error);
    }
}
