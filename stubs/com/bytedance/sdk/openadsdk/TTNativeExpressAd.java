// Stand-in for the tt ad SDK (not available here): an express ad, rendered by the SDK into its own
// view of the size the run accepts for it; its methods below fire the events the SDK would send.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    /**
     * An empty FrameLayout made at construction, unlike the tt SDK, whose express view holds the
     * rendered ad.
     */
    private final View expressAdView;
    private final float width;
    private final float height;
    private final int interactionType;
    private boolean canInterruptVideoPlay;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context, float width, float height, int interactionType) {
        this.expressAdView = new FrameLayout(context);
        this.width = width;
        this.height = height;
        this.interactionType = interactionType;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * The flag is kept but nothing here reads it, unlike the tt SDK, where it lets a tap pause the
     * video.
     */
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Reports success at once, with the size given to the constructor, unlike the tt SDK, which
     * renders asynchronously and reports the rendered size.
     */
    public void render() {
        interactionListener.onRenderSuccess(expressAdView, width, height);
    }

    /** Fires the render failure the SDK reports when it cannot render the ad. */
    public void failRender(int code, String msg) {
        interactionListener.onRenderFail(expressAdView, msg, code);
    }

    /** A destroyed ad sends no more events. */
    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    public void show() {
        interactionListener.onAdShow(expressAdView, interactionType);
    }

    public void click() {
        interactionListener.onAdClicked(expressAdView, interactionType);
    }

    public void startVideo() {
        videoAdListener.onVideoAdStartPlay();
    }

    public void pauseVideo() {
        videoAdListener.onVideoAdPaused();
    }

    public void continueVideo() {
        videoAdListener.onVideoAdContinuePlay();
    }

    public void completeVideo() {
        videoAdListener.onVideoAdComplete();
    }

    public void failVideo(int errorCode, int extraCode) {
        videoAdListener.onVideoError(errorCode, extraCode);
    }

    public void download(long totalBytes, long currBytes) {
        downloadListener.onDownloadActive(totalBytes, currBytes, null, null);
    }

    public void finishDownload(long totalBytes) {
        downloadListener.onDownloadFinished(totalBytes, null, null);
    }
}
