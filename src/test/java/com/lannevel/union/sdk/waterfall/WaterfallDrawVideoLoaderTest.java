/*
 * Checks how WaterfallDrawVideoLoader walks a slot's ordered sources across the tt, ks and gdt
 * stubs. The tests cover falling through to the first source that fills, erroring once when none
 * fill, loading a named SDK directly, and preloading the next ad on each exposure. They also check
 * that a tt ad's app name and app id reach the download dialog and download record. setting
 * installs a one-slot AdSetting and returns its own copy of the sources, which the loader
 * consumes. listener collects loaded ads and error codes, and tests idle the main looper before
 * asserting.
 */
package com.lannevel.union.sdk.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.preload.AdPreloadManager;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WaterfallDrawVideoLoaderTest {
    private static final String U = "WaterfallDrawVideoLoaderTest-";
    /**
     * Ads passed to onDrawVideoAdLoad, in order; read by every test.
     */
    private final List<UnionDrawVideoAd> ads = new ArrayList<>();
    /**
     * Error codes passed to onError, in order.
     */
    private final List<Integer> errors = new ArrayList<>();
    private final UnionDrawVideoAd.UnionDrawVideoAdListener listener = new UnionDrawVideoAd.UnionDrawVideoAdListener() {
        @Override
        public void onError(int code, String msg) {
            errors.add(code);
        }

        @Override
        public void onDrawVideoAdLoad(List<UnionDrawVideoAd> loaded) {
            ads.addAll(loaded);
        }
    };

    @Before
    public void setUp() {
        // The gdt app id is given here so the direct gdt load can copy it into the slot.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("gdt", U + "app"), null);
    }

    /**
     * Installs these sources as the only slot in the ad setting. It returns a separate mutable
     * list because the loader removes sources from the list it is given.
     */
    private static List<So> setting(long slotId, So... sources) {
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting(new AdSetting.Data(Collections.singletonList(
                new As(slotId, new As.Wf(new ArrayList<>(Arrays.asList(sources))))))));
        return new ArrayList<>(Arrays.asList(sources));
    }

    /**
     * A proxy whose methods all return null, for tests that only need some interaction listener
     * set.
     */
    private static UnionDrawVideoAd.InteractionListener anyInteractionListener() {
        return (UnionDrawVideoAd.InteractionListener) Proxy.newProxyInstance(WaterfallDrawVideoLoaderTest.class.getClassLoader(),
                new Class<?>[]{UnionDrawVideoAd.InteractionListener.class}, (p, m, a) -> null);
    }

    private static NativeUnifiedADData gdtAd() {
        return new NativeUnifiedADData("gdt", "http://127.0.0.1:1/icon.png", false, 2, 15000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waterfallFallsThroughEmptySourcesToTheFirstThatFills() throws InterruptedException {
        List<So> sources = setting(3001L, new So("tt", U + "w-tt", 1, 0, "9"),
                new So("ks", U + "w-ks", 2, 0, "8"), new So("gdt", U + "w-gdt", 3, 1, "7.5"));
        NativeUnifiedAD.addAd(U + "w-gdt", gdtAd());

        // tt and ks have no queued ad, so the load falls through to the third source, gdt.
        new WaterfallDrawVideoLoader(new UnionAdSlot(3001L, 0), sources, listener).onSourceReady("m");
        idle();

        assertEquals(0, errors.size());
        assertEquals(1, ads.size());
        UnionDrawVideoAd ad = ads.get(0);
        assertEquals("gdt", ad.getSource());
        assertEquals(U + "w-gdt", ad.getId());
        // The ad reports the sort 3 and cpm "7.5" of the source that filled it.
        assertEquals("3", ad.getWfSort());
        assertEquals("7.5", ad.getCpm());
        // With 1 as the gdt source's fourth value, the ad is no longer valid 5 ms after loading.
        Thread.sleep(5);
        assertFalse(ad.isValid());
    }

    @Test
    public void emptyWaterfallStepsOneSourceAtATimeThenErrorsOnce() {
        List<So> sources = setting(3002L, new So("gdt", U + "e-gdt", 1, 0, "3"),
                new So("ks", U + "e-ks", 2, 0, "2"), new So("tt", U + "e-tt", 3, 0, "1"));
        WaterfallDrawVideoLoader loader = new WaterfallDrawVideoLoader(new UnionAdSlot(3002L, 0), sources, listener);

        // onSourceReady takes only the first source off the list right away, so the count drops
        // from 3 to 2. The rest are tried as the looper idles.
        loader.onSourceReady("m");
        assertEquals(2, sources.size());
        assertFalse(loader.isExhausted());
        idle();

        assertTrue(loader.isExhausted());
        // After all three sources come up empty, a single error 20001 is reported and the loader
        // is exhausted.
        assertEquals(Collections.singletonList(20001), errors);
        assertTrue(ads.isEmpty());
    }

    @Test
    public void directLoadAsksTheNamedSdkWithoutFallback() {
        setting(3003L, new So("tt", U + "d-tt", 1, 0, "1"), new So("ks", U + "d-ks", 2, 0, "1"), new So("gdt", U + "d-gdt", 3, 0, "1"));
        NativeUnifiedAD.addAd(U + "d-gdt", gdtAd());
        KsLoadManager.addDrawAd(U + "d-ks", new KsDrawAd("ks", 15000));
        TTAdNative.addDrawFeedAd(U + "d-tt", new TTDrawFeedAd(RuntimeEnvironment.getApplication(), "tt", "d", "b", 3, 15));
        UnionAdSlot slot = new UnionAdSlot(3003L, 0);
        WaterfallDrawVideoLoader loader = new WaterfallDrawVideoLoader(slot, null, listener);

        // "__sdk__gdt" loads gdt and copies the gdt app id into the slot. "__sdk__ks" loads ks,
        // and any other id loads tt and sets the slot's unit id to the tt unit.
        loader.loadAd("__sdk__gdt", "m");
        assertEquals(U + "app", slot.getAppId());
        loader.loadAd("__sdk__ks", "m");
        loader.loadAd("anything", "m");

        assertEquals(3, ads.size());
        assertEquals(Arrays.asList("gdt", "ks", "tt"), Arrays.asList(ads.get(0).getSource(), ads.get(1).getSource(), ads.get(2).getSource()));
        assertEquals(U + "d-ks", ads.get(1).getId());
        assertEquals(U + "d-tt", slot.getUnitId());

        // tt has an ad queued again but ks has none left. The direct ks load reports error 40003
        // and does not fall back to tt, so ads stays at 3.
        TTAdNative.addDrawFeedAd(U + "d-tt", new TTDrawFeedAd(RuntimeEnvironment.getApplication(), "tt", "d", "b", 3, 15));
        loader.loadAd("__sdk__ks", "m");
        idle();
        assertEquals(Collections.singletonList(40003), errors);
        assertEquals(3, ads.size());
    }

    @Test
    public void eachExposurePreloadsTheSlotsNextAdHandedOverOnce() throws InterruptedException {
        // The gdt source's fourth value is 60000. One ad is shown and three more are queued for
        // preloading.
        List<So> sources = setting(3004L, new So("tt", U + "p-tt", 1, 0, "1"), new So("gdt", U + "p-gdt", 2, 60000L, "1"));
        NativeUnifiedADData shown = gdtAd();
        NativeUnifiedAD.addAd(U + "p-gdt", shown);
        for (int i = 0; i < 3; i++) {
            NativeUnifiedAD.addAd(U + "p-gdt", gdtAd());
        }
        new WaterfallDrawVideoLoader(new UnionAdSlot(3004L, 0), sources, listener).onSourceReady("m");
        idle();
        ads.get(0).setInteractionListener(anyInteractionListener());

        // Each exposure preloads another ad for slot 3004. getDrawAd hands it out once and then
        // gives null.
        shown.expose();
        idle();
        UnionDrawVideoAd next = AdPreloadManager.getInstance().getDrawAd(3004L);
        assertNotNull(next);
        assertNotSame(ads.get(0), next);
        assertNull(AdPreloadManager.getInstance().getDrawAd(3004L));

        shown.expose();
        idle();
        assertNotNull(AdPreloadManager.getInstance().getDrawAd(3004L));

        // The setting is replaced with a gdt source whose fourth value is 1. The ad preloaded on
        // this exposure is no longer handed out 5 ms later.
        setting(3004L, new So("gdt", U + "p-gdt", 1, 1, "1"));
        shown.expose();
        idle();
        Thread.sleep(5);
        assertNull(AdPreloadManager.getInstance().getDrawAd(3004L));
    }

    @Test
    public void aLoadedTtAdNamesItsAppInTheDownloadDialogAndKeepsItsDownloadUnderTheTtAppId() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> appIds = new HashMap<>();
        appIds.put("tt", U + "tt-app");
        // Re-initialises with a tt app id, which the finished download is stored under below.
        AdUnionTool.getAdTool().init(context, appIds, null);
        Robolectric.buildActivity(Activity.class).setup();
        TTDrawFeedAd ttAd = new TTDrawFeedAd(context, "Lumen", "d", "b", TTAdConstant.INTERACTION_TYPE_DOWNLOAD, 15);
        ttAd.setIcon(new TTImage("http://127.0.0.1:1/lumen.png"));
        TTAdNative.addDrawFeedAd(U + "i-tt", ttAd);
        new WaterfallDrawVideoLoader(new UnionAdSlot(3005L, 2), setting(3005L, new So("tt", U + "i-tt", 1, 0, "1")), listener).onSourceReady("m");
        idle();
        UnionDrawVideoAd ad = ads.get(0);
        ad.setInteractionListener(anyInteractionListener());

        ad.getDrawView().findViewById(R.id.layoutTitle).performClick();
        // The dialog names the app by the tt ad's title, "Lumen".
        assertEquals("Lumen", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_app_name)).getText().toString());
        assertEquals("http://127.0.0.1:1/lumen.png", ad.getAdInfo().iconUrl);
        ttAd.finishDownload(100);
        // The download record's key is the tt app id from init, and its value is the unit id.
        assertEquals(U + "i-tt", context.getSharedPreferences("union_app_downloads", Context.MODE_PRIVATE).getString(U + "tt-app", null));
    }
}
