// Stand-in for the ks ad SDK (not available here): its loader of draw ads, serving the ads that a
// run puts in under a position id, in order, one a request.
package com.kwad.sdk.api;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class KsLoadManager {
    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    private static final Map<String, Queue<KsDrawAd>> INVENTORY = new HashMap<>();

    private KsLoadManager() {
    }

    public static void addDrawAd(String posId, KsDrawAd ad) {
        INVENTORY.computeIfAbsent(posId, k -> new ArrayDeque<>()).add(ad);
    }

    public static void loadDrawAd(String posId, DrawAdListener listener) {
        Queue<KsDrawAd> ads = INVENTORY.get(posId);
        if (ads == null || ads.isEmpty()) {
            listener.onError(40003, "no ad for " + posId);
            return;
        }
        List<KsDrawAd> loaded = new ArrayList<>();
        loaded.add(ads.poll());
        listener.onDrawAdLoad(loaded);
    }
}
