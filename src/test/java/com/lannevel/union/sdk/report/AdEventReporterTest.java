/*
 * Checks that events from a union draw ad reach a local report server as JSON bodies, one per
 * event, and that shows, closes and downloads are recorded in shared preferences. Each test starts
 * a ReportServer and passes its URL to the union tool. expressAd wraps a stub tt express ad in
 * UnionDrawVideoAdImpl, so the stub's event methods drive the reporting. await parses the expected
 * number of bodies, and names pulls out each event name. The server is stopped after every test.
 */
package com.lannevel.union.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.report.ReportServer;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adcallbacks.AdInfo;
import com.lannevel.union.sdk.adcallbacks.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.download.DownloadTracker;
import com.lannevel.union.sdk.stats.AdCloseRecorder;
import com.lannevel.union.sdk.stats.AdShowRecorder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {
    /**
     * Prefix for the ids and preference keys this class writes.
     */
    private static final String ID = "AdEventReporterTest-";
    private final Context context = RuntimeEnvironment.getApplication();
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        server = new ReportServer();
        // The third init argument is the report URL, so reports go to this server.
        init(server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawAdEventsReachTheServerOnceEachAndTheDownloadIsRecorded() throws Exception {
        AdInfo info = new AdInfo();
        info.posId = "512001";
        info.source = "tt";
        info.id = ID + "unit";
        info.appId = ID + "app";
        TTNativeExpressAd ad = expressAd(info);

        // These 11 calls give 8 bodies. show gives both show and exposure, startVideo adds none,
        // and the second download progress and the repeated finishDownload add none.
        ad.show();
        ad.startVideo();
        // The 50 ms between start and pause makes the reported play duration at least 50.
        Thread.sleep(50);
        ad.pauseVideo();
        ad.completeVideo();
        ad.failVideo(3, 7);
        ad.download(100, 10);
        ad.download(100, 60);
        ad.finishDownload(100);
        ad.finishDownload(100);
        ad.click();

        List<JSONObject> events = await(8);
        assertEquals(Arrays.asList("show", "exposure", "video_pause", "video_complete", "error",
                "download_start", "download_finish", "click"), names(events));
        for (JSONObject event : events) {
            assertEquals("512001", event.getString("posId"));
            // Error bodies carry the platform in place of source and id, so only posId is checked
            // for them.
            if (!event.getString("event").equals("error")) {
                assertEquals("tt", event.getString("source"));
                assertEquals(ID + "unit", event.getString("id"));
            }
        }
        long played = events.get(2).getLong("duration");
        assertTrue(String.valueOf(played), played >= 50 && played < 10000);
        JSONObject error = events.get(4);
        assertEquals("tt", error.getString("platform"));
        // The code is 60009, and the message "3:7" is the two failVideo arguments joined with a
        // colon.
        assertEquals(60009, error.getInt("code"));
        assertEquals("3:7", error.getString("message"));
        // The finished download is stored under the app id, with the unit id as its value.
        assertEquals(ID + "unit", prefs("union_app_downloads").getString(ID + "app", null));
    }

    @Test
    public void aDrawAdWithoutAdInfoStillSendsItsEvents() throws Exception {
        // With null ad info, every event is still sent, just without posId or id.
        TTNativeExpressAd ad = expressAd(null);

        ad.show();
        ad.finishDownload(100);

        List<JSONObject> events = await(3);
        assertEquals(Arrays.asList("show", "exposure", "download_finish"), names(events));
        for (JSONObject event : events) {
            assertFalse(event.toString(), event.has("posId") || event.has("id"));
        }
    }

    @Test
    public void withoutAWorkingUrlNothingIsSentAndNothingFails() throws Exception {
        AdInfo info = new AdInfo();
        info.posId = "512002";
        // A null URL and the URL of a stopped server must neither deliver nor throw. Only the
        // close sent after the live URL is restored arrives.
        init(null);
        AdEventReporter.reportShow(info);
        ReportServer dead = new ReportServer();
        String deadUrl = dead.getUrl();
        dead.stop();
        init(deadUrl);
        AdEventReporter.reportClick(info);
        init(server.getUrl());
        AdEventReporter.reportClose(info);

        assertEquals(Arrays.asList("close"), names(await(1)));
    }

    @Test
    public void recordersKeepShowsClosesAndDownloadsPerKey() {
        // Show counts go up per key: a is recorded twice, b once.
        AdShowRecorder.record(ID + "a");
        AdShowRecorder.record(ID + "a");
        AdShowRecorder.record(ID + "b");
        AdInfo info = new AdInfo();
        info.posId = ID + "pos";
        info.id = ID + "ad";
        long before = System.currentTimeMillis();
        // A close stores the current time under the posId.
        AdCloseRecorder.record(info);
        DownloadTracker.onDownloadFinished(ID + "key", info);

        assertEquals(2, prefs("union_ad_shows").getInt(ID + "a", 0));
        assertEquals(1, prefs("union_ad_shows").getInt(ID + "b", 0));
        long closed = prefs("union_ad_closes").getLong(ID + "pos", 0);
        assertTrue(closed >= before && closed <= System.currentTimeMillis());
        assertEquals(ID + "ad", prefs("union_app_downloads").getString(ID + "key", null));
    }

    private void init(String url) {
        AdUnionTool.getAdTool().init(context, null, url);
    }

    private TTNativeExpressAd expressAd(AdInfo info) {
        // A 320×640 stub express ad of the download interaction type.
        TTNativeExpressAd ad = new TTNativeExpressAd(context, 320, 640, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
        // The no-op interaction listener only gives the wrapper the listener it takes. The reports
        // come from the stub ad's events.
        new UnionDrawVideoAdImpl(ad, info, new UnionAdSlot(512000L, 0)).setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        return ad;
    }

    private List<JSONObject> await(int count) throws Exception {
        List<JSONObject> events = new ArrayList<>();
        // Parses the bodies in the order the server hands them over; 5000 is the wait limit given
        // to awaitBodies.
        for (String body : server.awaitBodies(count, 5000)) {
            events.add(new JSONObject(body));
        }
        return events;
    }

    private static List<String> names(List<JSONObject> events) throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : events) {
            names.add(event.getString("event"));
        }
        return names;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
