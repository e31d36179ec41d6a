/*
 * Loads gdt draw-video ads through a one-source waterfall and checks the view UnionDrawVideoAd
 * builds for them. The checks cover which parts each scene shows, how the app status drives both
 * action labels, how video events and resume reach the VideoListener, the countdown, and the
 * dialog behind a title click. Every load first registers the fake ad under the same unit key, so
 * each call picks up the ad passed in. init gets no report URL, since no reports are inspected.
 */
package com.lannevel.union.sdk.adcallbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GdtDrawAdTest extends DrawAdEvents {
    private static final String UNIT = "GdtDrawAdTest-gdt";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdUnionTool.getAdTool().init(context, Collections.emptyMap(), null);
    }

    /**
     * The waterfall entry is slot 4200, sort 1, validity 0 and cpm "1", with the scene passed
     * through to UnionAdSlot.
     */
    private UnionDrawVideoAd load(NativeUnifiedADData gdtAd, int scene) {
        NativeUnifiedAD.addAd(UNIT, gdtAd);
        return load(4200L, scene, new So("gdt", UNIT, 1, 0, "1"));
    }

    @Test
    public void sceneZeroShowsTheDetailCardUntilClosed() {
        UnionDrawVideoAd ad = load(new NativeUnifiedADData("Lumen Puzzle", null, true, 1, 0), 0);
        // appName is set after loading but before show renders, and the card shows it.
        ad.getAdInfo().appName = "Lumen";
        View view = show(ad);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals("Lumen", text(view, R.id.tv_app_name));
        assertEquals("Lumen Puzzle", text(view, R.id.tv_app_desc));
        assertEquals(context.getString(R.string.feed_ad_action_download), text(view, R.id.tv_video_ad_action));
        // The close button hides only the detail card.
        view.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, card.getVisibility());

        // An ad with app info shows that info's name instead of the AdInfo's appName, and with
        // false as the third argument its action reads as the landing text.
        NativeUnifiedADData miit = new NativeUnifiedADData("Lumen Puzzle", null, false, 1, 0);
        miit.setAppMiitInfo(new NativeUnifiedADAppMiitInfo("Lumen Games"));
        UnionDrawVideoAd miitAd = load(miit, 0);
        miitAd.getAdInfo().appName = "Lumen";
        View miitView = show(miitAd);
        assertEquals("Lumen Games", text(miitView, R.id.tv_app_name));
        assertEquals(context.getString(R.string.feed_ad_action_landing), text(miitView, R.id.tv_video_ad_action));
    }

    @Test
    public void appStatusSetsBothActionLabels() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("Lumen", null, true, 1, 0);
        View view = show(load(gdtAd, 0));
        int[] statuses = {0, 1, 4, 8, 16, 64};
        String[] labels = {"立即下载", "立即打开", "下载45%", "安装", "下载失败，重新下载", "了解更多"};
        for (int i = 0; i < statuses.length; i++) {
            gdtAd.changeAppStatus(statuses[i], 45);
            assertEquals(labels[i], text(view, R.id.ad_action));
            assertEquals(labels[i], text(view, R.id.tv_video_ad_action));
        }

        // With false as the third argument the landing text stays even for status 1.
        NativeUnifiedADData web = new NativeUnifiedADData("Lumen", null, false, 1, 0);
        View webView = show(load(web, 0));
        web.changeAppStatus(1, 0);
        assertEquals("了解更多", text(webView, R.id.ad_action));
    }

    @Test
    public void mediaEventsAndResumeReachTheVideoListener() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("Lumen", null, false, 2, 15000);
        UnionDrawVideoAd ad = load(gdtAd, 2);
        View view = show(ad);
        gdtAd.readyVideo();
        gdtAd.startVideo();
        gdtAd.pauseVideo();
        ad.resume();
        gdtAd.completeVideo();
        assertEquals(Arrays.asList("onVideoLoad", "onVideoAdStartPlay", "onVideoAdPaused", "onVideoAdContinuePlay", "onVideoAdComplete"), events);
        assertEquals("0s", text(view, R.id.ad_video_time));
    }

    @Test
    public void sceneOneCountdownStopsOnPauseAndGoesOnOnResume() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("Lumen", null, false, 2, 15000);
        UnionDrawVideoAd ad = load(gdtAd, 1);
        View view = show(ad);
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_video_time).getVisibility());
        // Scene 1 also shows the time label and swaps the description for the reward text.
        assertEquals(context.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));

        gdtAd.startVideo();
        idleFor(2000);
        assertEquals("13s", text(view, R.id.ad_video_time));
        gdtAd.pauseVideo();
        idleFor(5000);
        assertEquals("13s", text(view, R.id.ad_video_time));
        ad.resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("12s", text(view, R.id.ad_video_time));
        idleFor(1000);
        assertEquals("11s", text(view, R.id.ad_video_time));
    }

    @Test
    public void sceneThreeShowsTheInfo3500msAfterExposure() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("Lumen", null, false, 1, 0);
        View view = show(load(gdtAd, 3));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        View info = view.findViewById(R.id.adInfoContainer);
        assertEquals(View.GONE, info.getVisibility());

        gdtAd.expose();
        idleFor(3490);
        assertEquals(View.GONE, info.getVisibility());
        idleFor(10);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(Collections.singletonList("onAdShow null 0"), events);
    }

    @Test
    public void appAdTitleAsksBeforeClickingTheAction() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("Lumen Puzzle", null, true, 2, 15000);
        gdtAd.setAppMiitInfo(new NativeUnifiedADAppMiitInfo("Lumen Games"));
        View view = show(load(gdtAd, 2));

        view.findViewById(R.id.layoutTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lumen Games", ((TextView) dialog.findViewById(R.id.tv_dialog_app_name)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_download).performClick();
        assertEquals(Arrays.asList("onTitleClick 2", "onAdClick null 0", "onDownload"), events);

        activity.destroy();
        view.findViewById(R.id.layoutTitle).performClick();
        assertEquals("onTitleClick 2", events.get(3));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
