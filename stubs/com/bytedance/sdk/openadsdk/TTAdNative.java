// Stand-in for the tt ad SDK (not available here): its loader of draw feed ads, serving the ads
// that a run puts in under a code id, in order, one a request.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class TTAdNative {
    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    private static final Map<String, Queue<TTDrawFeedAd>> INVENTORY = new HashMap<>();

    private TTAdNative() {
    }

    public static void addDrawFeedAd(String codeId, TTDrawFeedAd ad) {
        INVENTORY.computeIfAbsent(codeId, k -> new ArrayDeque<>()).add(ad);
    }

    public static void loadDrawFeedAd(String codeId, DrawFeedAdListener listener) {
        Queue<TTDrawFeedAd> ads = INVENTORY.get(codeId);
        if (ads == null || ads.isEmpty()) {
            listener.onError(20001, "no ad for " + codeId);
            return;
        }
        List<TTDrawFeedAd> loaded = new ArrayList<>();
        loaded.add(ads.poll());
        listener.onDrawFeedAdLoad(loaded);
    }
}
