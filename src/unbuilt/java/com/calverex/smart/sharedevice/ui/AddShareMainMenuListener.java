/*
 * Adapts one AddShareMainActivity to the swipe-menu creator and menu-click callbacks, handing each
 * call with its arguments unchanged to a static handler on the activity.
 */
package com.calverex.smart.sharedevice.ui;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;

public final class AddShareMainMenuListener implements SwipeMenuCreator, SwipeMenuItemClickListener {

    public final AddShareMainActivity activity;

    public AddShareMainMenuListener(AddShareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        AddShareMainActivity.onSwipeMenuCreate(this.activity, leftMenu, rightMenu, viewType);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge menuBridge) {
        AddShareMainActivity.onSwipeMenuDelete(this.activity, menuBridge);
    }
}
