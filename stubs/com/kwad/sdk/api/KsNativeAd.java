// Stand-in for the ks ad SDK (not available here): a native ad bound to the app's views, whose
// methods below fire the events the SDK would send.
package com.kwad.sdk.api;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    private AdInteractionListener interactionListener;
    private KsAppDownloadListener downloadListener;
    private VideoPlayListener videoPlayListener;

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    /** Tells the ks server that the video started; there is no server here, so it goes nowhere. */
    public void reportAdVideoPlayStart() {
    }

    /** Tells the ks server that the video ended; there is no server here, so it goes nowhere. */
    public void reportAdVideoPlayEnd() {
    }

    public void show() {
        interactionListener.onAdShow(this);
    }

    /** Starts the app's download, first showing the SDK's own tips dialog when asked to. */
    public void startDownload(boolean withTipsDialog) {
        if (withTipsDialog) {
            interactionListener.onDownloadTipsDialogShow();
            interactionListener.onDownloadTipsDialogDismiss();
        }
        downloadListener.onDownloadStarted();
    }

    public void install() {
        downloadListener.onInstalled();
    }

    public void readyVideo() {
        videoPlayListener.onVideoPlayReady();
    }

    public void startVideo() {
        videoPlayListener.onVideoPlayStart();
    }

    public void completeVideo() {
        videoPlayListener.onVideoPlayComplete();
    }
}
