package com.lannevel.union.sdk;

/**
 * A reward video ad, as callers hand it in.
 */
public interface UnionRewardVideoAd {
}
