/*
 * Serves one MoreContactTransparentActivity as contact-row click callback, swipe-menu creator and
 * swipe-menu click listener, forwarding each call with its arguments to a static handler on the
 * activity. Its only state is the activity, so one instance can be registered for all three roles.
 */
package com.calverex.smart.sharedevice.ui;

import com.calverex.smart.device.share.bean.ShareDevicesContactListResultBean;
import com.calverex.smart.sharedevice.adapter.ShareByPersonAdapter;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;

public final class MoreContactTransparentListener implements ShareByPersonAdapter.ShareByPersonItemClickCallback, SwipeMenuCreator, SwipeMenuItemClickListener {

    public final MoreContactTransparentActivity activity;

    public MoreContactTransparentListener(MoreContactTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        MoreContactTransparentActivity.buildSwipeMenu(this.activity, leftMenu, rightMenu, viewType);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge menuBridge) {
        MoreContactTransparentActivity.handleDeleteMenuClick(this.activity, menuBridge);
    }

    /**
     * The tapped contact and its position go to handleContactClick, while menu builds go to
     * buildSwipeMenu and menu taps go to handleDeleteMenuClick.
     */
    @Override
    public final void onPersonItemClick(ShareDevicesContactListResultBean.ContactBean contactBean, int position) {
        MoreContactTransparentActivity.handleContactClick(this.activity, contactBean, position);
    }
}
