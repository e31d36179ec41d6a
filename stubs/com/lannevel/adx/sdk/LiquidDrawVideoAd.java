// Stand-in for the maker's adx SDK (not available here): a draw video ad holding what the run
// gives it; it renders to a view the size of the screen and plays when started.
package com.lannevel.adx.sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

public class LiquidDrawVideoAd {
    public interface InteractionListener {
        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);
    }

    private final String id;
    private final String title;
    private final double duration;
    private final View view;
    private boolean playing;
    private InteractionListener listener;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.view = new FrameLayout(context);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public View getView() {
        return view;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        listener.onRenderSuccess(view, metrics.widthPixels, metrics.heightPixels);
    }

    public void startVideo() {
        playing = true;
    }

    public void destroy() {
        playing = false;
        listener = null;
    }
}
