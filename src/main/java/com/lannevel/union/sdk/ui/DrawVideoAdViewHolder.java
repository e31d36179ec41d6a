/*
 * Looks up each view of an inflated ad item once by id and keeps it in a public field, so binding
 * code can set text, images and clicks without searching the tree again.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_ad_draw_video: a tt feed ad in the default scene.
 */
public class DrawVideoAdViewHolder {
    /**
     * The fields are public and mutable; nothing here changes them after the constructor.
     */
    public FrameLayout layout_container_ad;
    public FrameLayout video_layout;
    public ImageView img_thumb;
    public ImageView iv_head_icon;
    public TextView user_nick_name;
    public TextView tv_desc;
    public LinearLayout ll_ad_detail;
    public TextView btn_video_ad_action;
    public ProgressBar pb_ad;
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public ImageView iv_close;

    /**
     * view must be the inflated item root; findViewById returns null for an id that is not in that
     * tree, and the field stays null.
     */
    public DrawVideoAdViewHolder(View view) {
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        pb_ad = view.findViewById(R.id.pb_ad);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        // A layout without iv_close leaves this field null, and a later setOnClickListener on it
        // would throw.
        iv_close = view.findViewById(R.id.iv_close);
    }
}
