package com.lannevel.union.sdk.adcallbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.stats.AdShowRecorder;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.ui.NativeFeedAdActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds one ad of another kind than draw video to the listeners AdRenderHelper$N, which relay its
 * events to the app. Holds what those listeners share.
 */
public class AdRenderHelper {
    AdInfo adInfo;
    /**
     * When the ad was shown, in ms; 0 until then.
     */
    long showTime;
    Runnable installedCallback;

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

        List<View> clickViews() {
            List<View> views = new ArrayList<>();
            views.add(container);
            if (actionButton != null) {
                views.add(actionButton);
            }
            return views;
        }
    }

    public void bindTTExpressFullScreen(TTNativeExpressAd ad, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        ad.setExpressInteractionListener(new AdRenderHelper$10(this, listener, renderListener));
        ad.setDownloadListener(new AdRenderHelper$11(this));
        ad.render();
    }

    public void bindTTSplash(CSJSplashAd ad, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        ad.setSplashAdListener(new AdRenderHelper$14(this, listener, renderListener));
        ad.setDownloadListener(new AdRenderHelper$15(this));
    }

    public void bindKsFeed(KsFeedAd ad, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        ad.setAdInteractionListener(new AdRenderHelper$13(this, listener));
        ad.render(new AdRenderHelper$27(this, renderListener));
    }

    public void bindBaiduExpress(ExpressResponse ad) {
        ad.setAdDownloadWindowListener(new AdRenderHelper$2(this));
    }

    public void bindTTNative(TTNativeAd ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.registerViewForInteraction(holder.container, holder.clickViews(), Collections.emptyList(), new AdRenderHelper$16(this, callback));
        ad.setDownloadListener(new AdRenderHelper$17(this));
    }

    public void bindBaiduNative(NativeResponse ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.registerViewForInteraction(holder.container, holder.clickViews(), Collections.emptyList(), new AdRenderHelper$18(this, callback));
    }

    /**
     * A video ad (pattern type 2) also gets its video bound into the container, played once ready.
     */
    public void bindGdtNative(Activity activity, NativeUnifiedADData ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.bindAdToView(activity, holder.container, null, holder.clickViews(), null);
        ad.setNativeAdEventListener(new AdRenderHelper$20(this, callback, holder, activity, ad));
        if (ad.getAdPatternType() == 2) {
            ad.bindMediaView(holder.container, new VideoOption.Builder().build(), new AdRenderHelper$19(this, ad));
        }
    }

    /**
     * The show is reported once, on whichever comes first: the SDK's show, the video being ready,
     * or a run posted on its container.
     */
    public void bindKsNative(Activity activity, KsNativeAd ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        boolean[] downloadTipsShown = new boolean[1];
        ad.registerViewForInteraction(holder.container, holder.clickViews(), new AdRenderHelper$21(this, callback, downloadTipsShown));
        ad.setDownloadListener(new AdRenderHelper$22(this, downloadTipsShown, activity));
        ad.setVideoPlayListener(new AdRenderHelper$12(this, ad));
        holder.container.post(new AdRenderHelper$23(this, ad));
    }

    public void bindSigmobNative(Activity activity, WindNativeAdData ad, NativeViewHolder holder, NativeFeedAdActivity.AdRenderCallback callback) {
        ad.bindViewForInteraction(holder.container, holder.clickViews(), new AdRenderHelper$26(this, callback));
        ad.bindMediaView(holder.container, new AdRenderHelper$24(this, ad));
        ad.setDislikeInteractionCallback(activity, new AdRenderHelper$25(this));
    }

    /**
     * The action button text for the app status of a gdt native ad.
     */
    static String access$8200(Activity activity, NativeUnifiedADData data) {
        if (!data.isAppAd()) {
            return activity.getString(R.string.feed_ad_action_landing);
        }
        switch (data.getAppStatus()) {
            case 0:
            case 32:
                return activity.getString(R.string.feed_ad_action_download);
            case 1:
                return activity.getString(R.string.draw_ad_action_open);
            case 4:
                return "下载" + data.getProgress() + "%";
            case 8:
                return "安装";
            case 16:
                return "下载失败，重新下载";
            default:
                return activity.getString(R.string.feed_ad_action_landing);
        }
    }

    /**
     * Reports the show of a ks native ad, once per helper.
     */
    static void access$8600(AdRenderHelper helper, KsNativeAd ad) {
        if (helper.showTime != 0) {
            return;
        }
        helper.showTime = System.currentTimeMillis();
        if (helper.adInfo != null) {
            helper.adInfo.platform = "ks";
            AdShowRecorder.record(helper.adInfo.recordKey);
        }
        AdEventReporter.reportShow(helper.adInfo);
    }
}
