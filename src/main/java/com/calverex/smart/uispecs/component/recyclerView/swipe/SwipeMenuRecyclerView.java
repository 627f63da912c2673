package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.DefaultItemTouchHelper;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemStateChangedListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A RecyclerView whose rows can be swiped sideways to show menus built by a SwipeMenuCreator, and
 * reordered or dismissed by drag through a DefaultItemTouchHelper. The adapter given to
 * setAdapter is wrapped: each row view it creates is put into a SwipeMenuLayout holding the
 * row's menus. getAdapter returns the adapter that was given. Set the creator before the adapter:
 * rows created before it have no menu.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /** The menu beyond the row's left edge, shown by pulling the row to the right. */
    public static final int LEFT_DIRECTION = 1;
    /** The menu beyond the row's right edge, shown by pulling the row to the left. */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;
    private SwipeItemClickListener swipeItemClickListener;
    private DefaultItemTouchHelper touchHelper;
    private SwipeMenuLayout openLayout;
    private Adapter originAdapter;
    private MenuAdapter menuAdapter;

    public SwipeMenuRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    SwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return swipeMenuItemClickListener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        this.swipeItemClickListener = listener;
    }

    private DefaultItemTouchHelper touchHelper() {
        if (touchHelper == null) {
            touchHelper = new DefaultItemTouchHelper();
            touchHelper.attachToRecyclerView(this);
        }
        return touchHelper;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        touchHelper().setLongPressDragEnabled(enabled);
    }

    public boolean isLongPressDragEnabled() {
        return touchHelper != null && touchHelper.isLongPressDragEnabled();
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        touchHelper().setItemViewSwipeEnabled(enabled);
    }

    public boolean isItemViewSwipeEnabled() {
        return touchHelper != null && touchHelper.isItemViewSwipeEnabled();
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        touchHelper().setOnItemMoveListener(listener);
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        touchHelper().setOnItemStateChangedListener(listener);
    }

    public void startDrag(ViewHolder viewHolder) {
        touchHelper().startDrag(viewHolder);
    }

    public void startSwipe(ViewHolder viewHolder) {
        touchHelper().startSwipe(viewHolder);
    }

    public void smoothOpenLeftMenu(int position) {
        openMenu(position, LEFT_DIRECTION);
    }

    public void smoothOpenRightMenu(int position) {
        openMenu(position, RIGHT_DIRECTION);
    }

    private void openMenu(int position, int direction) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothOpenMenu(direction);
        }
    }

    /** Closes the row menu that is open, if any. */
    public void smoothCloseMenu() {
        if (openLayout != null) {
            openLayout.smoothCloseMenu();
            openLayout = null;
        }
    }

    void onMenuOpened(SwipeMenuLayout layout) {
        if (openLayout != null && openLayout != layout) {
            openLayout.smoothCloseMenu();
        }
        openLayout = layout;
    }

    void onMenuTouched(SwipeMenuLayout layout) {
        if (openLayout != null && openLayout != layout && openLayout.isMenuOpen()) {
            openLayout.smoothCloseMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A touch outside the row whose menu is open closes that menu and goes no further.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && openLayout != null && openLayout.isMenuOpen()) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            if (touched != openLayout) {
                openLayout.smoothCloseMenu();
                openLayout = null;
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (menuAdapter != null) {
            menuAdapter.release();
        }
        originAdapter = adapter;
        menuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(menuAdapter);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        return originAdapter;
    }

    private static Field itemViewField;

    private static void replaceItemView(ViewHolder holder, View view) {
        try {
            if (itemViewField == null) {
                itemViewField = ViewHolder.class.getDeclaredField("itemView");
                itemViewField.setAccessible(true);
            }
            itemViewField.set(holder, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot put the row into its swipe menu", e);
        }
    }

    /** Hands everything to the given adapter and puts each row it creates into a SwipeMenuLayout. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class MenuAdapter extends Adapter<ViewHolder> {

        private final Adapter origin;
        private final AdapterDataObserver forwarder = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        MenuAdapter(Adapter origin) {
            this.origin = origin;
            setHasStableIds(origin.hasStableIds());
            origin.registerAdapterDataObserver(forwarder);
        }

        void release() {
            origin.unregisterAdapterDataObserver(forwarder);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = origin.onCreateViewHolder(parent, viewType);
            View content = holder.itemView;
            if (swipeItemClickListener != null) {
                content.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (swipeItemClickListener != null && position != NO_POSITION) {
                        swipeItemClickListener.onItemClick(v, position);
                    }
                });
            }
            if (swipeMenuCreator == null) {
                return holder;
            }
            SwipeMenu leftMenu = new SwipeMenu(getContext(), LEFT_DIRECTION);
            SwipeMenu rightMenu = new SwipeMenu(getContext(), RIGHT_DIRECTION);
            swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            if (!leftMenu.hasMenuItems() && !rightMenu.hasMenuItems()) {
                return holder;
            }
            ViewGroup.LayoutParams params = content.getLayoutParams();
            LayoutParams outer;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                outer = new LayoutParams((ViewGroup.MarginLayoutParams) params);
            } else if (params != null) {
                outer = new LayoutParams(params);
            } else {
                outer = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, outer.height));
            SwipeMenuLayout layout = new SwipeMenuLayout(getContext(), SwipeMenuRecyclerView.this, content, leftMenu, rightMenu);
            layout.setLayoutParams(outer);
            layout.holder = holder;
            replaceItemView(holder, layout);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder.itemView instanceof SwipeMenuLayout) {
                SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
                layout.closeMenu();
                if (layout == openLayout) {
                    openLayout = null;
                }
            }
            // Bound through bindViewHolder so the row's binding adapter is the wrapped one, which
            // getAdapter() answers: the row's getAdapterPosition() then gives its position.
            origin.bindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return origin.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return origin.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return origin.getItemId(position);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            origin.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            return origin.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            origin.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            origin.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            origin.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            origin.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
