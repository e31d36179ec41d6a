package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The views of a ks draw ad in scene 1: its countdown label.
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
