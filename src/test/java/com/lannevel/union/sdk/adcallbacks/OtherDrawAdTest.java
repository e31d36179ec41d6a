/*
 * Covers UnionDrawVideoAdImpl for tt express, tt feed, ks and adx ads. It checks the render size
 * each one reports, how their events reach the listeners, which facts come from the waterfall
 * source and which from the ad, the validity window, and what destroy and release cut off.
 * Waterfall loads use slot 4300 with sort 3 and cpm "12.5" under a unit key of UNIT plus the
 * platform. Express and adx ads are wrapped directly with an empty AdInfo. The validity and
 * countdown tests rely on the idled clock.
 */
package com.lannevel.union.sdk.adcallbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The impl's clock calls follow Robolectric's clock only when its package is instrumented. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lannevel.union.sdk.adcallbacks")
public class OtherDrawAdTest extends DrawAdEvents {
    private static final String UNIT = "OtherDrawAdTest-";

    @Before
    public void setUp() {
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), null);
    }

    /**
     * validTime 0 leaves the ad on the default 20-minute window, as the validity test shows.
     */
    private UnionDrawVideoAd load(String platform, int scene, long validTime) {
        return load(4300L, scene, new So(platform, UNIT + platform, 3, validTime, "12.5"));
    }

    private static TTDrawFeedAd ttAd() {
        TTDrawFeedAd ttAd = new TTDrawFeedAd(RuntimeEnvironment.getApplication(), "Tt Lumen", "d", "x", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE, 15.5);
        TTAdNative.addDrawFeedAd(UNIT + "tt", ttAd);
        return ttAd;
    }

    private static NativeUnifiedADData gdtAd() {
        NativeUnifiedADData gdtAd = new NativeUnifiedADData("Gdt Lumen", null, false, 1, 15000);
        NativeUnifiedAD.addAd(UNIT + "gdt", gdtAd);
        return gdtAd;
    }

    @Test
    public void ttExpressEventsReachTheListeners() {
        TTNativeExpressAd expressAd = new TTNativeExpressAd(RuntimeEnvironment.getApplication(), 360, 640, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        // A wrapped express ad renders as soon as it has a listener, reporting the 360 by 640 size
        // it was built with and its own express view.
        UnionDrawVideoAd ad = new UnionDrawVideoAdImpl(expressAd, new AdInfo(), new UnionAdSlot(4300L, 0));
        listen(ad);
        assertSame(expressAd.getExpressAdView(), lastView);
        assertSame(lastView, ad.getDrawView());

        expressAd.show();
        expressAd.click();
        expressAd.startVideo();
        expressAd.pauseVideo();
        expressAd.completeVideo();
        expressAd.failRender(500, "timeout");
        assertEquals(Arrays.asList("onRenderSuccess 360.0 640.0", "onAdShow 3", "onAdClick 3", "onVideoAdStartPlay", "onVideoAdPaused",
                "onVideoAdComplete", "onRenderFail timeout 500"), events);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void ksRendersAtOnceWithTheScreenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsDrawAd ksAd = new KsDrawAd("Lumen", 15000);
        KsLoadManager.addDrawAd(UNIT + "ks", ksAd);
        listen(load("ks", 0, 0));
        assertSame(ksAd.getDrawView(activity), lastView);

        ksAd.show();
        ksAd.click();
        ksAd.startVideo();
        ksAd.pauseVideo();
        ksAd.resumeVideo();
        ksAd.endVideo();
        assertEquals(Arrays.asList("onRenderSuccess 320.0 1410.0", "onAdShow null 0", "onAdClick null 0", "onVideoAdStartPlay", "onVideoAdPaused",
                "onVideoAdContinuePlay", "onVideoAdComplete"), events);
    }

    @Test
    public void adxRendersWithItsSizeAndRenderPlaysOnTheMainLooper() {
        // The adx ad renders at once with its own 320 by 470 size, while render() only starts
        // playback through a post to the main looper.
        LiquidDrawVideoAd adxAd = new LiquidDrawVideoAd(RuntimeEnvironment.getApplication(), "adx-1", "Lumen", 15);
        UnionDrawVideoAd ad = new UnionDrawVideoAdImpl(adxAd, new AdInfo(), new UnionAdSlot(4300L, 0));
        listen(ad);
        assertEquals(Collections.singletonList("onRenderSuccess 320.0 470.0"), events);
        assertSame(adxAd.getView(), lastView);

        ad.render();
        assertFalse(adxAd.isPlaying());
        shadowOf(getMainLooper()).idle();
        assertTrue(adxAd.isPlaying());
    }

    @Test
    public void factsComeFromTheSourceAndItsAd() {
        ttAd();
        gdtAd();
        KsLoadManager.addDrawAd(UNIT + "ks", new KsDrawAd("Ks Lumen", 15000));
        List<UnionDrawVideoAd> ads = Arrays.asList(load("tt", 0, 0), load("gdt", 0, 0), load("ks", 0, 0),
                new UnionDrawVideoAdImpl(new LiquidDrawVideoAd(RuntimeEnvironment.getApplication(), "adx-1", "Adx Lumen", 12), new AdInfo(), new UnionAdSlot(4300L, 0)));
        String[] sources = {"tt", "gdt", "ks", "adx"};
        String[] titles = {"Tt Lumen", "Gdt Lumen", "Ks Lumen", "Adx Lumen"};
        String[] ids = {UNIT + "tt", UNIT + "gdt", UNIT + "ks", "adx-1"};
        double[] durations = {15.5, 15, 15, 12};
        for (int i = 0; i < ads.size(); i++) {
            UnionDrawVideoAd ad = ads.get(i);
            assertEquals(sources[i], ad.getSource());
            assertEquals(titles[i], ad.getTitle());
            assertEquals(ids[i], ad.getId());
            assertEquals(durations[i], ad.getVideoDuration(), 0);
        }
        UnionDrawVideoAd gdt = ads.get(1);
        assertEquals("12.5", gdt.getCpm());
        assertEquals("3", gdt.getWfSort());
        assertEquals("gdt", gdt.source());

        gdt.setAdInfo(null);
        assertEquals("0", gdt.getCpm());
        assertEquals(-1, gdt.getProType());
        assertNull(gdt.source());
    }

    @Test
    public void validityEndsAfter20MinutesOrTheAdsOwnValidTime() {
        gdtAd();
        KsLoadManager.addDrawAd(UNIT + "ks", new KsDrawAd("Ks Lumen", 15000));
        UnionDrawVideoAd byDefault = load("gdt", 0, 0);
        UnionDrawVideoAd own = load("ks", 0, 300000);

        idleFor(2999);
        assertEquals("2", byDefault.getCacheTime());
        idleFor(297000);
        assertTrue(own.isValid());
        idleFor(1);
        assertFalse(own.isValid());
        assertTrue(byDefault.isValid());
        idleFor(899999);
        assertTrue(byDefault.isValid());
        idleFor(1);
        assertFalse(byDefault.isValid());
    }

    @Test
    public void destroyStopsGdtAndTtFeedAds() {
        TTDrawFeedAd ttAd = ttAd();
        NativeUnifiedADData gdtAd = gdtAd();
        UnionDrawVideoAd tt = load("tt", 2, 0);
        UnionDrawVideoAd gdt = load("gdt", 2, 0);
        listen(tt);
        listen(gdt);
        ttAd.show();
        gdtAd.expose();

        tt.destroy();
        gdt.destroy();
        ttAd.show();
        gdtAd.expose();
        assertEquals(Arrays.asList("onRenderSuccess 0.0 0.0", "onRenderSuccess 0.0 0.0", "onAdShow null 0", "onAdShow null 0"), events);
    }

    @Test
    public void releaseCancelsTheCountdownAndDropsTheListeners() {
        TTDrawFeedAd ttAd = ttAd();
        UnionDrawVideoAd ad = load("tt", 1, 0);
        listen(ad);
        TextView time = ad.getDrawView().findViewById(R.id.ad_video_time);
        ttAd.startVideo();
        shadowOf(getMainLooper()).idle();
        assertEquals("15s", time.getText().toString());

        ad.release();
        idleFor(3000);
        assertEquals("15s", time.getText().toString());
        ttAd.show();
        ttAd.pauseVideo();
        assertEquals(Arrays.asList("onRenderSuccess 0.0 0.0", "onVideoAdStartPlay"), events);
    }
}
