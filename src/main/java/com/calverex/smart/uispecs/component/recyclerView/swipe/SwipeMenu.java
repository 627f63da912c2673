package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one side (left or right) of a row's swipe menu, in the order they are shown.
 */
public class SwipeMenu {

    private final Context context;
    private final int direction;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context, int direction) {
        this.context = context;
        this.direction = direction;
    }

    public Context getContext() {
        return context;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        items.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }
}
