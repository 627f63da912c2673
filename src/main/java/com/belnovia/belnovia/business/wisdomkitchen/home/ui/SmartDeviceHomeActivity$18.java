/*
 * Closes the home-list popup when its view is clicked. If the popup has not been created yet,
 * nothing happens.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;
import android.widget.PopupWindow;

class SmartDeviceHomeActivity$18 implements View.OnClickListener {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$18(final SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        PopupWindow popup = this.activity.homeListPopup;
        if (popup != null) {
            popup.dismiss();
        }
    }
}
