/*
 * Opens the add menu below the add button. The first click inflates the popup layout, wires its
 * add-device and create-scene entries to their listeners, stores the popup in the activity's
 * scenePopup and shows it. Later clicks reuse the stored popup. In both cases it shows as a
 * drop-down shifted 100 dp to the left of the anchor.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.search_result.ui.PopupDismissListener;

class SmartDeviceHomeActivity$15 implements View.OnClickListener {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$15(final SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View anchor) {
        if (this.activity.scenePopup == null) {
            final SmartDeviceHomeActivity activity = this.activity;
            // A null anchor returns before anything is built, so scenePopup stays null and the
            // next click tries again.
            if (anchor == null) {
                return;
            }
            final View popupView = LayoutInflater.from(activity).inflate(R.layout.view_tu_ya_device_scene_popupwindow, null);
            popupView.findViewById(R.id.tv_add_device).setOnClickListener(new SmartDeviceHomeActivity$20(activity));
            popupView.findViewById(R.id.tv_create_scene).setOnClickListener(new SmartDeviceHomeActivity$21(activity));
            // Storing the popup in the activity lets its two entry listeners dismiss it and lets
            // onKeyDown close it on back.
            activity.scenePopup = new PopupWindow(popupView);
            // The popup wraps its content in both dimensions.
            activity.scenePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.scenePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            activity.scenePopup.getContentView().setFocusable(true);
            activity.scenePopup.getContentView().setFocusableInTouchMode(true);
            activity.scenePopup.setOutsideTouchable(true);
            // The shared dismiss listener runs each time this popup closes.
            activity.scenePopup.setOnDismissListener(PopupDismissListener.SMART_DEVICE_HOME);
            // Passing -dp2px(100) as the x offset moves the popup 100 dp left of the anchor's left
            // edge. The reuse path below uses the same offset so the position stays the same.
            activity.scenePopup.showAsDropDown(anchor, -UiUtil.dp2px(activity, 100), 0);
            return;
        }
        this.activity.scenePopup.showAsDropDown(anchor, -UiUtil.dp2px(this.activity, 100), 0);
    }
}
