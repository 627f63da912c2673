/*
 * Routes clicks from two views of ConnectNetworkActivity through one listener class: clickType 0
 * calls the toolbar back handler, and any other value calls the password visibility handler, each
 * with the activity and the clicked view.
 */
package com.calverex.smart.camera.wifiswitch.activity;

import android.view.View;

public final class ConnectNetworkClickListener implements View.OnClickListener {
    public final int clickType;
    public final ConnectNetworkActivity activity;

    public ConnectNetworkClickListener(ConnectNetworkActivity connectNetworkActivity, int type) {
        this.clickType = type;
        this.activity = connectNetworkActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                ConnectNetworkActivity.onToolbarBackClick(this.activity, view);
                return;
            }
        }
        ConnectNetworkActivity.onPasswordVisibilityClick(this.activity, view);
    }
}
