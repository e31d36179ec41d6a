package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.Map;

/**
 * Entry point of the union SDK: keeps the application context, the app id of each ad platform and
 * the address events are reported to.
 */
public final class AdUnionTool {
    private static final AdUnionTool AD_TOOL = new AdUnionTool();
    private Context context;
    private Map<String, String> appIds;
    private String reportUrl;

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return AD_TOOL;
    }

    /**
     * appIds maps a platform tag ("gdt", "ks", "tt") to the app id it was given. A null reportUrl
     * sends no events.
     */
    public void init(Context context, Map<String, String> appIds, String reportUrl) {
        this.context = context.getApplicationContext();
        this.appIds = appIds;
        this.reportUrl = reportUrl;
        ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        AdTool.getAdTool().init(this.context);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String platform) {
        return appIds == null ? null : appIds.get(platform);
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
