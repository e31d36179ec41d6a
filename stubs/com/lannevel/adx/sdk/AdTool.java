// Stand-in for the maker's adx SDK (not available here): its entry point, holding the app's
// context and the adx manager.
package com.lannevel.adx.sdk;

import android.content.Context;

public final class AdTool {
    private static final AdTool AD_TOOL = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return AD_TOOL;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
