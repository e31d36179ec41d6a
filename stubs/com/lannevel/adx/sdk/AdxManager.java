// Stand-in for the maker's adx SDK (not available here): answers from the AdSetting that a run
// hands it, in place of the settings the adx server would send.
package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting;

import java.util.ArrayList;
import java.util.List;

public final class AdxManager {
    private AdSetting adSetting;

    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    /** The slot's waterfall, empty for a slot the setting does not name. */
    public List<AdSetting.Data.As.Wf.So> getWaterfall(Long slotId) {
        if (adSetting != null) {
            for (AdSetting.Data.As as : adSetting.getData().getAs()) {
                if (as.getId().equals(slotId)) {
                    return as.getWf().getSo();
                }
            }
        }
        return new ArrayList<>();
    }

    /** The unit id of the slot's first source on that platform, or null. */
    public String getAdUnitId(Long slotId, String platform) {
        for (AdSetting.Data.As.Wf.So so : getWaterfall(slotId)) {
            if (so.getId().equals(platform)) {
                return so.getSi();
            }
        }
        return null;
    }
}
