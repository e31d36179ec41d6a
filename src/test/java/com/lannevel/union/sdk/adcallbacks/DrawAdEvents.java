package com.lannevel.union.sdk.adcallbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionDrawVideoAd.CustomItemClickListener;
import com.lannevel.union.sdk.UnionDrawVideoAd.InteractionListener;
import com.lannevel.union.sdk.UnionDrawVideoAd.VideoListener;
import com.lannevel.union.sdk.waterfall.WaterfallDrawVideoLoader;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the draw-ad tests share: one listener for all three listener types that records each call into events
 * (method name and arguments, a view argument going into lastView instead), one-source loading and looper idling.
 */
abstract class DrawAdEvents {
    final List<String> events = new ArrayList<>();
    View lastView;
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{InteractionListener.class,
            VideoListener.class, CustomItemClickListener.class}, (proxy, method, args) -> {
        StringBuilder event = new StringBuilder(method.getName());
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof View) {
                lastView = (View) arg;
            } else {
                event.append(' ').append(arg);
            }
        }
        events.add(event.toString());
        return null;
    });

    /** The ad a waterfall of just source gives for the slot, once the main looper has run. */
    static UnionDrawVideoAd load(long slotId, int scene, So source) {
        List<UnionDrawVideoAd> ads = new ArrayList<>();
        new WaterfallDrawVideoLoader(new UnionAdSlot(slotId, scene), new ArrayList<>(Arrays.asList(source)),
                new UnionDrawVideoAd.UnionDrawVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onDrawVideoAdLoad(List<UnionDrawVideoAd> loaded) {
                        ads.addAll(loaded);
                    }
                }).onSourceReady("test");
        shadowOf(getMainLooper()).idle();
        return ads.get(0);
    }

    void listen(UnionDrawVideoAd ad) {
        ad.setVideoListener((VideoListener) listener);
        ad.setCustomItemClickListener((CustomItemClickListener) listener);
        ad.setInteractionListener((InteractionListener) listener);
    }

    /** Listens to a tt feed or gdt ad, whose view renders as soon as there is a listener, and returns that view. */
    View show(UnionDrawVideoAd ad) {
        listen(ad);
        assertEquals("onRenderSuccess 0.0 0.0", events.remove(events.size() - 1));
        assertSame(lastView, ad.getDrawView());
        return lastView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Moves the clock on 10ms at a time, for a paused choreographer's animation frames to run along the way. */
    static void idleFor(long ms) {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
        }
    }
}
