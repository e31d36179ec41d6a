package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.adcallbacks.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's own dialogs.
 */
public final class UnionSDKDialog {

    private UnionSDKDialog() {
    }

    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }

    /**
     * Builds, without showing it, the dialog that asks whether to download the ad's app. It belongs
     * to the current activity when there is one, as a window shown on a device needs one.
     */
    public static Dialog showDownloadSureDialog(Context context, OnDownloadDialogBtnClickListener listener, AdInfo adInfo) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        Dialog dialog = new Dialog(activity != null ? activity : context);
        View view = View.inflate(context, R.layout.dialog_download_sure, null);
        dialog.setContentView(view);
        Glide.with(context).load(adInfo.iconUrl).into((ImageView) view.findViewById(R.id.iv_dialog_app_icon));
        ((TextView) view.findViewById(R.id.tv_dialog_app_name)).setText(adInfo.appName);
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
        view.findViewById(R.id.btn_dialog_download).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onDownload();
        });
        return dialog;
    }
}
