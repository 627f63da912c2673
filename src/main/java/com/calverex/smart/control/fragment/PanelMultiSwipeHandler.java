/*
 * Adapts PanelMultiFragment2 to the swipe list's two callbacks, forwarding menu creation and menu
 * item clicks to the fragment's static methods with the held fragment and the arguments unchanged.
 * One instance can be registered as both the creator and the click listener.
 */
package com.calverex.smart.control.fragment;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;

public final class PanelMultiSwipeHandler implements SwipeMenuCreator, SwipeMenuItemClickListener {
    public final PanelMultiFragment2 fragment;

    public PanelMultiSwipeHandler(PanelMultiFragment2 panelMultiFragment2) {
        this.fragment = panelMultiFragment2;
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
        // The two menus and the int are passed in the order received, and createSwipeMenu decides
        // what each means.
        PanelMultiFragment2.createSwipeMenu(this.fragment, swipeMenu, swipeMenu2, i);
    }

    @Override
    public final void onItemClick(SwipeMenuBridge swipeMenuBridge) {
        PanelMultiFragment2.onMenuItemClick(this.fragment, swipeMenuBridge);
    }
}
