/*
 * Handles the add-device entry of the add menu. It closes the menu and opens the
 * /view/rangeHoodSelectList route, passing the current tuyaHomeId and kitchenHomeId as extras.
 * Navigation only happens when scenePopup exists.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;

class SmartDeviceHomeActivity$20 implements View.OnClickListener {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$20(final SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        PopupWindow popup = this.activity.scenePopup;
        if (popup != null) {
            popup.dismiss();
            ARouter.getInstance().build("/view/rangeHoodSelectList").withLong("key_tu_ya_home_id", this.activity.tuyaHomeId).withString("key_kitchen_home_id", this.activity.kitchenHomeId).navigation();
        }
    }
}
