package com.calverex.smart.family.roomwithtag.iview.drag;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags a row among the inner lists of an outer list (rooms among their tags): a long press starts
 * the drag (startDrag), the page's touches are handed to onTouch while it lasts, and the item moves
 * with the finger to the place under it, in its own list or (when the item allows it) into another;
 * lifting the finger puts it down and tells the listener where. Lists hold BaseItemAdapters.
 */
public class ItemDragHelper {
    private final Activity activity;
    private final RecyclerView outerRecycler;
    private OnItemDragListener listener;

    private boolean dragging;
    private RecyclerView currentRecycler;
    private int currentPosition = -1;
    private ItemData dragItem;

    public ItemDragHelper(Activity activity, RecyclerView outerRecycler) {
        this.activity = activity;
        this.outerRecycler = outerRecycler;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        this.listener = listener;
    }

    /** Picks up the row's item, if it may be dragged; its row hides while it is carried. */
    public boolean startDrag(BaseViewHolder holder) {
        ItemData item = holder.getItemData();
        RecyclerView recycler = parentRecycler(holder.itemView);
        int position = holder.getBindingAdapterPosition();
        if (item == null || !item.isCanDrag() || recycler == null || position == RecyclerView.NO_POSITION) return false;
        dragging = true;
        dragItem = item;
        currentRecycler = recycler;
        currentPosition = position;
        item.setVisibility(View.INVISIBLE);
        if (recycler.getAdapter() != null) recycler.getAdapter().notifyItemChanged(position);
        if (listener != null) {
            listener.originalRecyclerPosition = outerPosition(recycler);
            listener.originalItemPosition = position;
            listener.dragItemData = item;
            listener.onDragStart();
        }
        return true;
    }

    /** Takes the page's touches while a drag lasts; answers whether it took this one. */
    public boolean onTouch(MotionEvent event) {
        if (!dragging) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getRawX(), event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getRawX(), event.getRawY());
                finish();
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish();
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float rawX, float rawY) {
        if (!dragItem.isCanMove()) return;
        RecyclerView target = innerRecyclerAt(rawX, rawY);
        if (target == null) return;
        if (target != currentRecycler && !dragItem.isCanChangeRecycler()) return;
        int targetPosition = itemPositionAt(target, rawX, rawY);
        if (!(currentRecycler.getAdapter() instanceof BaseItemAdapter) || !(target.getAdapter() instanceof BaseItemAdapter)) return;
        BaseItemAdapter from = (BaseItemAdapter) currentRecycler.getAdapter();
        BaseItemAdapter to = (BaseItemAdapter) target.getAdapter();
        if (target == currentRecycler) {
            if (targetPosition < 0 || targetPosition == currentPosition) return;
            from.moveDataItem(currentPosition, targetPosition);
        } else {
            if (targetPosition < 0) targetPosition = to.getItemCount();
            from.removeDataItem(currentPosition);
            to.addDataItem(targetPosition, dragItem);
            currentRecycler = target;
        }
        currentPosition = targetPosition;
    }

    private void finish() {
        dragging = false;
        dragItem.setVisibility(View.VISIBLE);
        if (currentRecycler.getAdapter() != null) currentRecycler.getAdapter().notifyItemChanged(currentPosition);
        if (listener != null) listener.onDragFinish(currentRecycler, outerPosition(currentRecycler), currentPosition);
        dragItem = null;
    }

    /** The inner list (a list inside a row of the outer list) under the point, or null. */
    private RecyclerView innerRecyclerAt(float rawX, float rawY) {
        for (int i = 0; i < outerRecycler.getChildCount(); i++) {
            View row = outerRecycler.getChildAt(i);
            if (!contains(row, rawX, rawY)) continue;
            return findRecycler(row, rawX, rawY);
        }
        return null;
    }

    private RecyclerView findRecycler(View view, float rawX, float rawY) {
        if (view instanceof RecyclerView && view != outerRecycler) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            RecyclerView any = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i), rawX, rawY);
                if (found != null) {
                    if (contains(found, rawX, rawY)) return found;
                    if (any == null) any = found;
                }
            }
            return any;
        }
        return null;
    }

    private int itemPositionAt(RecyclerView recycler, float rawX, float rawY) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (contains(child, rawX, rawY)) return recycler.getChildAdapterPosition(child);
        }
        return -1;
    }

    private int outerPosition(RecyclerView inner) {
        View view = inner;
        while (view != null && view.getParent() != outerRecycler) {
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view == null ? -1 : outerRecycler.getChildAdapterPosition(view);
    }

    private static RecyclerView parentRecycler(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) parent = parent.getParent();
        return (RecyclerView) parent;
    }

    private static boolean contains(View view, float rawX, float rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) rawX, (int) rawY);
    }
}
