/*
 * Drives each bind method of AdRenderHelper against fake ad-network objects and checks three
 * outputs together. These are the calls relayed to a recording listener, the JSON events the
 * report server receives, and the shared-preference counters for shows, closes and downloads. Each
 * test builds an AdInfo whose keys carry the class name, and each gets a fresh ReportServer, so
 * events are read back in arrival order. Several tests also check threading: work the helper posts
 * to the main looper is only seen after idle().
 */
package com.lannevel.union.sdk.adcallbacks;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsNativeAd;
import com.lannevel.report.ReportServer;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.adcallbacks.AdRenderHelper.NativeViewHolder;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.ui.NativeFeedAdActivity;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRenderHelperTest {
    private ReportServer server;
    private Activity activity;
    private final Rec rec = new Rec();

    /**
     * One object serves all three listener roles, so a single ordered log shows how calls to the
     * different listeners interleave.
     */
    static class Rec implements UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener,
            FeedDialogUtils.AdRenderListener, NativeFeedAdActivity.AdRenderCallback {
        final List<String> log = new ArrayList<>();

        public void onAdShow() { log.add("show"); }
        public void onAdVideoBarClick() { log.add("barClick"); }
        public void onAdClose() { log.add("close"); }
        public void onRewardVerify(boolean verified, int amount, String name) { log.add("reward " + verified + " " + amount + " " + name); }
        public void onRenderSuccess() { log.add("rendered"); }
        public void onRenderFail(String msg) { log.add("fail " + msg); }
        public void onAdClick() { log.add("click"); }
    }

    @Before
    public void setUp() throws Exception {
        server = new ReportServer();
        // No source ids are needed here; the server URL is what makes the reports reachable
        // through awaitBodies.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), server.getUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * posId, recordKey and downloadKey share one value, so shows() and the downloads pref can both
     * be read by it; info("express") gives "AdRenderHelperTest-express" for all three, id
     * "unit-express" and source "src-express", with platform left unset.
     */
    private static AdInfo info(String key) {
        AdInfo info = new AdInfo();
        info.posId = info.recordKey = info.downloadKey = "AdRenderHelperTest-" + key;
        info.id = "unit-" + key;
        info.source = "src-" + key;
        return info;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Returns 0 for a key that has never been counted.
     */
    private static int shows(String key) {
        return prefs("union_ad_shows").getInt("AdRenderHelperTest-" + key, 0);
    }

    /**
     * Waits up to 5000 ms for count bodies and reduces each to "event:platform"; opt returns null
     * for a missing platform, and the concatenation turns that into "show:null".
     */
    private List<String> events(int count) throws Exception {
        List<String> events = new ArrayList<>();
        for (String body : server.awaitBodies(count, 5000)) {
            JSONObject event = new JSONObject(body);
            events.add(event.getString("event") + ":" + event.opt("platform"));
        }
        return events;
    }

    /**
     * The container is added to the activity so it sits in a live view hierarchy; the single
     * TextView child plays the action button.
     */
    private NativeViewHolder holder() {
        FrameLayout container = new FrameLayout(activity);
        TextView button = new TextView(activity);
        container.addView(button);
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        return new NativeViewHolder(container, button);
    }

    /**
     * Runs whatever the helper has posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ttExpressFullScreen() throws Exception {
        AdInfo info = info("express");
        AdRenderHelper helper = new AdRenderHelper(info);
        TTNativeExpressAd ad = new TTNativeExpressAd(activity, 300, 500, 4);
        helper.bindTTExpressFullScreen(ad, rec, rec);
        ad.show();
        // show() is what sets showTime.
        assertTrue(helper.showTime > 0);
        ad.click();
        // The render failure reaches the listener as "code:message" but sends no report.
        ad.failRender(107, "timeout");
        // Two progress calls and two finish calls produce only one download_start and one
        // download_finish event.
        ad.download(100, 10);
        ad.download(100, 50);
        ad.finishDownload(100);
        ad.finishDownload(100);
        ad.click();

        assertEquals(asList("rendered", "show", "barClick", "fail 107:timeout", "barClick"), rec.log);
        // The render failure and the repeated download calls add no report, so exactly five bodies
        // are expected.
        assertEquals(asList("show:tt", "click:tt", "download_start:tt", "download_finish:tt", "click:tt"), events(5));
        // The first body received is the show event, and it must carry the AdInfo's posId, id and
        // source.
        String show = server.awaitBodies(1, 0).get(0);
        assertTrue(show, show.contains("\"posId\":\"AdRenderHelperTest-express\"") && show.contains("\"id\":\"unit-express\"")
                && show.contains("\"source\":\"src-express\""));
        // The show counter under the shared key is 1 after one show.
        assertEquals(1, shows("express"));
        // The downloads pref stores the ad's id under the shared key once a download has been
        // seen.
        assertEquals("unit-express", prefs("union_app_downloads").getString("AdRenderHelperTest-express", null));
    }

    @Test
    public void ttSplash() throws Exception {
        AdInfo info = info("splash");
        // Platform is set by hand here; the express test above still reports "tt" with it unset.
        info.platform = "tt";
        CSJSplashAd ad = new CSJSplashAd();
        new AdRenderHelper(info).bindTTSplash(ad, rec, rec);
        ad.show();
        ad.click();
        ad.download(100, 10);
        ad.download(100, 50);
        ad.finishDownload(100);
        ad.finishDownload(100);
        ad.close(2);

        // A splash close fans out into three relayed calls: close, a reward of true with 0 and an
        // empty name, and a render failure with the text "tt onSplashAdClose".
        assertEquals(asList("show", "barClick", "close", "reward true 0 ", "fail tt onSplashAdClose"), rec.log);
        assertEquals(asList("show:tt", "click:tt", "download_start:tt", "download_finish:tt", "close:tt"), events(5));
        assertEquals(1, shows("splash"));
        // The close is stored as a long under the shared key, so any positive value shows it was
        // written.
        assertTrue(prefs("union_ad_closes").getLong("AdRenderHelperTest-splash", 0) > 0);
        assertEquals("unit-splash", prefs("union_app_downloads").getString("AdRenderHelperTest-splash", null));
    }

    @Test
    public void ksFeed() throws Exception {
        KsFeedAd ad = new KsFeedAd(activity);
        new AdRenderHelper(info("feed")).bindKsFeed(ad, rec, rec);
        ad.show();
        ad.click();
        ad.failRender(40003, "no view");

        // For the ks feed, the render failure only reaches the listener; just show and click are
        // reported.
        assertEquals(asList("rendered", "show", "barClick", "fail 40003:no view"), rec.log);
        assertEquals(asList("show:ks", "click:ks"), events(2));
    }

    @Test
    public void nullListenersAndAdInfoAreSkipped() throws Exception {
        TTNativeExpressAd express = new TTNativeExpressAd(activity, 300, 500, 4);
        new AdRenderHelper(null).bindTTExpressFullScreen(express, null, null);
        express.show();
        express.click();
        express.failRender(107, "timeout");
        express.download(100, 10);
        express.finishDownload(100);
        CSJSplashAd splash = new CSJSplashAd();
        new AdRenderHelper(null).bindTTSplash(splash, null, null);
        splash.close(1);
        KsFeedAd feed = new KsFeedAd(activity);
        new AdRenderHelper(null).bindKsFeed(feed, null, null);
        feed.show();
        feed.failRender(40003, "no view");

        assertEquals(asList("show:null", "click:null", "download_start:null", "download_finish:null", "close:null", "show:null"), events(6));
    }

    @Test
    public void nativeAdsRelayToCallback() {
        TTNativeAd tt = new TTNativeAd("t", "d", "go", 4);
        NativeViewHolder ttHolder = holder();
        new AdRenderHelper(info("tt")).bindTTNative(tt, ttHolder, rec);
        tt.show();
        ttHolder.actionButton.performClick();

        NativeResponse baidu = new NativeResponse();
        NativeViewHolder baiduHolder = holder();
        new AdRenderHelper(info("baidu")).bindBaiduNative(baidu, baiduHolder, rec);
        baidu.expose();
        baiduHolder.container.performClick();

        NativeUnifiedADData gdt = new NativeUnifiedADData("g", null, true, 1, 0);
        NativeViewHolder gdtHolder = holder();
        new AdRenderHelper(info("gdt")).bindGdtNative(activity, gdt, gdtHolder, rec);
        gdt.expose();
        gdtHolder.container.performClick();
        gdt.changeAppStatus(4, 45);
        // Status 4 with progress 45 puts the percentage into the action button's label.
        assertEquals("下载45%", gdtHolder.actionButton.getText().toString());

        KsNativeAd ks = new KsNativeAd();
        NativeViewHolder ksHolder = holder();
        new AdRenderHelper(info("ks")).bindKsNative(activity, ks, ksHolder, rec);
        ks.show();
        ksHolder.container.performClick();

        WindNativeAdData sigmob = new WindNativeAdData();
        NativeViewHolder sigmobHolder = holder();
        new AdRenderHelper(info("sigmob")).bindSigmobNative(activity, sigmob, sigmobHolder, rec);
        sigmob.expose();
        sigmobHolder.container.performClick();

        ExpressResponse baiduExpress = new ExpressResponse();
        new AdRenderHelper(info("baiduExpress")).bindBaiduExpress(baiduExpress);
        baiduExpress.showDownloadWindow();

        assertEquals(asList("show", "click", "show", "click", "show", "click", "show", "click", "show", "click"), rec.log);
    }

    @Test
    public void gdtActionTextAndVideo() {
        NativeUnifiedADData app = new NativeUnifiedADData("g", null, true, 1, 0);
        NativeViewHolder holder = holder();
        new AdRenderHelper(info("gdtApp")).bindGdtNative(activity, app, holder, rec);
        int[] statuses = {0, 32, 1, 4, 8, 16, 64};
        String[] texts = {activity.getString(R.string.feed_ad_action_download), activity.getString(R.string.feed_ad_action_download),
                activity.getString(R.string.draw_ad_action_open), "下载7%", "安装", "下载失败，重新下载",
                activity.getString(R.string.feed_ad_action_landing)};
        for (int i = 0; i < statuses.length; i++) {
            app.changeAppStatus(statuses[i], 7);
            assertEquals(texts[i], holder.actionButton.getText().toString());
        }
        // Status changes only relabel the button; this ad adds no second child to the container.
        assertEquals(1, holder.container.getChildCount());

        // With false as the third argument the label stays the landing text even for status 1, a
        // second child is added to the container, and that child plays once the video is ready.
        NativeUnifiedADData web = new NativeUnifiedADData("w", null, false, 2, 15000);
        NativeViewHolder webHolder = holder();
        new AdRenderHelper(info("gdtWeb")).bindGdtNative(activity, web, webHolder, rec);
        web.changeAppStatus(1, 0);
        assertEquals(activity.getString(R.string.feed_ad_action_landing), webHolder.actionButton.getText().toString());
        assertEquals(2, webHolder.container.getChildCount());
        web.readyVideo();
        assertTrue(web.isPlaying());

        NativeUnifiedADData noButton = new NativeUnifiedADData("n", null, true, 1, 0);
        // A holder without an action button must survive a status change.
        new AdRenderHelper(info("gdtNoButton")).bindGdtNative(activity, noButton, new NativeViewHolder(holder().container, null), rec);
        noButton.changeAppStatus(4, 10);
    }

    @Test
    public void ksNativeShowReportedOncePerHelper() throws Exception {
        KsNativeAd shown = new KsNativeAd();
        new AdRenderHelper(info("ksShown")).bindKsNative(activity, shown, holder(), rec);
        shown.show();
        assertEquals(1, shows("ksShown"));
        KsNativeAd ready = new KsNativeAd();
        new AdRenderHelper(info("ksReady")).bindKsNative(activity, ready, holder(), rec);
        ready.readyVideo();
        assertEquals(1, shows("ksReady"));
        KsNativeAd posted = new KsNativeAd();
        new AdRenderHelper(info("ksPosted")).bindKsNative(activity, posted, holder(), rec);
        // Binding posts a show to the main looper, so nothing is counted until idle().
        assertEquals(0, shows("ksPosted"));
        idle();
        assertEquals(1, shows("ksPosted"));
        shown.readyVideo();
        ready.show();
        posted.show();
        posted.readyVideo();
        // The close goes out last, so any extra show report would have arrived before it among the
        // four events awaited.
        AdEventReporter.reportClose(null);

        assertEquals(asList("show:ks", "show:ks", "show:ks", "close:null"), events(4));
        assertEquals(asList(1, 1, 1), asList(shows("ksShown"), shows("ksReady"), shows("ksPosted")));
        assertEquals(asList("show", "show", "show"), rec.log);
    }

    @Test
    public void ksDownloadingToastUnlessSdkTipsShown() {
        KsNativeAd ad = new KsNativeAd();
        new AdRenderHelper(info("ksDownload")).bindKsNative(activity, ad, holder(), rec);
        ad.startDownload(false);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.feed_ad_downloading), ShadowToast.getTextOfLatestToast());
        ad.startDownload(true);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        ad.startDownload(false);
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void sigmobVideoRestartsAndErrorText() {
        WindNativeAdData ad = new WindNativeAdData();
        new AdRenderHelper(info("sigmobVideo")).bindSigmobNative(activity, ad, holder(), rec);
        ad.loadVideo();
        assertTrue(ad.isPlaying());
        ad.completeVideo();
        assertTrue(ad.isPlaying());
        ad.dislike(1, "boring");
        ad.fail(null);
        ad.fail(new WindAdError(5002, "no fill"));
        assertEquals(asList("fail sigmob native ad error", "fail 5002:no fill"), rec.log);
    }

    @Test
    public void installCallbackRunsOnMainLooper() throws Exception {
        TTNativeAd tt = new TTNativeAd("t", "d", "go", 4);
        KsNativeAd ks = new KsNativeAd();
        AdRenderHelper helper = new AdRenderHelper(info("install"));
        helper.bindTTNative(tt, holder(), rec);
        helper.bindKsNative(activity, ks, holder(), rec);
        tt.install();
        ks.install();
        idle();
        helper.setInstalledCallback(() -> rec.log.add(Looper.myLooper() == Looper.getMainLooper() ? "installed on main" : "installed off main"));
        Thread sdkThread = new Thread(() -> {
            tt.install();
            ks.install();
        });
        sdkThread.start();
        // Joining ensures both installs have been posted before the log is checked for being
        // empty.
        sdkThread.join();
        assertEquals(Collections.emptyList(), rec.log);
        idle();
        assertEquals(asList("installed on main", "installed on main"), rec.log);
    }
}
