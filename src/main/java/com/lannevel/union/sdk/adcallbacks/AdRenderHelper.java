/*
 * Connects one ad object from any of several ad SDKs to listeners that pass its show, click,
 * close, render and download events on to the app and to the reporting helpers (AdEventReporter,
 * AdShowRecorder, AdCloseRecorder, DownloadTracker). Each bind method builds fresh listener
 * instances for the given ad, so per-listener flags belong to that one binding. The full-screen
 * binds pass events to a UnionFullScreenAdInteractionListener and a
 * FeedDialogUtils.AdRenderListener. The native binds pass them to a
 * NativeFeedAdActivity.AdRenderCallback. All listeners built by one helper share its adInfo,
 * showTime and installedCallback, so a helper should serve a single ad.
 */
package com.lannevel.union.sdk.adcallbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.download.DownloadTracker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.stats.AdCloseRecorder;
import com.lannevel.union.sdk.stats.AdShowRecorder;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.ui.NativeFeedAdActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds one ad of another kind than draw video to the listeners nested below, which relay its
 * events to the app. Holds what those listeners share.
 */
public class AdRenderHelper {
    /**
     * May be null. Listeners check it before writing platform or recording keys, but still hand it
     * to AdEventReporter as is.
     */
    AdInfo adInfo;
    /**
     * When the ad was shown, in ms; 0 until then.
     */
    long showTime;
    /**
     * Read only when an install event arrives, in TTNativeDownloadListener and
     * KsNativeDownloadListener, so setting it after binding still takes effect. While it is null,
     * nothing is posted.
     */
    Runnable installedCallback;

    /**
     * The helper keeps adInfo by reference, so the platform tags the listeners write into it are
     * seen by anyone else holding the same AdInfo.
     */
    public AdRenderHelper(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Runs on the main thread once an app that an ad brought is installed.
     */
    public void setInstalledCallback(Runnable installedCallback) {
        this.installedCallback = installedCallback;
    }

    /**
     * The views a native ad is bound to.
     */
    public static class NativeViewHolder {
        public ViewGroup container;
        public TextView actionButton;

        public NativeViewHolder(ViewGroup container, TextView actionButton) {
            this.container = container;
            this.actionButton = actionButton;
        }

        /**
         * Builds a new list on each call, with the container first and the button second. A holder
         * whose actionButton is null yields a one-element list holding only the container.
         */
        List<View> clickViews() {
            List<View> views = new ArrayList<>();
            views.add(container);
            if (actionButton != null) {
                views.add(actionButton);
            }
            return views;
        }
    }

    /**
     * Both listeners are attached before render() so that the render result and any early events
     * reach them. The renderListener receives the result through onRenderSuccess or onRenderFail.
     */
    public void bindTTExpressFullScreen(TTNativeExpressAd ad, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        ad.setExpressInteractionListener(new TTExpressInteractionListener(this, listener, renderListener));
        ad.setDownloadListener(new TTExpressDownloadListener(this));
        ad.render();
    }

    /**
     * Nothing is rendered here. The splash listener passes events on as they come, and it also
     * treats the close as the end of rendering.
     */
    public void bindTTSplash(CSJSplashAd ad, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        ad.setSplashAdListener(new TTSplashListener(this, listener, renderListener));
        ad.setDownloadListener(new TTSplashDownloadListener(this));
    }

    /**
     * The render outcome comes back through KsFeedRenderListener, which is given directly to
     * render(). Interaction events go through KsFeedInteractionListener, which is set first.
     */
    public void bindKsFeed(KsFeedAd ad, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        ad.setAdInteractionListener(new KsFeedInteractionListener(this, listener));
        ad.render(new KsFeedRenderListener(renderListener));
    }

    /**
     * The listener attached here ignores every callback, so a Baidu express ad reports nothing
     * through this helper.
     */
    public void bindBaiduExpress(ExpressResponse ad) {
        ad.setAdDownloadWindowListener(new BaiduExpressDownloadWindowListener());
    }

    /**
     * Creative views are passed as an empty list, and every click view comes from clickViews().
     * Show and click go only to the callback. Of the download events, only the install is acted
     * on.
     */
    public void bindTTNative(TTNativeAd ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.registerViewForInteraction(holder.container, holder.clickViews(), Collections.emptyList(), new TTNativeInteractionListener(callback));
        ad.setDownloadListener(new TTNativeDownloadListener(this));
    }

    /**
     * Show and click go only to the callback. The other Baidu events have empty bodies.
     */
    public void bindBaiduNative(NativeResponse ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.registerViewForInteraction(holder.container, holder.clickViews(), Collections.emptyList(), new BaiduNativeInteractionListener(callback));
    }

    /**
     * A video ad (pattern type 2) also gets its video bound into the container, played once ready.
     */
    public void bindGdtNative(Activity activity, NativeUnifiedADData ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        // The event listener is set after the ad is bound to the container. The action button text
        // is written only when the SDK reports a status change, never at bind time.
        ad.bindAdToView(activity, holder.container, null, holder.clickViews(), null);
        ad.setNativeAdEventListener(new GdtNativeEventListener(callback, holder, activity, ad));
        if (ad.getAdPatternType() == 2) {
            ad.bindMediaView(holder.container, new VideoOption.Builder().build(), new GdtNativeMediaListener(ad));
        }
    }

    /**
     * The show is reported once, on whichever comes first: the SDK's show, the video being ready,
     * or a run posted on its container.
     */
    public void bindKsNative(Activity activity, KsNativeAd ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        // A one-element array acts as a mutable flag that the interaction listener and the
        // download listener share for this ad. The first sets it when the SDK shows its download
        // tips dialog, and the second reads it and clears it when a download starts.
        boolean[] downloadTipsShown = new boolean[1];
        ad.registerViewForInteraction(holder.container, holder.clickViews(), new KsNativeInteractionListener(this, callback, downloadTipsShown));
        ad.setDownloadListener(new KsNativeDownloadListener(this, downloadTipsShown, activity));
        ad.setVideoPlayListener(new KsNativeVideoListener(this, ad));
        // The posted task runs on the UI thread after the container handles its pending messages.
        // It is one of three show triggers, and reportKsShow's showTime check lets only the first
        // of them report.
        holder.container.post(new KsNativeShowTask(this, ad));
    }

    /**
     * The media listener starts the video when it loads and again when it completes. Errors from
     * the event listener reach the callback as a render failure.
     */
    public void bindSigmobNative(Activity activity, WindNativeAdData ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.bindViewForInteraction(holder.container, holder.clickViews(), new SigmobNativeEventListener(callback));
        ad.bindMediaView(holder.container, new SigmobNativeMediaListener(ad));
        ad.setDislikeInteractionCallback(activity, new SigmobDislikeCallback());
    }

    /**
     * The action button text for the app status of a gdt native ad.
     */
    static String gdtActionText(Activity activity, NativeUnifiedADData data) {
        // An ad that is not an app ad always gets the landing text, whatever its status.
        if (!data.isAppAd()) {
            return activity.getString(R.string.feed_ad_action_landing);
        }
        // Maps the status code to a label. The codes are used as the SDK delivers them.
        switch (data.getAppStatus()) {
            // Statuses 0 and 32 share the download label.
            case 0:
            case 32:
                return activity.getString(R.string.feed_ad_action_download);
            case 1:
                return activity.getString(R.string.draw_ad_action_open);
            case 4:
                // Built from the current progress. For example, a progress of 45 gives the prefix
                // followed by "45%".
                return "下载" + data.getProgress() + "%";
            case 8:
                return "安装";
            case 16:
                return "下载失败，重新下载";
            // Any status not listed above falls back to the landing text.
            default:
                return activity.getString(R.string.feed_ad_action_landing);
        }
    }

    /**
     * Reports the show of a ks native ad, once per helper.
     */
    static void reportKsShow(AdRenderHelper helper, KsNativeAd ad) {
        // showTime starts at 0, so a nonzero value means a show was already reported for this
        // helper, and the call ends here.
        if (helper.showTime != 0) {
            return;
        }
        // The time is stored before anything is reported. A throw during reporting therefore still
        // marks the show as done, and later triggers return early.
        helper.showTime = System.currentTimeMillis();
        if (helper.adInfo != null) {
            helper.adInfo.platform = "ks";
            AdShowRecorder.record(helper.adInfo.recordKey);
        }
        // Called even when adInfo is null. Only the platform tag and the show record depend on a
        // non-null adInfo.
        AdEventReporter.reportShow(helper.adInfo);
    }

    public static final class TTExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
        final AdRenderHelper outer;
        final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener;
        final FeedDialogUtils.AdRenderListener renderListener;

        public TTExpressInteractionListener(AdRenderHelper outer, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener, FeedDialogUtils.AdRenderListener renderListener) {
            this.outer = outer;
            this.fullScreenListener = fullScreenListener;
            this.renderListener = renderListener;
        }

        /**
         * The click type argument is not used, so every click is passed on the same way.
         */
        @Override
        public final void onAdClicked(View view, int type) {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdVideoBarClick();
            }
            AdEventReporter.reportClick(this.outer.adInfo);
        }

        @Override
        public final void onAdShow(View view, int type) {
            // Unlike reportKsShow, there is no guard here. Every show event overwrites showTime,
            // records the show and reports it again.
            this.outer.showTime = System.currentTimeMillis();
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdShow();
            }
            if (this.outer.adInfo != null) {
                // The platform tag is written before the show is recorded and reported, so the
                // reporter sees "tt" on the AdInfo.
                this.outer.adInfo.platform = "tt";
                AdShowRecorder.record(this.outer.adInfo.recordKey);
            }
            AdEventReporter.reportShow(this.outer.adInfo);
        }

        @Override
        public final void onRenderFail(View view, String msg, int code) {
            if (this.renderListener != null) {
                // The message combines the code and the text. For example, code 107 with msg
                // "timeout" gives "107:timeout".
                this.renderListener.onRenderFail(code + ":" + msg);
            }
        }

        @Override
        public final void onRenderSuccess(View view, float width, float height) {
            if (this.renderListener != null) {
                this.renderListener.onRenderSuccess();
            }
        }
    }

    public static final class TTExpressDownloadListener implements TTAppDownloadListener {
        // each download stage is reported only once
        private boolean activeReported;
        private boolean finishedReported;
        final AdRenderHelper outer;

        public TTExpressDownloadListener(AdRenderHelper outer) {
            this.outer = outer;
        }

        @Override
        public final void onIdle() {
        }

        @Override
        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // The start is reported on the first progress callback only. Pause and failure do not
            // clear the flag, so a resumed download is not reported a second time.
            if (!this.activeReported) {
                AdEventReporter.reportDownloadStart(this.outer.adInfo);
                this.activeReported = true;
            }
        }

        @Override
        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // The finish is reported whether or not adInfo is null. The tracker is called only
            // with a non-null adInfo and receives its downloadKey.
            if (!this.finishedReported) {
                AdEventReporter.reportDownloadFinish(this.outer.adInfo);
                if (this.outer.adInfo != null) {
                    DownloadTracker.onDownloadFinished(this.outer.adInfo.downloadKey, this.outer.adInfo);
                }
                this.finishedReported = true;
            }
        }

        @Override
        public final void onInstalled(String fileName, String appName) {
        }
    }

    public static final class TTSplashListener implements CSJSplashAd.SplashAdListener {
        final AdRenderHelper outer;
        final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener;
        final FeedDialogUtils.AdRenderListener renderListener;

        public TTSplashListener(AdRenderHelper outer, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener, FeedDialogUtils.AdRenderListener renderListener) {
            this.outer = outer;
            this.fullScreenListener = fullScreenListener;
            this.renderListener = renderListener;
        }

        @Override
        public final void onSplashAdShow(CSJSplashAd ad) {
            // The show is reported before the app's listener hears of it. The platform tag is not
            // written on this path.
            AdEventReporter.reportShow(this.outer.adInfo);
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdShow();
            }
            if (this.outer.adInfo != null) {
                AdShowRecorder.record(this.outer.adInfo.recordKey);
            }
        }

        @Override
        public final void onSplashAdClick(CSJSplashAd ad) {
            AdEventReporter.reportClick(this.outer.adInfo);
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdVideoBarClick();
            }
        }

        @Override
        public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // closeType is not read, so every kind of close takes the same path.
            AdEventReporter.reportClose(this.outer.adInfo);
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdClose();
                // Every close is passed on as a verified reward of amount 0, whatever closeType
                // says.
                this.fullScreenListener.onRewardVerify(true, 0, "");
            }
            // The render listener learns of the close as a render failure with a fixed message.
            if (this.renderListener != null) {
                this.renderListener.onRenderFail("tt onSplashAdClose");
            }
            if (this.outer.adInfo != null) {
                // The close recorder receives the whole AdInfo, not just its recordKey.
                AdCloseRecorder.record(this.outer.adInfo);
            }
        }
    }

    /**
     * Works the same way as TTExpressDownloadListener. A new instance comes with each splash
     * binding, so the once-only flags reset per ad.
     */
    public static final class TTSplashDownloadListener implements TTAppDownloadListener {
        // each download stage is reported only once
        private boolean activeReported;
        private boolean finishedReported;
        final AdRenderHelper outer;

        public TTSplashDownloadListener(AdRenderHelper outer) {
            this.outer = outer;
        }

        @Override
        public final void onIdle() {
        }

        @Override
        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!this.activeReported) {
                AdEventReporter.reportDownloadStart(this.outer.adInfo);
                this.activeReported = true;
            }
        }

        @Override
        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (!this.finishedReported) {
                AdEventReporter.reportDownloadFinish(this.outer.adInfo);
                if (this.outer.adInfo != null) {
                    DownloadTracker.onDownloadFinished(this.outer.adInfo.downloadKey, this.outer.adInfo);
                }
                this.finishedReported = true;
            }
        }

        @Override
        public final void onInstalled(String fileName, String appName) {
        }
    }

    public static final class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {
        final AdRenderHelper outer;
        final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener;

        public KsFeedInteractionListener(AdRenderHelper outer, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener fullScreenListener) {
            this.outer = outer;
            this.fullScreenListener = fullScreenListener;
        }

        @Override
        public final void onAdClicked() {
            // The app listener is notified before the click is reported.
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdVideoBarClick();
            }
            AdEventReporter.reportClick(this.outer.adInfo);
        }

        @Override
        public final void onAdShow() {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdShow();
            }
            if (this.outer.adInfo != null) {
                // On this path, platform is tagged "ks" but showTime is left unchanged and
                // AdShowRecorder is not called. Every show event is reported.
                this.outer.adInfo.platform = "ks";
            }
            AdEventReporter.reportShow(this.outer.adInfo);
        }

        @Override
        public final void onDislikeClicked() {
        }

        @Override
        public final void onDownloadTipsDialogShow() {
        }

        @Override
        public final void onDownloadTipsDialogDismiss() {
        }
    }

    public static final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {
        final FeedDialogUtils.AdRenderListener renderListener;

        public KsFeedRenderListener(FeedDialogUtils.AdRenderListener renderListener) {
            this.renderListener = renderListener;
        }

        @Override
        public final void onAdRenderFailed(int code, String msg) {
            if (this.renderListener != null) {
                // The message is formatted the same way as in the tt express path, with the code,
                // a colon and then the message.
                this.renderListener.onRenderFail(code + ":" + msg);
            }
        }

        @Override
        public final void onAdRenderSuccess(View view) {
            if (this.renderListener != null) {
                this.renderListener.onRenderSuccess();
            }
        }
    }

    /**
     * Every callback is empty. Its only use is to give the express ad a download window listener.
     */
    public static final class BaiduExpressDownloadWindowListener implements ExpressResponse.ExpressAdDownloadWindowListener {

        public BaiduExpressDownloadWindowListener() {
        }

        @Override
        public final void adDownloadWindowShow() {
        }

        @Override
        public final void adDownloadWindowClose() {
        }

        @Override
        public final void onADPrivacyClick() {
        }

        @Override
        public final void onADPermissionShow() {
        }

        @Override
        public final void onADPermissionClose() {
        }

        @Override
        public final void onADFunctionClick() {
        }
    }

    /**
     * Plain and creative clicks both map to onAdClick. callback is called unguarded, so it must be
     * non-null.
     */
    static final class TTNativeInteractionListener implements TTNativeAd.AdInteractionListener {
        /**
         * The callback is held as given and is not checked for null.
         */
        final NativeFeedAdActivity.AdRenderCallback callback;

        TTNativeInteractionListener(NativeFeedAdActivity.AdRenderCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onAdClicked(View view, TTNativeAd ad) {
            this.callback.onAdClick();
        }

        @Override
        public final void onAdCreativeClick(View view, TTNativeAd ad) {
            this.callback.onAdClick();
        }

        @Override
        public final void onAdShow(TTNativeAd ad) {
            this.callback.onAdShow();
        }
    }

    /**
     * Only onInstalled has a body. Download start and finish are not reported for tt native ads.
     */
    static final class TTNativeDownloadListener implements TTAppDownloadListener {
        final AdRenderHelper outer;

        TTNativeDownloadListener(AdRenderHelper outer) {
            this.outer = outer;
        }

        @Override
        public final void onIdle() {
        }

        @Override
        public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        }

        @Override
        public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        }

        @Override
        public final void onInstalled(String fileName, String appName) {
            Runnable runnable = this.outer.installedCallback;
            if (runnable != null) {
                // Posting to the main looper means the callback runs on the main thread, whatever
                // thread the SDK calls this from.
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }

    static final class BaiduNativeInteractionListener implements NativeResponse.AdInteractionListener {
        final NativeFeedAdActivity.AdRenderCallback callback;

        BaiduNativeInteractionListener(NativeFeedAdActivity.AdRenderCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onAdClick() {
            this.callback.onAdClick();
        }

        @Override
        public final void onADExposed() {
            this.callback.onAdShow();
        }

        @Override
        public final void onADExposureFailed(int reason) {
        }

        @Override
        public final void onAdUnionClick() {
        }

        @Override
        public final void onADStatusChanged() {
        }

        @Override
        public final void adActReward(int reward) {
        }

        @Override
        public final void adActRewardSuccess() {
        }
    }

    /**
     * Event listener for one native ad and its view holder. callback is called unguarded and must
     * be non-null.
     */
    static final class GdtNativeEventListener implements NativeADEventListener {
        final Activity activity;
        final NativeUnifiedADData data;
        final NativeFeedAdActivity.AdRenderCallback callback;
        final NativeViewHolder holder;

        GdtNativeEventListener(NativeFeedAdActivity.AdRenderCallback callback, NativeViewHolder holder, Activity activity, NativeUnifiedADData data) {
            this.callback = callback;
            this.holder = holder;
            this.activity = activity;
            this.data = data;
        }

        @Override
        public final void onADExposed() {
            // Exposure goes only to the callback. This listener reports nothing to
            // AdEventReporter.
            this.callback.onAdShow();
        }

        @Override
        public final void onADStatusChanged() {
            // On every status change the button text is recomputed from the activity and ad data
            // through gdtActionText. A holder without a button is skipped.
            if (this.holder.actionButton != null) {
                // gdtActionText reads the status and progress at the moment of the change. For
                // example, repeated progress changes each rewrite the text with the latest
                // percent.
                this.holder.actionButton.setText(gdtActionText(this.activity, this.data));
            }
        }

        @Override
        public final void onADError(AdError adError) {
        }

        @Override
        public final void onADClicked() {
            this.callback.onAdClick();
        }
    }

    /**
     * Only onVideoReady has a body, and it starts playback as soon as the video can play.
     */
    static final class GdtNativeMediaListener implements NativeADMediaListener {
        final NativeUnifiedADData data;

        GdtNativeMediaListener(NativeUnifiedADData data) {
            this.data = data;
        }

        @Override
        public final void onVideoInit() {
        }

        @Override
        public final void onVideoLoading() {
        }

        @Override
        public final void onVideoReady() {
            try {
                // Any Throwable from starting playback is swallowed, so it does not propagate out
                // of the SDK's callback.
                this.data.startVideo();
            } catch (Throwable th) {
            }
        }

        @Override
        public final void onVideoLoaded(int duration) {
        }

        @Override
        public final void onVideoStart() {
        }

        @Override
        public final void onVideoPause() {
        }

        @Override
        public final void onVideoResume() {
        }

        @Override
        public final void onVideoCompleted() {
        }

        @Override
        public final void onVideoError(AdError adError) {
        }

        @Override
        public final void onVideoStop() {
        }

        @Override
        public final void onVideoClicked() {
        }
    }

    static final class KsNativeInteractionListener implements KsNativeAd.AdInteractionListener {
        final NativeFeedAdActivity.AdRenderCallback callback;
        final boolean[] downloadTipsShown;
        final AdRenderHelper outer;

        KsNativeInteractionListener(AdRenderHelper outer, NativeFeedAdActivity.AdRenderCallback callback, boolean[] downloadTipsShown) {
            this.outer = outer;
            this.callback = callback;
            this.downloadTipsShown = downloadTipsShown;
        }

        @Override
        public final void onAdClicked(View view, KsNativeAd ad) {
            // Clicks go only to the callback. Clicks are not reported here.
            this.callback.onAdClick();
        }

        @Override
        public final void onDownloadTipsDialogShow() {
            // Tells KsNativeDownloadListener that the SDK already told the user about the
            // download, so that listener skips its own toast.
            this.downloadTipsShown[0] = true;
        }

        @Override
        public final void onAdShow(KsNativeAd ad) {
            // A throw from reportKsShow is swallowed so that the show still reaches the callback.
            try {
                // A report that throws after showTime was set still counts as done, so the other
                // two triggers will not retry it.
                reportKsShow(this.outer, ad);
            } catch (Throwable th) {
            }
            this.callback.onAdShow();
        }

        @Override
        public final void onDownloadTipsDialogDismiss() {
        }

        @Override
        public final boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
            // Always returns false for every dialog. The click listener it receives is not used.
            return false;
        }
    }

    static final class KsNativeDownloadListener implements KsAppDownloadListener {
        final Activity activity;
        final boolean[] downloadTipsShown;
        final AdRenderHelper outer;

        KsNativeDownloadListener(AdRenderHelper outer, boolean[] downloadTipsShown, Activity activity) {
            this.outer = outer;
            this.downloadTipsShown = downloadTipsShown;
            this.activity = activity;
        }

        @Override
        public final void onIdle() {
        }

        @Override
        public final void onDownloadStarted() {
            // the toast is only shown when the SDK's own download tips dialog was not shown
            if (!this.downloadTipsShown[0]) {
                // The toast is posted to the main looper because it has to be shown on a thread
                // with a looper. It uses the activity captured at bind time.
                new Handler(Looper.getMainLooper()).post(() -> showDownloadingToast(this.activity));
            }
            // The flag is cleared after each start. For example, a start after the dialog gives no
            // toast, and the next start without the dialog gives one.
            this.downloadTipsShown[0] = false;
        }

        private static void showDownloadingToast(Activity activity) {
            // The text comes from the feed_ad_downloading resource, and the toast is shown for the
            // short duration.
            Toast.makeText(activity, activity.getString(R.string.feed_ad_downloading), Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onProgressUpdate(int progress) {
        }

        @Override
        public final void onDownloadFinished() {
        }

        @Override
        public final void onDownloadFailed() {
        }

        @Override
        public final void onInstalled() {
            Runnable runnable = this.outer.installedCallback;
            if (runnable != null) {
                // As in the tt native listener, the callback is read at event time and run on the
                // main thread.
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }

    static final class KsNativeVideoListener implements KsNativeAd.VideoPlayListener {
        final KsNativeAd ad;
        final AdRenderHelper outer;

        KsNativeVideoListener(AdRenderHelper outer, KsNativeAd ad) {
            this.outer = outer;
            this.ad = ad;
        }

        @Override
        public final void onVideoPlayStart() {
            // Passes the video start to the SDK's own reporting. onVideoPlayComplete does the same
            // for the end.
            this.ad.reportAdVideoPlayStart();
        }

        @Override
        public final void onVideoPlayReady() {
            // When the video is ready, the helper runs reportKsShow on this ad.
            reportKsShow(this.outer, this.ad);
        }

        @Override
        public final void onVideoPlayResume() {
        }

        @Override
        public final void onVideoPlayPause() {
        }

        @Override
        public final void onVideoPlayComplete() {
            this.ad.reportAdVideoPlayEnd();
        }

        @Override
        public final void onVideoPlayError(int what, int extra) {
        }
    }

    /**
     * Wraps the reportKsShow call for one ad as a Runnable.
     */
    static final class KsNativeShowTask implements Runnable {
        final KsNativeAd ad;
        final AdRenderHelper outer;

        KsNativeShowTask(AdRenderHelper outer, KsNativeAd ad) {
            this.outer = outer;
            this.ad = ad;
        }

        @Override
        public final void run() {
            // Runs on the UI thread from the post in bindKsNative, and does nothing if another
            // trigger reported the show first.
            reportKsShow(this.outer, this.ad);
        }
    }

    static final class SigmobNativeEventListener implements com.sigmob.windad.natives.NativeADEventListener {
        final NativeFeedAdActivity.AdRenderCallback callback;

        SigmobNativeEventListener(NativeFeedAdActivity.AdRenderCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onAdExposed() {
            // Exposure and click go only to the callback, with no reporting here.
            this.callback.onAdShow();
        }

        @Override
        public final void onAdDetailShow() {
        }

        @Override
        public final void onAdDetailDismiss() {
        }

        @Override
        public final void onAdClicked() {
            this.callback.onAdClick();
        }

        @Override
        public final void onAdError(WindAdError windAdError) {
            // A null error still produces a failure, using a fixed message in place of the error's
            // text.
            this.callback.onRenderFail(windAdError != null ? windAdError.toString() : "sigmob native ad error");
        }
    }

    static final class SigmobNativeMediaListener implements WindNativeAdData.NativeADMediaListener {
        final WindNativeAdData data;

        SigmobNativeMediaListener(WindNativeAdData data) {
            this.data = data;
        }

        @Override
        public final void onVideoStart() {
        }

        @Override
        public final void onVideoPause() {
        }

        @Override
        public final void onVideoResume() {
        }

        @Override
        public final void onVideoCompleted() {
            // Starting again on completion makes the video play on a loop. Exceptions are
            // swallowed so they do not propagate out of the SDK callback.
            try {
                this.data.startVideo();
            } catch (Exception e) {
            }
        }

        @Override
        public final void onVideoError(WindAdError windAdError) {
        }

        @Override
        public final void onVideoLoad() {
            try {
                // Playback begins as soon as the video has loaded, without waiting for any user
                // action.
                this.data.startVideo();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every callback is empty. It is set only so that the SDK has a dislike callback to call.
     */
    static final class SigmobDislikeCallback implements WindNativeAdData.DislikeInteractionCallback {

        SigmobDislikeCallback() {
        }

        @Override
        public final void onShow() {
        }

        @Override
        public final void onSelected(int position, String value, boolean enforce) {
        }

        @Override
        public final void onCancel() {
        }
    }
}
