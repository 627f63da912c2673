/*
 * Forwards three kinds of callbacks to static handlers on the stored activity: menu switch
 * toggles, menu item taps and load-more requests from a swipe layout. This lets one object be
 * registered for all three listener slots.
 */
package com.calverex.smart.message.base.activity.remind;

import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.stencil.adapter.MenuList3Adapter;
import com.calverex.stencil.bean.MenuBean;

public final class AlarmPhoneSMSListener implements OnLoadMoreListener, MenuList3Adapter.OnItem2ClickListener, MenuList3Adapter.OnSwitchButtonCheckedListener {
    public final AlarmPhoneSMSActivity activity;

    public AlarmPhoneSMSListener(AlarmPhoneSMSActivity alarmPhoneSMSActivity) {
        this.activity = alarmPhoneSMSActivity;
    }

    /**
     * Passes the toggled menu entry and its new checked state through unchanged.
     */
    @Override
    public final void onChecked(MenuBean menuBean, boolean z) {
        AlarmPhoneSMSActivity.onMenuSwitchChecked(this.activity, menuBean, z);
    }

    @Override
    public final void onItemClick(MenuBean menuBean) {
        AlarmPhoneSMSActivity.onMenuItemClick(this.activity, menuBean);
    }

    @Override
    public final void onLoadMore() {
        AlarmPhoneSMSActivity.onLoadMoreTriggered(this.activity);
    }
}
