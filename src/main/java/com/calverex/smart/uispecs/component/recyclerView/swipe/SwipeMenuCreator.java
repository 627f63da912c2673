package com.calverex.smart.uispecs.component.recyclerView.swipe;

/**
 * Builds the menus a row of a SwipeMenuRecyclerView reveals when swiped: items added to
 * leftMenu show when the row is pulled to the right, items added to rightMenu when it is pulled
 * to the left. Called once for every row view created, with that row's view type.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
