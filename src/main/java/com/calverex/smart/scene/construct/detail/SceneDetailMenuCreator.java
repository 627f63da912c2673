/*
 * Builds the swipe menus for rows of a swipe-menu RecyclerView by delegating to a static builder
 * on either the action fragment or the condition fragment, picked by the type code. The stored
 * list and fragment are passed through on every call.
 */
package com.calverex.smart.scene.construct.detail;

import androidx.fragment.app.Fragment;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

public final class SceneDetailMenuCreator implements SwipeMenuCreator {
    public final int type;
    public final SwipeMenuRecyclerView recyclerView;
    /**
     * Held as a plain Fragment and cast at call time, so it must match the type code. A mismatch
     * throws ClassCastException on the first onCreateMenu.
     */
    public final Fragment fragment;

    public SceneDetailMenuCreator(SwipeMenuRecyclerView swipeMenuRecyclerView, Fragment fragment, int i) {
        this.type = i;
        this.recyclerView = swipeMenuRecyclerView;
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
        // 0: action list, otherwise: condition list
        switch (type) {
            case 0:
                SceneDetailActionFragment.createSwipeMenu(recyclerView, (SceneDetailActionFragment) fragment, swipeMenu, swipeMenu2, i);
                return;
            default:
                SceneDetailConditionFragment.createSwipeMenu(recyclerView, (SceneDetailConditionFragment) fragment, swipeMenu, swipeMenu2, i);
                return;
        }
    }
}
