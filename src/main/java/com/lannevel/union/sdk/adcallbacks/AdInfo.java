package com.lannevel.union.sdk.adcallbacks;

/**
 * What is known of one loaded ad.
 */
public class AdInfo {
    public String id;
    public String title;
    public String appName;
    public String iconUrl;
    public String cpm;
    public String wfSort;
    public String source;
    public String platform;
    public String posId;
    public String appId;
    public String recordKey;
    public String downloadKey;
    public int proType;
    /**
     * In ms.
     */
    public double videoDuration;
    /**
     * How long the ad stays valid, in ms.
     */
    public long validDuration;
    public long timestamp;
}
