package com.calverex.smart.family.roomwithtag.iview.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears a drag of ItemDragHelper. The helper fills in where the item was picked up (the inner list's
 * place in the outer list and the item's place in it) and the item itself before the drag starts;
 * the finish tells where it was put down.
 */
public abstract class OnItemDragListener {
    protected int originalRecyclerPosition = -1;
    protected int originalItemPosition = -1;
    protected Object dragItemData;

    public void onDragStart() {
    }

    public void onDragFinish(RecyclerView recyclerView, int endRecyclerPosition, int endItemPosition) {
    }

    public int getOriginalRecyclerPosition() {
        return originalRecyclerPosition;
    }

    public int getOriginalItemPosition() {
        return originalItemPosition;
    }

    public Object getDragItemData() {
        return dragItemData;
    }
}
