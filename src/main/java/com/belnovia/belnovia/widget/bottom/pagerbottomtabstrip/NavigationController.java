package com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip;

import com.belnovia.belnovia.widget.bottom.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Controls a built bottom bar: its tab row and who hears tab selections.
 */
public class NavigationController {

    public final CustomItemLayout itemLayout;

    public NavigationController(CustomItemLayout itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        itemLayout.listeners.add(listener);
    }
}
