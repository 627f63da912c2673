/*
 * Handles the create-scene entry of the add menu. It starts addScene and then closes the menu, and
 * does nothing if scenePopup was never created.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.view.View;

class SmartDeviceHomeActivity$21 implements View.OnClickListener {
    public final SmartDeviceHomeActivity activity;

    public SmartDeviceHomeActivity$21(final SmartDeviceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (this.activity.scenePopup != null) {
            this.activity.addScene();
            this.activity.scenePopup.dismiss();
        }
    }
}
