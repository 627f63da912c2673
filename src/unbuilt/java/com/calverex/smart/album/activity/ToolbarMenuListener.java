/*
 * Routes toolbar menu item clicks to a static handler on one of four activity types, chosen by the
 * action index. The handler's boolean result is returned unchanged, as the toolbar's sign of
 * whether the click was handled.
 */
package com.calverex.smart.album.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.device.restart.DeviceRestartTimerSettingActivity;
import com.calverex.smart.ipc.localphotovideo.activity.LocalAlbumActivity;
import com.calverex.smart.timer.ui.activity.TimerSettingActivity;
import com.calverex.stencil.base.activity.BaseActivity;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final int action;
    /**
     * Stored as the common base type and cast on each click, so it must match the index; index 2
     * with an activity other than LocalAlbumActivity throws ClassCastException at the first click.
     */
    public final BaseActivity activity;

    public ToolbarMenuListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                return AlbumActivity.onToolbarMenuItemClick((AlbumActivity) this.activity, menuItem);
            case 1:
                return DeviceRestartTimerSettingActivity.onSaveMenuItemSelected((DeviceRestartTimerSettingActivity) this.activity, menuItem);
            case 2:
                return LocalAlbumActivity.onMenuItemSelected((LocalAlbumActivity) this.activity, menuItem);
            // Every index other than 0, 1 or 2 casts the activity to TimerSettingActivity.
            default:
                return TimerSettingActivity.handleMenuItem((TimerSettingActivity) this.activity, menuItem);
        }
    }
}
