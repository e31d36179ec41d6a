// Stand-in for the baidu ad SDK (not available here): a native ad bound to the app's views, whose
// methods below fire the events the SDK would send.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public class NativeResponse {
    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();

        void adActReward(int reward);

        void adActRewardSuccess();
    }

    private AdInteractionListener listener;

    /** A tap on a click or creative view is a click on the ad. */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
    }

    public void expose() {
        listener.onADExposed();
    }
}
