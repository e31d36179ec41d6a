package com.lannevel.union.sdk;

/**
 * Full-screen video ads; holds the listener their events reach the app through.
 */
public interface UnionFullScreenVideoAd {
    interface UnionFullScreenAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean verified, int amount, String name);
    }
}
