/*
 * Wraps one draw-style video ad from one of several sources ("tt" native or express, "ks", "gdt",
 * "adx") behind the UnionDrawVideoAd interface, and the source tag set by each constructor decides
 * every branch that follows. setInteractionListener is the step that builds or renders the view:
 * it inflates and binds a layout for "tt" native, calls createGdtView for "gdt", asks the SDK to
 * render for express and "adx", and reports "ks" as rendered at once. SDK callbacks are passed on
 * to interactionListener and videoListener and reported to AdEventReporter, and each exposure asks
 * AdPreloadManager to preload with the same slot. render() must follow setInteractionListener for
 * "tt" native, because it animates the viewHolder built there. A single static countdown timer is
 * shared by all instances, and release() drops views, listeners and that timer.
 */
package com.lannevel.union.sdk.adcallbacks;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AppDownloadRecorder;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.AdPreloadManager;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most one SDK ad object plus the views, listeners and countdown state built around it;
 * getters read from the SDK object or from adInfo depending on the source tag.
 */
public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {
    /**
     * Each constructor sets exactly one of these five ad fields and leaves the others null, so the
     * source tag together with a null check picks the active one.
     */
    private TTDrawFeedAd ttDrawFeedAd;
    private KsDrawAd ksDrawAd;
    private TTNativeExpressAd ttExpressAd;
    private NativeUnifiedADData gdtAd;
    private LiquidDrawVideoAd adxDrawAd;
    /**
     * Metadata for this ad, used for reporting, cpm, id, title, duration, validity and the
     * download dialog; setAdInfo can replace it after construction.
     */
    AdInfo adInfo;
    /**
     * Holds "tt", "ks", "gdt" or "adx"; two constructors both set "tt", so code must also check
     * whether ttDrawFeedAd or ttExpressAd is set.
     */
    private String source;
    /**
     * Construction time in milliseconds, the base for getCacheTime and isValid.
     */
    private long createTime = 0;
    UnionAdSlot adSlot;
    InteractionListener interactionListener;
    VideoListener videoListener;
    CustomItemClickListener customItemClickListener;
    /**
     * View built by setInteractionListener for "tt" native and "gdt", and what getDrawView returns
     * for those two; it stays null until then and release() clears it.
     */
    private View drawView;
    KSDrawVideoAdViewHolder ksViewHolder;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Used only when the scene is not 1, 2 or 3; ttViewHolder serves scenes 1 to 3.
     */
    DrawVideoAdViewHolder viewHolder;
    /**
     * Static, so one timer is shared across every instance: starting a countdown in any ad cancels
     * the one running for another, and release() on any instance stops it.
     */
    static CountDownTimer countDownTimer;
    /**
     * Chooses layouts and behaviour: scene 1 adds a countdown label, scene 3 hides the info box
     * until exposure, and for "gdt" scene 0 shows a detail card. It stays 0 for the express and
     * "adx" constructors.
     */
    int scene;

    /**
     * Set when playback starts and reset to 0 after each pause report, so a pause reports the time
     * played since the last start.
     */
    long playStartTime = 0;

    /**
     * Countdown milliseconds left, lowered by 1000 on every tick so a resume can restart from the
     * remainder; a 15000 ms video paused after six ticks leaves 9000.
     */
    long remainingDuration;

    /**
     * Native "tt" ad; the scene comes from the slot, so slot must be non-null here.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot slot) {
        this.source = "tt";
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = slot;
        this.scene = slot.getScene();
    }

    /**
     * Express "tt" ad; the scene is not set and stays 0.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ttExpressAd, AdInfo adInfo, UnionAdSlot slot) {
        this.source = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = slot;
    }

    /**
     * "ks" ad; the scene is passed in explicitly rather than read from the slot.
     */
    public UnionDrawVideoAdImpl(KsDrawAd drawAd, AdInfo adInfo, int scene, UnionAdSlot slot) {
        this.source = "ks";
        this.ksDrawAd = drawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = slot;
    }

    /**
     * "adx" ad; all view work is delegated to the LiquidDrawVideoAd itself.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd adxDrawAd, AdInfo adInfo, UnionAdSlot slot) {
        this.source = "adx";
        this.adxDrawAd = adxDrawAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = slot;
    }

    /**
     * "gdt" ad; its view is built later by createGdtView from setInteractionListener.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData data, AdInfo adInfo, int scene, UnionAdSlot slot) {
        this.source = "gdt";
        this.gdtAd = data;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = slot;
        this.createTime = System.currentTimeMillis();
    }


    /**
     * Adds 0.5 before the int cast so halves round up: 28 dp at density 2.625 is 73.5, plus 0.5
     * gives 74.0, and the cast returns 74.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Inflates the "gdt" layout, fills it for the current scene, binds click and creative views,
     * attaches a media view for pattern type 2 and installs the event listener. A null ad gives
     * null; exceptions thrown while filling or binding are swallowed, so the view is still
     * returned.
     */
    private View createGdtView(NativeUnifiedADData ad) {
        if (ad == null) {
            return null;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);
        try {
            // Scene 3 starts with the info box hidden; onADExposed slides it in later.
            if(scene == 3){
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }
            if(scene == 1){
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                // The countdown label is shown only when a positive duration is known, because the
                // timer in onVideoStart needs it.
                if (this.adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                // Scene 1 shows the reward text from resources instead of the ad title.
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            }else{
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(ad.getTitle());
            }

            // clickView and creativeView are handed to bindAdToView below, which registers them
            // with the SDK for normal and creative clicks.
            List<View> clickView = new ArrayList<>();
            List<View> creativeView = new ArrayList<>();
            if(scene == 0){
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                // The app name comes from the ad's app info first and falls back to adInfo.appName
                // when that is missing or empty.
                String appName = "";
                if(ad.getAppMiitInfo() != null){
                    appName = ad.getAppMiitInfo().getAppName();
                }
                if(TextUtils.isEmpty(appName) && this.adInfo != null){
                    appName = this.adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(ad.getTitle());
                // App ads get the download label, others the landing label; onADStatusChanged
                // rewrites it later as the download state changes.
                gdtViewHolder.tv_video_ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                creativeView.add(gdtViewHolder.iv_app_icon);
                clickView.add(gdtViewHolder.tv_video_ad_action);
                Glide.with(context).load(ad.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                // The close button only hides the detail card; the ad stays bound.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            }else{
                gdtViewHolder.ad_title.setText(ad.getTitle());
                gdtViewHolder.ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                // Copies the icon URL into adInfo, which the download dialog below receives.
                this.adInfo.iconUrl = ad.getIconUrl();

                // Non-app ads register the title row as a creative view. App ads instead open a
                // confirm dialog on title tap, so the download is not started from the title
                // directly.
                if (!ad.isAppAd()) {
                    creativeView.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    // Replays a tap on layoutAction, which is in clickView, so the
                                    // SDK's own click handling starts the download.
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }

                                }
                            }, adInfo);

                            if (customItemClickListener != null) {
                                // Tells the host which pattern type was tapped; the "tt" branch
                                // passes the interaction type in this slot.
                                customItemClickListener.onTitleClick(ad.getAdPatternType());
                            }

                            // The dialog is shown only when a current activity exists and is
                            // neither destroyed nor finishing; otherwise it is built and dropped.
                            if (UnionActivityUtils.getInstance()
                                    .getCurrentActivity() != null && !UnionActivityUtils
                                    .getInstance()
                                    .getCurrentActivity()
                                    .isDestroyed() && !UnionActivityUtils
                                    .getInstance()
                                    .getCurrentActivity()
                                    .isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                clickView.add(gdtViewHolder.layoutAction);
            }
            //绑定广告事件
            ad.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickView, creativeView);
        } catch (Exception e) {
        }
        // A media view and the video callbacks are attached only for pattern type 2; other types
        // get no countdown or video events.
        if (ad.getAdPatternType() == 2) {
            VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
            // Plays with sound in the feed, muted on the detail page and without a progress bar.
            videoOptionBuilder.setAutoPlayPolicy(1);
            videoOptionBuilder.setAutoPlayMuted(false);
            videoOptionBuilder.setDetailPageMuted(true);
            videoOptionBuilder.setNeedProgressBar(false);
            ad.bindMediaView(gdtViewHolder.video_layout, videoOptionBuilder.build(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoStart() {
                    // Marks the start so the pause callback can report how long the video played.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // The countdown runs only in scene 1 with a positive duration; any running
                    // shared timer is cancelled first, so a restart counts from the full duration
                    // again.
                    if(scene == 1){
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if(countDownTimer != null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            remainingDuration = (long) adInfo.videoDuration;
                            // Ticks once a second. The label shows whole seconds left, so
                            // millisUntilFinished = 14500 reads "14s".
                            countDownTimer = new CountDownTimer(remainingDuration, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingDuration = remainingDuration - 1000;
                                        if( millisUntilFinished < 0){
                                            gdtViewHolder.ad_video_time.setText("0s");
                                        }else{
                                            gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    }catch (Exception e){
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPause() {
                    // Reports the milliseconds played since playStartTime; a pause 7200 ms after
                    // start reports 7200, and the reset to 0 stops a second pause reusing the old
                    // start.
                    AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    // Pause cancels the timer but keeps remainingDuration, which onVideoResume
                    // counts down from.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // A new timer counts over what is left; remainingDuration is only set by the
                    // scene 1 start path, so in other scenes it stays 0 and nothing starts.
                    if (remainingDuration > 0) {
                        countDownTimer = new CountDownTimer(remainingDuration, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingDuration = remainingDuration - 1000;
                                    if( millisUntilFinished < 0){
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    }else{
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                }catch (Exception e){
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    // Reports the playback error together with the position id and the SDK's code
                    // and message joined by a colon.
                    AdEventReporter.reportError(adInfo.posId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoCompleted() {
                    // Completion is reported before listeners are told, then the label is forced
                    // to "0s" because the timer's onFinish leaves the label as it is.
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    if(gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoStop() {

                }
            });
        }


        // Installed for every pattern type, so clicks, errors and exposure are reported even
        // without a media view.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {

                if (interactionListener != null) {
                    // This source gives no view or click type here, so null and 0 are forwarded.
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.onAdClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {

                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            @Override
            public void onADExposed() {

                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventReporter.reportShow(adInfo);
                AdEventReporter.reportExposure(adInfo);
                // Each exposure asks AdPreloadManager to preload another draw ad with this ad's
                // slot.
                AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);

                RelativeLayout container = null;
                if(gdtViewHolder != null){
                    container = gdtViewHolder.adInfoContainer;
                }
                if(container != null){
                    try {
                        // In scene 3 the hidden info box appears 3000 ms plus 500 ms after
                        // exposure, then slides up over 400 ms from one of its own heights below
                        // to its normal place.
                        if(scene == 3){
                            RelativeLayout finalContainer = container;
                            container.postDelayed(() -> {
                                if(finalContainer != null) {
                                    TranslateAnimation animData = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                                    animData.setDuration(400);
                                    finalContainer.postDelayed(()->{
                                        finalContainer.setVisibility(View.VISIBLE);
                                        finalContainer.startAnimation(animData);

                                    },500);

                                }
                            }, 3000);
                        }
                    }catch (Exception e){

                    }
                }
            }

            // Keeps both action labels in step with the download state. Non-app ads always show
            // the landing label; for app ads statuses 0 and 32 share the download label, 4 shows
            // the current progress percent, and unknown statuses fall back to landing. Exceptions
            // are swallowed.
            @Override
            public void onADStatusChanged() {
                try {
                    if (!ad.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    switch (ad.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;

                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + ad.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + ad.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });

        return view;
    }

    /**
     * Destroys the "gdt" and "tt" native SDK objects; the adx and express objects are destroyed in
     * release() instead.
     */
    @Override
    public void destroy() {
        if (this.gdtAd != null) {
            this.gdtAd.destroy();
        }
        if (this.ttDrawFeedAd != null) {
            this.ttDrawFeedAd.destroy();
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Whole seconds since construction, truncated: an ad created 125400 ms ago returns "125".
     */
    @Override
    public String getCacheTime() {
        return String.valueOf((System.currentTimeMillis() - this.createTime) / 1000);
    }

    /**
     * Returns "0" when adInfo is missing.
     */
    @Override
    public String getCpm() {
        if (this.adInfo != null) {
            return this.adInfo.cpm;
        }
        return "0";
    }

    /**
     * "adx", express and "ks" ask their SDK object for a view on every call, "ks" with the current
     * activity; "tt" native and "gdt" return drawView, which is null until setInteractionListener
     * has built it.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(source) && this.adxDrawAd != null) {
            return adxDrawAd.getView();
        }
        if ("tt".equalsIgnoreCase(source) && this.ttDrawFeedAd != null) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(source) && this.ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(source) && this.ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(source) && this.gdtAd != null) {
            return drawView;
        }
        return null;
    }

    /**
     * Only "adx" takes the id from its SDK object; every other source, express included through
     * the "tt" branch, reads adInfo, and an empty string is returned when nothing matches.
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getId();
        } else if ("tt".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.id;
        } else if ("ks".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.id;
        } else if ("gdt".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.id;
        } else {
            return "";
        }
    }

    /**
     * -1 marks a missing adInfo.
     */
    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        } else {
            return adInfo.proType;
        }
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getTitle();
        } else if ("tt".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.title;
        } else if ("ks".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.title;
        } else if ("gdt".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.title;
        } else {
            return "";
        }
    }

    /**
     * adInfo.videoDuration is held in milliseconds, as the countdown timers use it, so it is
     * divided by 1000 here; "adx" returns its SDK's duration unchanged.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            return adxDrawAd.getDuration();
        } else if ("tt".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.videoDuration / 1000;
        } else if ("ks".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.videoDuration / 1000;
        } else if ("gdt".equalsIgnoreCase(source) && this.adInfo != null) {
            return this.adInfo.videoDuration / 1000;
        } else {
            return 0;
        }
    }

    /**
     * Empty string instead of null when adInfo is missing.
     */
    @Override
    public String getWfSort() {
        return this.adInfo == null ? "" : this.adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        // default validity: 20 minutes
        long validDuration = 1200000L;
        // A positive adInfo.validDuration replaces the default; with the default, an ad created
        // 1199999 ms ago is still valid and one created 1200000 ms ago is not.
        if (adInfo != null && adInfo.validDuration > 0) {
            validDuration = adInfo.validDuration;
        }
        return System.currentTimeMillis() - createTime < validDuration;
    }

    /**
     * Drops references so the ad and its views can be collected. "adx" and express objects are
     * destroyed, the "tt" native and "ks" objects are only nulled, and the detail animator and the
     * shared static timer are cancelled.
     */
    @Override
    public void release() {
        if (this.adxDrawAd != null) {
            this.adxDrawAd.destroy();
            this.adxDrawAd = null;
        }
        if (this.ttDrawFeedAd != null) {
            this.ttDrawFeedAd = null;
        }
        if (this.ttExpressAd != null) {
            this.ttExpressAd.destroy();
        }
        if (this.ksDrawAd != null) {
            this.ksDrawAd = null;
        }
        this.viewHolder = null;
        this.gdtViewHolder = null;
        this.drawView = null;
        if (this.detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Clearing interactionListener also lets a later setInteractionListener call bind again,
        // since that method returns early while a listener is set.
        this.interactionListener = null;
        this.videoListener = null;
        this.customItemClickListener = null;
    }

    /**
     * The detail animation started by the last render(); it is cancelled before a new one and in
     * release().
     */
    private Animator detailAnimator;

    /**
     * "adx" starts its video on the main looper. "tt" native ads in scenes other than 1 to 3 reset
     * the detail overlay and play its entry animation; every other case does nothing here.
     */
    @Override
    public void render() {
        if("adx".equalsIgnoreCase(source) && adxDrawAd != null){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });
            return;
        }

        // The scene test matches the one setInteractionListener used to create viewHolder, so
        // viewHolder is set whenever this branch runs after that call.
        if ("tt".equalsIgnoreCase(source) && this.ttDrawFeedAd != null
                && (this.scene != 1 && this.scene != 2 && this.scene != 3)) {
            if (detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            // Puts the overlay back to its start state (button hidden, card hidden 1000 px to the
            // left, detail row at 0), so calling render again replays from the same position.
            viewHolder.btn_video_ad_action.setVisibility(View.GONE);
            viewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            viewHolder.rl_ad_detail_card.setTranslationX(-1000);
            viewHolder.rl_ad_detail_card.clearAnimation();

            viewHolder.ll_ad_detail.setTranslationX(0);
            viewHolder.ll_ad_detail.clearAnimation();

            viewHolder.btn_video_ad_action.setSelected(false);
            // The animator comes from an XML resource and targets the detail row.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(viewHolder.ll_ad_detail);
            // The listener and its runnables work on this render's views, so release() may drop viewHolder meanwhile.
            final DrawVideoAdViewHolder holder = viewHolder;
            detailAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The action button appears 3000 ms after the animation starts and is selected
                    // at 5000 ms; these runnables are posted on the looper of the thread that runs
                    // the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.btn_video_ad_action.setVisibility(View.VISIBLE);
                        }
                    }, 3000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.btn_video_ad_action.setSelected(true);
                        }
                    }, 5000);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // When the detail animation ends, the card becomes visible and slides from
                    // -1000 to 0 over 300 ms.
                    holder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                    holder.rl_ad_detail_card.animate().translationX(0)
                            .setDuration(300)
                            .start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            detailAnimator.start();
        }
    }

    /**
     * Only the "gdt" ad has a resume hook; other sources ignore this call.
     */
    @Override
    public void resume() {
        if (this.gdtAd != null) {
            this.gdtAd.resume();
        }
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener listener) {
        this.customItemClickListener = listener;
    }

    /**
     * Binds the host listener and builds or renders the view for the active source. The first
     * non-null listener wins, and later calls return at once. "tt" native and "gdt" report success
     * synchronously with size 0 by 0, express and "adx" report through their SDK callbacks, and
     * "ks" reports at once with screen sizes.
     */
    @Override
    public void setInteractionListener(InteractionListener listener) {
        if(interactionListener != null){
            return;
        }
        this.interactionListener = listener;
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onRenderFail(View view, String message, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {

                    // Uses the captured parameter rather than the field, so it still fires after
                    // release() clears interactionListener; the other "adx" callbacks are ignored.
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onAdClicked(View view, int type) {

                }
            });
            adxDrawAd.render();
        }else if ("tt".equalsIgnoreCase(source) && this.ttDrawFeedAd != null) {

            View view = null;

            // Scenes other than 1, 2 and 3 use the full layout with viewHolder; scenes 1 to 3 use
            // the compact layout with ttViewHolder in the else branch.
            if(this.scene != 1 && this.scene != 2 && this.scene != 3){
                    Context context = AdUnionTool.getAdTool().getContext();
                    if (this.ttDrawFeedAd != null) {
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);

                        view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                        this.viewHolder = new DrawVideoAdViewHolder(view);

                        this.viewHolder.video_layout.setVisibility(View.VISIBLE);
                        View videoView = this.ttDrawFeedAd.getAdView();
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        // Both icon views load the icon URL when there is one, otherwise both show
                        // the ad logo bitmap.
                        if (this.ttDrawFeedAd.getIcon() != null && this.ttDrawFeedAd.getIcon().getImageUrl() != null) {
                            Glide.with(context).load(this.ttDrawFeedAd.getIcon().getImageUrl()).into(this.viewHolder.iv_head_icon);
                            Glide.with(context).load(this.ttDrawFeedAd.getIcon().getImageUrl()).into(this.viewHolder.iv_app_icon);
                        } else {
                            this.viewHolder.iv_head_icon.setImageBitmap(this.ttDrawFeedAd.getAdLogo());
                            this.viewHolder.iv_app_icon.setImageBitmap(this.ttDrawFeedAd.getAdLogo());
                        }
                        if (this.ttDrawFeedAd.getVideoCoverImage() != null && this.ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                            Glide.with(context).load(this.ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(this.viewHolder.img_thumb);
                        }
                        this.viewHolder.user_nick_name.setText(this.ttDrawFeedAd.getTitle());
                        this.viewHolder.tv_app_name.setText(this.ttDrawFeedAd.getTitle());
                        this.viewHolder.tv_desc.setText(this.ttDrawFeedAd.getDescription());
                        this.viewHolder.tv_app_desc.setText(this.ttDrawFeedAd.getDescription());

                        // Appends " ad" to the description with an image span over characters 1 to
                        // 3, so the logo, drawn at 28 by 16 dp, replaces "ad" and the leading
                        // space separates it from the text.
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                        drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                        ImageSpan imageSpan = new ImageSpan(drawable);
                        SpannableString spannableString = new SpannableString(" ad");
                        spannableString.setSpan(imageSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.viewHolder.tv_desc.append(spannableString);

                        this.viewHolder.video_layout.removeAllViews();
                        this.viewHolder.video_layout.addView(videoView);

                        // The SDK gives seconds as a double, and the bar's maximum is set in
                        // milliseconds: 15.4 s becomes 15400.
                        int videoDuration = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                        this.viewHolder.pb_ad.setMax(videoDuration);

                        // Close slides the card 1000 px left over 300 ms; the detail row slides
                        // back to 0 only if the card really ended at -1000, so an interrupted
                        // slide leaves the row alone.
                        this.viewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewHolder.rl_ad_detail_card.animate().translationX(-1000)
                                        .setDuration(300)
                                        .setListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                if (viewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                                    viewHolder.ll_ad_detail.animate().translationX(0)
                                                            .setDuration(300)
                                                            .start();
                                                }
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {

                                            }
                                        })
                                        .start();
                            }
                        });

                        this.viewHolder.tv_video_ad_action.setSelected(true);

                        // When the button text equals the view_detail string, " >" is appended to
                        // both action views.
                        if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                            this.viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                            this.viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        } else {
                            this.viewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                            this.viewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        }

                        // The container and both action views are click views, and the creative
                        // list stays empty, so the SDK reports taps as creative clicks only where
                        // it chooses.
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(this.viewHolder.layout_container_ad);
                        List<View> creativeViews = new ArrayList<>();
                        //自定义CTA view
                        clickViews.add(this.viewHolder.btn_video_ad_action);
                        clickViews.add(this.viewHolder.tv_video_ad_action);
                        //触发创意广告的view（点击下载或拨打电话）
                        //注册sdk渲染视图以及交互对象
                        ttDrawFeedAd.registerViewForInteraction(viewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                            }

                            // Reporting and forwarding happen only in onAdCreativeClick;
                            // onAdClicked does nothing.
                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                AdEventReporter.onAdClick(adInfo);
                                if (interactionListener != null) {
                                    interactionListener.onAdClick(view, 0);
                                }
                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (interactionListener != null) {
                                    interactionListener.onAdShow(null, 0);
                                }
                                AdEventReporter.reportShow(adInfo);
                                AdEventReporter.reportExposure(adInfo);
                                // Each exposure asks AdPreloadManager to preload another draw ad
                                // with this slot.
                                AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                            }
                        });
                        ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                if (videoListener != null) {
                                    videoListener.onVideoLoad();
                                }
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                if (videoListener != null) {
                                    videoListener.onVideoError(errorCode, extraCode);
                                }
                                // Reports with the position id and the two SDK codes joined by a
                                // colon.
                                AdEventReporter.reportError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                playStartTime = System.currentTimeMillis();
                                if (videoListener != null) {
                                    videoListener.onVideoAdStartPlay();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                if (videoListener != null) {
                                    videoListener.onVideoAdContinuePlay();
                                }
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (videoListener != null) {
                                    videoListener.onProgressUpdate(current, duration);
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                // Played time is now minus playStartTime, then the start is reset.
                                AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                                UnionDrawVideoAdImpl.this.playStartTime = 0;
                                if (videoListener != null) {
                                    videoListener.onVideoAdPaused();
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                AdEventReporter.onVideoComplete(adInfo);
                                if (videoListener != null) {
                                    videoListener.onVideoAdComplete();
                                }
                            }
                        });
                        // A download listener is set only for download-type ads. The flags make
                        // start and finish reported once per listener, although active progress
                        // callbacks repeat.
                        if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                                private boolean downloadStartReported, downloadFinishReported;

                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    if (!downloadStartReported) {
                                        AdEventReporter.onDownloadStart(adInfo);
                                        downloadStartReported = true;
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    // A finished download is also recorded with
                                    // AppDownloadRecorder under adInfo.appId when adInfo exists.
                                    if (!downloadFinishReported) {
                                        AdEventReporter.onDownloadFinish(adInfo);
                                        if (adInfo != null) {
                                            AppDownloadRecorder.record(adInfo.appId, adInfo);
                                        }
                                        downloadFinishReported = true;
                                    }
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }
                            });
                        }
                    }
            }else{

                Context context = AdUnionTool.getAdTool().getContext();
                if (this.ttDrawFeedAd != null) {
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    this.ttViewHolder = new TTDrawVideoAdViewHolder(view);
                    // Scene 3 hides the info box; onAdShow below slides it in 3.5 s after
                    // exposure.
                    if(scene == 3){
                        this.ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    }else{
                        this.ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }

                    this.ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View videoView = this.ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    if (this.ttDrawFeedAd.getVideoCoverImage() != null && this.ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(this.ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(this.ttViewHolder.img_thumb);
                    }
                    this.ttViewHolder.ad_title.setText(this.ttDrawFeedAd.getTitle());
                    // The action label comes from the interaction type: download ads get the
                    // download label, all others the landing label.
                    this.ttViewHolder.ad_action.setText(this.ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                    // Scene 1 shows the countdown label only when a positive duration is known,
                    // plus the reward text; other scenes show the title.
                    if(scene == 1){
                        if (this.adInfo != null && adInfo.videoDuration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    }else{
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(this.ttDrawFeedAd.getTitle());
                    }

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(this.ttViewHolder.layout_container_ad);
                    // Non-download ads make the title row a click view; download ads open a
                    // confirm dialog whose download button replays a tap on layoutAction.
                    if (this.ttDrawFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        clickViews.add(this.ttViewHolder.layoutTitle);
                    } else {
                        this.ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onDownload() {
                                        ttViewHolder.layoutAction.performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }
                                }, adInfo);

                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }

                                // The dialog is shown only while the current activity exists and
                                // is neither destroyed nor finishing.
                                if (UnionActivityUtils.getInstance()
                                        .getCurrentActivity() != null && !UnionActivityUtils
                                        .getInstance()
                                        .getCurrentActivity()
                                        .isDestroyed() && !UnionActivityUtils
                                        .getInstance()
                                        .getCurrentActivity()
                                        .isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                    List<View> creativeViews = new ArrayList<>();
                    //自定义CTA view
                    clickViews.add(this.ttViewHolder.layoutAction);
                    //触发创意广告的view（点击下载或拨打电话）
                    //注册sdk渲染视图以及交互对象
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEventReporter.onAdClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            AdEventReporter.reportShow(adInfo);
                            AdEventReporter.reportExposure(adInfo);
                            AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);

                            RelativeLayout container = null;
                            if(ttViewHolder != null){
                                container = ttViewHolder.adInfoContainer;
                            }
                            if(container != null){
                                try {
                                    if(scene == 3){
                                        RelativeLayout finalContainer = container;
                                        // Waits 3000 ms, then 500 ms more, before the box is shown
                                        // and slides up from one own height below over 400 ms.
                                        container.postDelayed(() -> {
                                            if(finalContainer != null) {
                                                TranslateAnimation animData = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                                                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                                                animData.setDuration(400);
                                                finalContainer.postDelayed(()->{
                                                    finalContainer.setVisibility(View.VISIBLE);
                                                    finalContainer.startAnimation(animData);
                                                },500);

                                            }
                                        }, 3000);
                                    }
                                }catch (Exception e){

                                }
                            }
                        }
                    });
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventReporter.reportError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            // Scene 1 countdown: any running shared timer is cancelled, then a new
                            // one counts the full duration in 1000 ms ticks.
                            if(scene == 1){
                                if (adInfo != null && adInfo.videoDuration > 0) {
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    remainingDuration = (long) adInfo.videoDuration;
                                    countDownTimer = new CountDownTimer(remainingDuration, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            try {
                                                remainingDuration = remainingDuration - 1000;
                                                if (millisUntilFinished < 0) {
                                                    ttViewHolder.ad_video_time.setText("0s");
                                                } else {
                                                    ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                                }
                                            } catch (Exception e) {
                                            }
                                        }

                                        @Override
                                        public void onFinish() {

                                        }
                                    };
                                    countDownTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                            // Pause cancelled the countdown: as in the gdt resume, a fresh one
                            // runs over what is left.
                            if (scene == 1 && remainingDuration > 0) {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                countDownTimer = new CountDownTimer(remainingDuration, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            remainingDuration = remainingDuration - 1000;
                                            // Clamping to 0 gives the same label as the "0s"
                                            // branch in the other timers.
                                            ttViewHolder.ad_video_time.setText(Math.max(millisUntilFinished, 0) / 1000 + "s");
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                            UnionDrawVideoAdImpl.this.playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                            // Pause cancels the shared timer but leaves remainingDuration for
                            // onVideoAdContinuePlay.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEventReporter.onVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }
                        }
                    });
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean downloadStartReported, downloadFinishReported;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadStartReported) {
                                    AdEventReporter.onDownloadStart(adInfo);
                                    downloadStartReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinishReported) {
                                    AdEventReporter.onDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        AppDownloadRecorder.record(adInfo.appId, adInfo);
                                    }
                                    downloadFinishReported = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }
                    // The SDK's video view is added last, replacing any earlier child of the video
                    // container.
                    this.ttViewHolder.video_layout.removeAllViews();
                    this.ttViewHolder.video_layout.addView(videoView);
                }

            }
            // drawView is what getDrawView returns for "tt" native; success is reported right away
            // with width and height 0.
            drawView = view;
            interactionListener.onRenderSuccess(drawView, 0, 0);
        } else if ("gdt".equalsIgnoreCase(source) && this.gdtAd != null) {
            // The "gdt" view is built synchronously and reported with size 0 by 0; if
            // createGdtView returns null, that null is passed on.
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
        } else if ("tt".equalsIgnoreCase(source) && this.ttExpressAd != null) {
            // Listeners are set before render() so that its render and show callbacks reach the
            // host.
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    AdEventReporter.onAdClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportExposure(adInfo);
                    AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdEventReporter.reportError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onClickRetry() {

                }
            });
            // As for native ads, the download listener is set only for download-type ads and
            // reports start and finish once each.
            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadStartReported, downloadFinishReported;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadStartReported) {
                            AdEventReporter.onDownloadStart(adInfo);
                            downloadStartReported = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinishReported) {
                            AdEventReporter.onDownloadFinish(adInfo);
                            if (adInfo != null) {
                                AppDownloadRecorder.record(adInfo.appId, adInfo);
                            }
                            downloadFinishReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
            // Starts the express rendering; success or failure comes back through the express
            // listener above.
            ttExpressAd.render();

        } else if ("ks".equalsIgnoreCase(source) && this.ksDrawAd != null) {
            // Reports success at once with the "ks" draw view for the current activity, the screen
            // width in dp and the height from UIUtils; drawView is not set for this source.
            if (listener != null) {
                float drawWidth = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float drawHeight = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());

                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), drawWidth, drawHeight);
            }
            // Forwards clicks, exposure and playback events, using the same reporting as the other
            // sources.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    AdEventReporter.onAdClick(adInfo);
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportExposure(adInfo);
                    AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Scene 1 countdown with a positive duration: the shared timer restarts from
                    // the full duration.
                    if(scene == 1){
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            if(countDownTimer != null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            remainingDuration = (long) adInfo.videoDuration;
                            countDownTimer = new CountDownTimer(remainingDuration, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingDuration = remainingDuration - 1000;
                                        if( millisUntilFinished < 0){
                                            ksViewHolder.ad_video_time.setText("0s");
                                        }else{
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    }catch (Exception e){
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        // This callback carries no error code, so a fixed 403 is passed as both
                        // codes and in the report.
                        videoListener.onVideoError(403, 403);
                    }
                    AdEventReporter.reportError(adInfo.posId, "ks", 60009, "403:403");
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.onVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    AdEventReporter.reportVideoPause(adInfo, System.currentTimeMillis() - UnionDrawVideoAdImpl.this.playStartTime);
                    UnionDrawVideoAdImpl.this.playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    // Pause keeps remainingDuration so resume can restart the countdown from it.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // Resume restarts the countdown only in scene 1, with adInfo present and time
                    // left.
                    if(scene == 1){
                        if (adInfo != null && remainingDuration > 0) {
                            if(countDownTimer != null){
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            countDownTimer = new CountDownTimer(remainingDuration, 1000) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        remainingDuration = remainingDuration - 1000;
                                        if( millisUntilFinished < 0){
                                            ksViewHolder.ad_video_time.setText("0s");
                                        }else{
                                            ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                        }
                                    }catch (Exception e){
                                    }
                                }

                                @Override
                                public void onFinish() {

                                }
                            };
                            countDownTimer.start();
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier video listener; every source reads the field when an event arrives, so
     * a listener set late still receives later events.
     */
    @Override
    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * Reads adInfo.source, which may differ from the tag returned by getSource; returns null when
     * adInfo is missing.
     */
    @Override
    public String source() {
        if (this.adInfo != null) {
            return adInfo.source;
        }
        return null;
    }
}
