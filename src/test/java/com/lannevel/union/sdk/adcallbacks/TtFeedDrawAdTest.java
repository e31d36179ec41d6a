/*
 * Checks how a tt draw feed ad becomes a union draw video ad view in each scene. The tests cover
 * the text and layout built from the ad, the timed animations after render, the scene 1 countdown,
 * the scene 3 delayed info, and the download confirmation dialog. Each test queues a TTDrawFeedAd
 * under one unit id, then loads and shows it through the inherited helpers before inspecting the
 * view. The inherited events list records the listener callbacks in order. Click views registered
 * with the ad pass their taps into sdkClicks, so a test can tell which view reached the SDK.
 */
package com.lannevel.union.sdk.adcallbacks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionDrawVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtFeedDrawAdTest extends DrawAdEvents {
    /**
     * Each test queues its ad under this unit id, and the source built in load names the same id,
     * so the load finds that ad.
     */
    private static final String UNIT = "TtFeedDrawAdTest-tt";
    /**
     * Holds the views whose taps reached the SDK's click handling, in tap order. It is filled by
     * the listeners set in ttAd.
     */
    private final List<View> sdkClicks = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Sets up the union tool with the application context, an empty map of platform app ids
        // and a null report URL.
        AdUnionTool.getAdTool().init(context, Collections.emptyMap(), null);
    }

    /** A tt ad whose click views, as the SDK would, take taps: into sdkClicks. */
    private TTDrawFeedAd ttAd(String buttonText, int interactionType) {
        // 15.5 is the video length in seconds. The default-scene test expects a progress bar max
        // of 15500 (15.5 × 1000), and scene 1 starts its countdown at 15s.
        return new TTDrawFeedAd(context, "Lumen", "Puzzles daily", buttonText, interactionType, 15.5) {
            @Override
            public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener sdkListener) {
                super.registerViewForInteraction(container, clickViews, creativeViews, sdkListener);
                // These listeners are set after super's registration, so any listener set there is
                // replaced and every tap on a click view lands in sdkClicks.
                clickViews.forEach(v -> v.setOnClickListener(sdkClicks::add));
            }
        };
    }

    /**
     * Queues the ad under UNIT, loads slot 4100 with a single tt source at the given scene and
     * shows it, so the view is ready to inspect.
     */
    private UnionDrawVideoAd load(TTDrawFeedAd ttAd, int scene) {
        TTAdNative.addDrawFeedAd(UNIT, ttAd);
        UnionDrawVideoAd ad = load(4100L, scene, new So("tt", UNIT, 1, 0, "1"));
        show(ad);
        return ad;
    }

    @Test
    public void defaultSceneBuildsTheViewFromTheAd() {
        TTDrawFeedAd ttAd = ttAd(context.getString(R.string.view_detail), TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        View view = load(ttAd, 0).getDrawView();

        assertEquals("Lumen", text(view, R.id.user_nick_name));
        assertEquals("Lumen", text(view, R.id.tv_app_name));
        assertEquals("Puzzles daily", text(view, R.id.tv_app_desc));
        // The description is "Puzzles daily" plus " ad". "Puzzles daily" takes offsets 0–12 and
        // the space takes 13, so the logo span covers the "ad" at offsets 14 to 16.
        Spanned desc = (Spanned) ((TextView) view.findViewById(R.id.tv_desc)).getText();
        assertEquals("Puzzles daily ad", desc.toString());
        ImageSpan logo = desc.getSpans(0, desc.length(), ImageSpan.class)[0];
        assertEquals(14, desc.getSpanStart(logo));
        assertEquals(16, desc.getSpanEnd(logo));
        // A landing-page ad shows this text on both action views, while the download ad below
        // keeps its button text exactly as given.
        assertEquals("查看详情 >", text(view, R.id.btn_video_ad_action));
        assertEquals("查看详情 >", text(view, R.id.tv_video_ad_action));
        assertEquals(15500, ((ProgressBar) view.findViewById(R.id.pb_ad)).getMax());
        // The ad's own video view must be the first child of video_layout.
        assertSame(ttAd.getAdView(), ((ViewGroup) view.findViewById(R.id.video_layout)).getChildAt(0));

        View other = load(ttAd("立即下载", TTAdConstant.INTERACTION_TYPE_DOWNLOAD), 0).getDrawView();
        assertEquals("立即下载", text(other, R.id.btn_video_ad_action));
    }

    @Test
    public void renderReplaysTheDetailAndCloseSlidesTheCardOut() {
        UnionDrawVideoAd ad = load(ttAd("x", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE), 0);
        View button = ad.getDrawView().findViewById(R.id.btn_video_ad_action);
        View card = ad.getDrawView().findViewById(R.id.rl_ad_detail_card);
        View detail = ad.getDrawView().findViewById(R.id.ll_ad_detail);

        // Animation frames then wait for the idled clock instead of moving it on to their end.
        ShadowChoreographer.setPaused(true);
        // Timeline from render, in ms. The button appears at 3000 and turns selected at 5000 while
        // the card waits hidden at -1000. At 6600 the detail has slid to -1000 and the card is
        // visible. By 7000 the card has slid in to 0.
        ad.render();
        idleFor(2990);
        assertEquals(View.GONE, button.getVisibility());
        // 2990 ms plus 10 more pins the button's appearance to exactly 3000 ms.
        idleFor(10);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertFalse(button.isSelected());
        idleFor(2000);
        assertTrue(button.isSelected());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(-1000f, card.getTranslationX(), 0);
        idleFor(1600);
        assertEquals(-1000f, detail.getTranslationX(), 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        idleFor(400);
        assertEquals(0f, card.getTranslationX(), 0);

        // Close reverses the slide within 700 ms: the card returns to -1000 and the detail to 0.
        ad.getDrawView().findViewById(R.id.iv_close).performClick();
        idleFor(700);
        assertEquals(-1000f, card.getTranslationX(), 0);
        assertEquals(0f, detail.getTranslationX(), 0);
    }

    @Test
    public void releaseDuringTheDetailAnimationLetsItFinishOnItsViews() {
        UnionDrawVideoAd ad = load(ttAd("x", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE), 0);
        View button = ad.getDrawView().findViewById(R.id.btn_video_ad_action);

        ShadowChoreographer.setPaused(true);
        ad.render();
        idleFor(2000);
        // Release comes at 2000 ms, before the button appears at 3000. By 7100 ms the button is
        // still visible and selected, so the scheduled steps still run on the views.
        ad.release();
        idleFor(5100);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isSelected());
    }

    @Test
    public void sceneOneCountsDownFromTheDurationAndStopsOnPause() {
        TTDrawFeedAd ttAd = ttAd("x", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        View view = load(ttAd, 1).getDrawView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.adInfoContainer).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_video_time).getVisibility());
        assertEquals(context.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));

        ttAd.startVideo();
        // Idling once runs the start callback, so the counter shows the full 15s straight away.
        shadowOf(getMainLooper()).idle();
        assertEquals("15s", text(view, R.id.ad_video_time));
        idleFor(2000);
        // The counter drops one second per second: 15s minus 2000 ms gives 13s.
        assertEquals("13s", text(view, R.id.ad_video_time));
        ttAd.pauseVideo();
        // After the pause, 3000 more ms leave the counter frozen at 13s.
        idleFor(3000);
        assertEquals("13s", text(view, R.id.ad_video_time));
        assertEquals(Arrays.asList("onVideoAdStartPlay", "onVideoAdPaused"), events);
    }

    @Test
    public void sceneThreeShowsTheInfo3500msAfterExposure() {
        TTDrawFeedAd ttAd = ttAd("x", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE);
        View view = load(ttAd, 3).getDrawView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        View info = view.findViewById(R.id.adInfoContainer);
        assertEquals(View.GONE, info.getVisibility());

        ttAd.show();
        // 3490 ms plus 10 more pins the info's appearance to exactly 3500 ms after show.
        idleFor(3490);
        assertEquals(View.GONE, info.getVisibility());
        idleFor(10);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(Collections.singletonList("onAdShow null 0"), events);
    }

    @Test
    public void downloadAdTitleAsksBeforeClickingTheAction() {
        Robolectric.buildActivity(Activity.class).setup();
        View view = load(ttAd("x", TTAdConstant.INTERACTION_TYPE_DOWNLOAD), 2).getDrawView();

        // For a download-type ad in scene 2, a title tap first opens a dialog. Cancel closes it
        // and sends nothing to the SDK.
        view.findViewById(R.id.layoutTitle).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(sdkClicks.isEmpty());

        view.findViewById(R.id.layoutTitle).performClick();
        // Confirming sends a click on layoutAction to the SDK, not on the title that was tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_download).performClick();
        assertEquals(Collections.singletonList(view.findViewById(R.id.layoutAction)), sdkClicks);
        // The 4 after onTitleClick is the download interaction type.
        assertEquals(Arrays.asList("onTitleClick 4", "onCancel", "onTitleClick 4", "onDownload"), events);

        // A landing-page ad's title tap goes straight to the SDK as the title view and opens no
        // dialog, so the shown count stays at the two from above.
        View landing = load(ttAd("x", TTAdConstant.INTERACTION_TYPE_LANDING_PAGE), 2).getDrawView();
        landing.findViewById(R.id.layoutTitle).performClick();
        assertSame(landing.findViewById(R.id.layoutTitle), sdkClicks.get(1));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
