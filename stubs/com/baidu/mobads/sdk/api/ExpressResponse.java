// Stand-in for the baidu ad SDK (not available here): an express ad; it holds the listener of its
// download window.
package com.baidu.mobads.sdk.api;

public class ExpressResponse {
    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADFunctionClick();
    }

    private ExpressAdDownloadWindowListener downloadWindowListener;

    public void setAdDownloadWindowListener(ExpressAdDownloadWindowListener listener) {
        this.downloadWindowListener = listener;
    }

    public void showDownloadWindow() {
        downloadWindowListener.adDownloadWindowShow();
    }
}
