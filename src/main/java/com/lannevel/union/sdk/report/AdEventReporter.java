/*
 * Each event is built as a map by event(), gets its extra fields, and goes to send(), which
 * serialises it and queues the POST on a single worker. The on* methods forward to their report*
 * twins, so both names produce the same event.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.adcallbacks.AdInfo;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts each ad event as one JSON object to AdUnionTool's report URL, in order, on a background
 * thread. Nothing is sent without a URL, and a failed post is dropped.
 */
public final class AdEventReporter {
    /**
     * One worker thread, so posts go out one at a time in submission order, and a slow server
     * delays every later event.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    private AdEventReporter() {
    }

    public static void reportShow(AdInfo adInfo) {
        send(event("show", adInfo));
    }

    public static void reportExposure(AdInfo adInfo) {
        send(event("exposure", adInfo));
    }

    public static void reportClick(AdInfo adInfo) {
        send(event("click", adInfo));
    }

    public static void onAdClick(AdInfo adInfo) {
        reportClick(adInfo);
    }

    public static void reportClose(AdInfo adInfo) {
        send(event("close", adInfo));
    }

    /**
     * duration: the milliseconds played since the video last started.
     */
    public static void reportVideoPause(AdInfo adInfo, long duration) {
        Map<String, Object> event = event("video_pause", adInfo);
        // Example: reportVideoPause(ad, 3200) sends event video_pause with the ad's posId, source,
        // platform and id, plus duration 3200.
        event.put("duration", duration);
        send(event);
    }

    public static void onVideoComplete(AdInfo adInfo) {
        send(event("video_complete", adInfo));
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        send(event("download_start", adInfo));
    }

    public static void onDownloadStart(AdInfo adInfo) {
        reportDownloadStart(adInfo);
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        send(event("download_finish", adInfo));
    }

    public static void onDownloadFinish(AdInfo adInfo) {
        reportDownloadFinish(adInfo);
    }

    public static void reportError(String posId, String platform, int code, String msg) {
        // Passes null so event() sets only the event name; posId and platform come from the
        // arguments instead, and source and id are left out.
        Map<String, Object> event = event("error", null);
        event.put("posId", posId);
        event.put("platform", platform);
        event.put("code", code);
        event.put("message", msg);
        send(event);
    }

    private static Map<String, Object> event(String name, AdInfo adInfo) {
        // LinkedHashMap keeps the fields in insertion order: event first, then the ad's fields,
        // then any extras.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", name);
        if (adInfo != null) {
            event.put("posId", adInfo.posId);
            event.put("source", adInfo.source);
            event.put("platform", adInfo.platform);
            event.put("id", adInfo.id);
        }
        return event;
    }

    private static void send(Map<String, Object> event) {
        // The URL is read when each event is sent, so events reported before it is set are lost
        // rather than queued.
        String reportUrl = AdUnionTool.getAdTool().getReportUrl();
        if (reportUrl == null) {
            return;
        }
        // Serialised on the calling thread, so the worker only sends bytes already fixed at report
        // time.
        byte[] body = new JSONObject(event).toString().getBytes(StandardCharsets.UTF_8);
        SENDER.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(reportUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                // Reading the response code completes the request and waits for the server's
                // answer; the code itself is ignored.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                // dropped: a report is not worth a retry
            }
        });
    }
}
