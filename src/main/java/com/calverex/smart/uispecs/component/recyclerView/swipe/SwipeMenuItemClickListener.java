package com.calverex.smart.uispecs.component.recyclerView.swipe;

/**
 * Hears a tap on a swipe menu item; the bridge tells which menu, which item and which row.
 */
public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
