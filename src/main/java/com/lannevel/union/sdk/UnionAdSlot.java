/*
 * Holds one slot's id and scene, fixed at construction, and mutable per-source values set through
 * setters before a loader reads them. The loaders request ads with the slot's unit id, and the gdt
 * loader also uses its app id. DrawAdLoads.adInfo then copies the slot id, unit id, cpm, wf_sort
 * and valid_time into each loaded ad's AdInfo.
 */
package com.lannevel.union.sdk;

/**
 * One ad slot, and the waterfall values of the source it is being loaded from.
 */
public final class UnionAdSlot {
    private final Long slotId;
    private final int scene;
    /**
     * Only the gdt loader passes this to its SDK; AdInfo.appId comes from AdUnionTool instead, so
     * the two can differ.
     */
    private String appId;
    private String unitId;
    private String wf_sort;
    private String wf_switch;
    /**
     * Kept as a string and copied into AdInfo.cpm unparsed.
     */
    private String cpm;
    /**
     * How long a loaded ad stays valid, in ms.
     */
    private long valid_time;

    public UnionAdSlot(Long slotId, int scene) {
        this.slotId = slotId;
        this.scene = scene;
    }

    /**
     * A null id becomes the text "null" in AdInfo.posId, through String.valueOf.
     */
    public Long getSlotId() {
        return slotId;
    }

    public int getScene() {
        return scene;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public String getWf_switch() {
        return wf_switch;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }
}
