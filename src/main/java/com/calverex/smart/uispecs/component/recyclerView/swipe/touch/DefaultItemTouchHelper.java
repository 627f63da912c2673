package com.calverex.smart.uispecs.component.recyclerView.swipe.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemTouchHelper for drag-to-reorder and swipe-to-dismiss lists whose behaviour is set
 * through setters: long-press drag and swiping can be turned on or off, and the listeners hear
 * the moves, dismissals and pick-ups. Grids drag in all four directions, lists along their axis.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    private final TouchCallback callback;

    public DefaultItemTouchHelper() {
        this(new TouchCallback());
    }

    private DefaultItemTouchHelper(TouchCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        callback.longPressDragEnabled = enabled;
    }

    public boolean isLongPressDragEnabled() {
        return callback.longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        callback.itemViewSwipeEnabled = enabled;
    }

    public boolean isItemViewSwipeEnabled() {
        return callback.itemViewSwipeEnabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        callback.onItemMoveListener = listener;
    }

    public OnItemMoveListener getOnItemMoveListener() {
        return callback.onItemMoveListener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        callback.onItemStateChangedListener = listener;
    }

    public OnItemStateChangedListener getOnItemStateChangedListener() {
        return callback.onItemStateChangedListener;
    }

    private static final class TouchCallback extends ItemTouchHelper.Callback {
        boolean longPressDragEnabled;
        boolean itemViewSwipeEnabled;
        OnItemMoveListener onItemMoveListener;
        OnItemStateChangedListener onItemStateChangedListener;

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                int drag = UP | DOWN | LEFT | RIGHT;
                return makeMovementFlags(drag, 0);
            }
            if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(LEFT | RIGHT, UP | DOWN);
            }
            return makeMovementFlags(UP | DOWN, LEFT | RIGHT);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            return onItemMoveListener != null && onItemMoveListener.onItemMove(viewHolder, target);
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos,
                            @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            if (onItemMoveListener instanceof OnItemMoveExtListener) {
                ((OnItemMoveExtListener) onItemMoveListener).onItemMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            }
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            if (onItemMoveListener != null) {
                onItemMoveListener.onItemDismiss(viewHolder);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (onItemStateChangedListener != null) {
                onItemStateChangedListener.onSelectedChanged(viewHolder, actionState);
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return itemViewSwipeEnabled;
        }
    }
}
