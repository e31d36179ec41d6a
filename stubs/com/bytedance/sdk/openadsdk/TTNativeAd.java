// Stand-in for the tt ad SDK (not available here): a native ad holding what the run gives it,
// whose methods below fire the events the SDK would send.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private final String title;
    private final String description;
    private final String buttonText;
    private final int interactionType;
    private TTImage icon;
    private TTImage videoCoverImage;
    AdInteractionListener interactionListener;
    TTAppDownloadListener downloadListener;

    public TTNativeAd(String title, String description, String buttonText, int interactionType) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.interactionType = interactionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public TTImage getIcon() {
        return icon;
    }

    public void setIcon(TTImage icon) {
        this.icon = icon;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public void setVideoCoverImage(TTImage videoCoverImage) {
        this.videoCoverImage = videoCoverImage;
    }

    /** The SDK's own logo; the stand-in has no art, so there is none. */
    public Bitmap getAdLogo() {
        return null;
    }

    /** A tap on a click view is a click, a tap on a creative view a creative click. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void show() {
        if (interactionListener != null) {
            interactionListener.onAdShow(this);
        }
    }

    public void download(long totalBytes, long currBytes) {
        downloadListener.onDownloadActive(totalBytes, currBytes, title + ".apk", title);
    }

    public void finishDownload(long totalBytes) {
        downloadListener.onDownloadFinished(totalBytes, title + ".apk", title);
    }

    public void install() {
        downloadListener.onInstalled(title + ".apk", title);
    }
}
