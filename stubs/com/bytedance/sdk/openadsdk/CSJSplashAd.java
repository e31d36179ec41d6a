// Stand-in for the tt ad SDK (not available here): a splash ad whose methods below fire the events
// the SDK would send.
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private SplashAdListener splashAdListener;
    private TTAppDownloadListener downloadListener;

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void show() {
        splashAdListener.onSplashAdShow(this);
    }

    public void click() {
        splashAdListener.onSplashAdClick(this);
    }

    public void close(int closeType) {
        splashAdListener.onSplashAdClose(this, closeType);
    }

    /**
     * The file and app names passed to the listener are always null here, whereas the tt SDK
     * reports the download's actual names.
     */
    public void download(long totalBytes, long currBytes) {
        downloadListener.onDownloadActive(totalBytes, currBytes, null, null);
    }

    public void finishDownload(long totalBytes) {
        downloadListener.onDownloadFinished(totalBytes, null, null);
    }
}
