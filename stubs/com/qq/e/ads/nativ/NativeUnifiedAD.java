// Stand-in for the gdt ad SDK (not available here): its loader of native ads, serving the ads that
// a run puts in under a position id, in order, one a request.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class NativeUnifiedAD {
    public interface NativeADUnifiedListener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }

    private static final Map<String, Queue<NativeUnifiedADData>> INVENTORY = new HashMap<>();

    private NativeUnifiedAD() {
    }

    public static void addAd(String posId, NativeUnifiedADData ad) {
        INVENTORY.computeIfAbsent(posId, k -> new ArrayDeque<>()).add(ad);
    }

    /** The app id names the app to the gdt server; the stand-in has no server to tell. */
    public static void loadData(String appId, String posId, NativeADUnifiedListener listener) {
        Queue<NativeUnifiedADData> ads = INVENTORY.get(posId);
        if (ads == null || ads.isEmpty()) {
            listener.onNoAD(new AdError(5004, "no ad for " + posId));
            return;
        }
        List<NativeUnifiedADData> loaded = new ArrayList<>();
        loaded.add(ads.poll());
        listener.onADLoaded(loaded);
    }
}
