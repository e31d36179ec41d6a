/*
 * Loads one draw-video ad for slot 9001 down a two-source waterfall and attaches an interaction
 * listener to whatever arrives. The SDK is initialised against a local report server, and the ad
 * setting the adx server would return is injected directly. Only the second source's fake network
 * holds an ad, so the loader has to fall through from tt to gdt. Loaded ads reach the load
 * listener only once the main looper runs, so the printing loop comes after the idle call.
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.report.ReportServer;
import com.lannevel.union.sdk.waterfall.WaterfallDrawVideoLoader;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The example: what an app does to load one draw-video ad down a waterfall and show it. Robolectric
 * stands in for the app; run it with mvn test -Dtest=DrawVideoExample.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawVideoExample {

    @Test
    public void loadAndShow() throws Exception {
        ReportServer reportServer = new ReportServer();
        // The map pairs the "gdt" source with its app id; the report server has to be running
        // before init because its URL is handed over here.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), Collections.singletonMap("gdt", "1200000001"), reportServer.getUrl());

        // What the adx server would send: slot 9001 tries tt first, then gdt.
        Long slotId = 9001L;
        // Each So holds source, unit id, waterfall sort, validity time in ms and cpm; tt gets
        // 600000 ms and cpm "12.5", gdt gets 300000 ms and cpm "8.0".
        List<So> waterfall = Arrays.asList(new So("tt", "tt-draw-1", 1, 600000L, "12.5"), new So("gdt", "gdt-draw-1", 2, 300000L, "8.0"));
        AdTool.getAdTool().getAdxManager().setAdSetting(new AdSetting(new AdSetting.Data(Collections.singletonList(
                new AdSetting.Data.As(slotId, new AdSetting.Data.As.Wf(waterfall))))));
        // tt has no ad; gdt has one.
        NativeUnifiedAD.addAd("gdt-draw-1", new NativeUnifiedADData("Lumen Puzzle", "http://127.0.0.1/icon.png", true, 2, 15000));

        // Scene 0 is the scene under which gdt draw ads show the app detail card.
        UnionAdSlot slot = new UnionAdSlot(slotId, 0);
        List<UnionDrawVideoAd> loaded = new ArrayList<>();
        // The loader gets its own ArrayList rather than the fixed-size list from Arrays.asList,
        // and onSourceReady starts the walk from the first source.
        new WaterfallDrawVideoLoader(slot, new ArrayList<>(waterfall), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                System.out.println("no ad: " + code + " " + msg);
            }

            @Override
            public void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads) {
                loaded.addAll(ads);
            }
        }).onSourceReady("example");
        // Delivery is queued on the main looper, so loaded stays empty until this runs.
        shadowOf(Looper.getMainLooper()).idle();

        for (UnionDrawVideoAd ad : loaded) {
            // For the gdt ad that filled, this prints cpm "8.0" and wf sort "2", both taken from
            // its So entry.
            System.out.println("source " + ad.getSource() + ", title " + ad.getTitle() + ", cpm " + ad.getCpm()
                    + ", wf sort " + ad.getWfSort() + ", valid " + ad.isValid());
            // For a gdt ad, setting this listener renders the view straight away, so "rendered"
            // prints during this call.
            ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClick(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    System.out.println("render failed: " + code + " " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    System.out.println("rendered " + view);
                }
            });
        }
        reportServer.stop();
    }
}
