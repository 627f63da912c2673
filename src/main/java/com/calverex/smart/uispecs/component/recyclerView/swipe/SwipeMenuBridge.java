package com.calverex.smart.uispecs.component.recyclerView.swipe;

/**
 * What a tap on a swipe menu item tells its listener: the side of the menu (direction), the
 * item's index in that menu (position), the row's adapter position, and a way to close the menu.
 */
public class SwipeMenuBridge {

    private final SwipeMenuLayout layout;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuLayout layout, int direction, int position, int adapterPosition) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    /** SwipeMenuRecyclerView.LEFT_DIRECTION or SwipeMenuRecyclerView.RIGHT_DIRECTION. */
    public int getDirection() {
        return direction;
    }

    /** Index of the tapped item in its menu. */
    public int getPosition() {
        return position;
    }

    /** Adapter position of the row whose menu was tapped. */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        layout.smoothCloseMenu();
    }
}
