/*
 * Dispatches a swipe-menu item click to a static handler on either the action fragment or the
 * condition fragment, chosen by the type code given at construction.
 */
package com.calverex.smart.scene.construct.detail;

import androidx.fragment.app.Fragment;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;

public final class SceneDetailMenuItemClickListener implements SwipeMenuItemClickListener {
    public final int type;
    /**
     * Cast to SceneDetailActionFragment for code 0 and to SceneDetailConditionFragment for any
     * other code. A fragment that does not match its code fails with ClassCastException on the
     * first click.
     */
    public final Fragment fragment;

    public SceneDetailMenuItemClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(SwipeMenuBridge swipeMenuBridge) {
        switch (type) {
            case 0:
                SceneDetailActionFragment.onSwipeMenuItemClick((SceneDetailActionFragment) fragment, swipeMenuBridge);
                return;
            default:
                SceneDetailConditionFragment.onSwipeMenuItemClick((SceneDetailConditionFragment) fragment, swipeMenuBridge);
                return;
        }
    }
}
