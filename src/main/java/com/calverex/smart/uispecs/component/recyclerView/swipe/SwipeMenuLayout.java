package com.calverex.smart.uispecs.component.recyclerView.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The row a SwipeMenuRecyclerView shows when its creator gave the row a menu: the adapter's own
 * row view in the middle, the left menu beyond its left edge and the right menu beyond its right
 * edge. Dragging the row sideways scrolls a menu into view; on release the menu opens if more than
 * half of it shows, else it closes.
 */
@SuppressLint("ViewConstructor")
public class SwipeMenuLayout extends ViewGroup {

    private static final int SETTLE_DURATION = 200;

    private final SwipeMenuRecyclerView owner;
    private final View contentView;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;
    private final OverScroller scroller;
    private final int touchSlop;
    RecyclerView.ViewHolder holder;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context, SwipeMenuRecyclerView owner, View contentView,
                           SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(context);
        this.owner = owner;
        this.contentView = contentView;
        this.scroller = new OverScroller(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(contentView);
        leftMenuView = buildMenuView(leftMenu);
        rightMenuView = buildMenuView(rightMenu);
        addView(leftMenuView);
        addView(rightMenuView);
    }

    public View getContentView() {
        return contentView;
    }

    private LinearLayout buildMenuView(SwipeMenu menu) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackground(item.getBackground());
            if (item.getWidth() == LayoutParams.WRAP_CONTENT) {
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        getResources().getDisplayMetrics());
                itemView.setPadding(padding, 0, padding, 0);
            }
            if (item.getImage() != null) {
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(item.getImage());
                itemView.addView(image);
            }
            if (item.getText() != null) {
                TextView text = new TextView(getContext());
                text.setText(item.getText());
                text.setTextColor(item.getTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
                text.setGravity(Gravity.CENTER);
                text.setSingleLine(true);
                itemView.addView(text);
            }
            final int direction = menu.getDirection();
            final int index = i;
            itemView.setOnClickListener(v -> {
                SwipeMenuItemClickListener listener = owner.getSwipeMenuItemClickListener();
                if (listener != null && holder != null) {
                    listener.onItemClick(new SwipeMenuBridge(this, direction, index, holder.getAdapterPosition()));
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight(), item.getWeight()));
        }
        return menuView;
    }

    public boolean hasLeftMenu() {
        return leftMenuView.getChildCount() > 0;
    }

    public boolean hasRightMenu() {
        return rightMenuView.getChildCount() > 0;
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = contentView.getLayoutParams() == null
                ? LayoutParams.WRAP_CONTENT : contentView.getLayoutParams().height;
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, contentHeight);
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            contentView.measure(widthMeasureSpec, childHeightSpec);
            width = contentView.getMeasuredWidth();
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
        int height = contentView.getMeasuredHeight();
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        leftMenuView.measure(menuWidthSpec, menuHeightSpec);
        rightMenuView.measure(menuWidthSpec, menuHeightSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(scroller.getFinalX(), 0);
                }
                // A tap on the row while its menu is open only closes the menu.
                closeOnUp = isMenuOpen() && ev.getX() + getScrollX() >= 0
                        && ev.getX() + getScrollX() <= getWidth();
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSideways(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        if (dragging || (!hasLeftMenu() && !hasRightMenu())) {
            return dragging;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            closeOnUp = false;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            owner.onMenuTouched(this);
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            super.onTouchEvent(ev);
            return true;
        }
        if (!dragging && action == MotionEvent.ACTION_MOVE && startDragIfSideways(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
                lastX = ev.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                settle();
            }
            return true;
        }
        if (closeOnUp) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closeOnUp = false;
                smoothCloseMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private int clamp(int scrollX) {
        int min = -leftMenuView.getMeasuredWidth();
        int max = rightMenuView.getMeasuredWidth();
        return Math.max(min, Math.min(max, scrollX));
    }

    private void settle() {
        int scrollX = getScrollX();
        if (scrollX > 0 && scrollX * 2 > rightMenuView.getMeasuredWidth()) {
            smoothOpenMenu(SwipeMenuRecyclerView.RIGHT_DIRECTION);
        } else if (scrollX < 0 && -scrollX * 2 > leftMenuView.getMeasuredWidth()) {
            smoothOpenMenu(SwipeMenuRecyclerView.LEFT_DIRECTION);
        } else {
            smoothCloseMenu();
        }
    }

    /** Opens the menu on the given side (SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION). */
    public void smoothOpenMenu(int direction) {
        int target = direction == SwipeMenuRecyclerView.RIGHT_DIRECTION
                ? rightMenuView.getMeasuredWidth() : -leftMenuView.getMeasuredWidth();
        if (target != 0) {
            owner.onMenuOpened(this);
        }
        scrollSmoothlyTo(target);
    }

    public void smoothCloseMenu() {
        scrollSmoothlyTo(0);
    }

    /** Closes the menu at once, without animation (a recycled row starts closed). */
    public void closeMenu() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void scrollSmoothlyTo(int target) {
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SETTLE_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
