package com.lannevel.union.sdk.adcallbacks;

import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * Download-window, privacy, permission and function events are all accepted and ignored.
 */
public final class AdRenderHelper$2 implements ExpressResponse.ExpressAdDownloadWindowListener {
    final AdRenderHelper outer;

    public AdRenderHelper$2(AdRenderHelper outer) {
        this.outer = outer;
    }

    @Override
    public final void adDownloadWindowShow() {
    }

    @Override
    public final void adDownloadWindowClose() {
    }

    @Override
    public final void onADPrivacyClick() {
    }

    @Override
    public final void onADPermissionShow() {
    }

    @Override
    public final void onADPermissionClose() {
    }

    @Override
    public final void onADFunctionClick() {
    }
}
