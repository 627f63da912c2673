/*
 * Opens the full-screen image viewer when an image on the planned speed detail screen is tapped.
 * It passes every image URL, the tapped position, and the opening activity's hashCode as route
 * extras.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public final class PlannedSpeedImageClickListener implements View.OnClickListener {
    public final PlannedSpeedDetailActivity activity;
    public final ArrayList imageUrls;
    public final int position;

    public PlannedSpeedImageClickListener(PlannedSpeedDetailActivity activity, ArrayList imageUrls, int position) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        ARouter.getInstance().build("/view/bigImage").withStringArrayList("big_image_view_url_list", imageUrls).withInt("big_image_view_current_position", position).withInt("big_image_view_befor_hascode", activity.hashCode()).navigation();
    }

}
