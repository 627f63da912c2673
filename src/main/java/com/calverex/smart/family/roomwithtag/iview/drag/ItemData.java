package com.calverex.smart.family.roomwithtag.iview.drag;

/**
 * An item of a list whose rows can be dragged: whether it may be picked up, moved to another place,
 * and moved into another of the page's lists; while it is carried its row is INVISIBLE.
 */
public interface ItemData {
    boolean isCanDrag();

    boolean isCanMove();

    void setVisibility(int visibility);

    int getVisibility();

    boolean isCanChangeRecycler();
}
