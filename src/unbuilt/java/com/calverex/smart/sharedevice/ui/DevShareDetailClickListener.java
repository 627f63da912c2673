/*
 * Routes a view click to one of three static DevShareDetailActivity handlers, chosen by the
 * clickType fixed at construction.
 */
package com.calverex.smart.sharedevice.ui;

import android.view.View;

public final class DevShareDetailClickListener implements View.OnClickListener {

    public final int clickType;
    public final DevShareDetailActivity activity;

    public DevShareDetailClickListener(DevShareDetailActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onValidClick, 1 calls onRemoveUserClick, and every other value, such as 2 or -1,
        // calls onPermissionSettingClick.
        switch (this.clickType) {
            case 0:
                DevShareDetailActivity.onValidClick(this.activity, view);
                break;
            case 1:
                DevShareDetailActivity.onRemoveUserClick(this.activity, view);
                break;
            default:
                DevShareDetailActivity.onPermissionSettingClick(this.activity, view);
                break;
        }
    }
}
