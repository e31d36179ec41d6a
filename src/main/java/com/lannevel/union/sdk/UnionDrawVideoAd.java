/*
 * Common surface for draw-video ads from different SDKs, with nested listeners that carry load
 * results, interaction, video playback and custom item clicks back to the app. The adapter loaders
 * hand over a whole list of these through UnionDrawVideoAdListener, or a code and message through
 * onError.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.adcallbacks.AdInfo;

import java.util.List;

/**
 * One draw-video ad, whatever SDK it came from.
 */
public interface UnionDrawVideoAd {
    interface UnionDrawVideoAdListener {
        /**
         * Reached only when the waterfall is null or exhausted; otherwise an SDK error moves
         * loading on to the next source.
         */
        void onError(int code, String msg);

        /**
         * Gets every ad of one SDK response together, in the order the SDK returned them; an empty
         * response arrives as an empty list.
         */
        void onDrawVideoAdLoad(List<UnionDrawVideoAd> ads);
    }

    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    interface CustomItemClickListener {
        void onTitleClick(int type);

        void onCancel();

        void onDownload();
    }

    void destroy();

    AdInfo getAdInfo();

    String getCacheTime();

    String getCpm();

    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener listener);

    String source();
}
