/*
 * Bridges a menu list adapter's item-tap and switch-toggle callbacks to static handlers on the
 * stored activity. The menu entry and checked state pass through unchanged, so one instance can
 * fill both listener slots.
 */
package com.calverex.smart.message.base.activity.remind;

import com.calverex.stencil.adapter.MenuList3Adapter;
import com.calverex.stencil.bean.MenuBean;

public final class AlarmSystemListener implements MenuList3Adapter.OnItem2ClickListener, MenuList3Adapter.OnSwitchButtonCheckedListener {
    public final AlarmSystemActivity activity;

    public AlarmSystemListener(AlarmSystemActivity alarmSystemActivity) {
        this.activity = alarmSystemActivity;
    }

    @Override
    public final void onChecked(MenuBean menuBean, boolean z) {
        AlarmSystemActivity.onMenuSwitchChecked(this.activity, menuBean, z);
    }

    @Override
    public final void onItemClick(MenuBean menuBean) {
        AlarmSystemActivity.onMenuItemClick(this.activity, menuBean);
    }
}
