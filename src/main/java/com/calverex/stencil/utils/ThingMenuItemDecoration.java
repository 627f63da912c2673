/*
 * Draws a divider under each row of a menu RecyclerView, chosen from the row item's BorderBean. A
 * null bean or a thin-middle bean gets the thin divider, inset at the start; a middle bean gets
 * the full-width divider; any other bean gets none. getItemOffsets reserves bottom space equal to
 * the chosen drawable's intrinsic height, and onDraw paints into that space, so both must use the
 * same branches. Dividers are drawn only when the layout direction read at construction is
 * left-to-right.
 */
package com.calverex.stencil.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uiadapter.R;
import com.calverex.smart.utils.ResourceUtils;
import com.calverex.stencil.adapter.MenuList2Adapter;
import com.calverex.stencil.bean.BorderBean;

public class ThingMenuItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "ThingMenuItemDecoration gg";

    private final Drawable mThinMiddleDivider;
    private final Drawable mMiddleDivider;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager layoutManager;
    private final int layoutDirection;
    private final MenuList2Adapter mAdapter;
    /**
     * Start inset of the thin divider: 15dp converted to pixels when the decoration is created.
     * The end inset stays 0.
     */
    private int mMarginStart = ThingCommonUtil.dip2px(ThingSdk.getApplication(), 15.0F);
    private int mMarginEnd = 0;

    public ThingMenuItemDecoration(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, MenuList2Adapter adapter) {
        mRecyclerView = recyclerView;
        layoutManager = linearLayoutManager;
        // The recycler must already have a layout manager here; the direction is read once, so a
        // later direction change is not picked up.
        layoutDirection = recyclerView.getLayoutManager().getLayoutDirection();
        mAdapter = adapter;
        mThinMiddleDivider = ResourceUtils.getDrawable(ThingSdk.getApplication(),R.drawable.menu_list_thin_middle);
        mMiddleDivider = ResourceUtils.getDrawable(ThingSdk.getApplication(),R.drawable.menu_list_middle);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION comes back for views with no adapter position, such as ones being removed;
        // outRect is then left as it is.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BorderBean borderBean = mAdapter.getItem(position).getBorderBean();
        // These branches mirror onDraw so that each drawn divider fills exactly the reserved
        // space; a bean that is neither thin-middle nor middle reserves nothing.
        if (borderBean == null || borderBean.isThinMiddle()) {
            outRect.set(0, 0, 0, mThinMiddleDivider.getIntrinsicHeight());
        } else {
            if (borderBean.isMiddle()) {
                outRect.set(0, 0, 0, mMiddleDivider.getIntrinsicHeight());
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Each child's adapter position is taken as first visible plus the loop index: first
        // visible 5 with three children visits 5, 6 and 7.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        int count = layoutManager.getChildCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.LayoutManager temp = mRecyclerView.getLayoutManager();
            View childView = temp.findViewByPosition(firstPosition + i);
            // Positions with no laid-out view are skipped, and nothing is drawn unless the
            // captured direction is LTR.
            if (childView != null && layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                BorderBean borderBean = mAdapter.getItem(firstPosition + i).getBorderBean();
                if (borderBean == null || borderBean.isThinMiddle()) {
                    drawDrawableThinMiddle(c, childView);
                } else if (borderBean.isMiddle()){
                    drawDrawableMiddle(c, childView);
                }
            }
        }
    }

    private void drawDrawableMiddle(Canvas c, View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        int left = view.getLeft(), right = view.getRight();
        // The divider starts just below the row's bottom margin, inside the offset reserved by
        // getItemOffsets, and is as tall as the drawable's intrinsic height.
        int top = view.getBottom() + layoutParams.bottomMargin;
        mMiddleDivider.setBounds(left, top, right,
                top + mMiddleDivider.getIntrinsicHeight());
        drawDrawable(c, mMiddleDivider);
    }

    private void drawDrawableThinMiddle(Canvas c, View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Example: a row from x 0 to 400 at 3x density gets a 45px start inset, so the thin
        // divider spans 45 to 400.
        int left = view.getLeft() + mMarginStart, right = view.getRight() - mMarginEnd;
        int top = view.getBottom() + layoutParams.bottomMargin;
        mThinMiddleDivider.setBounds(left, top, right,
                top + mThinMiddleDivider.getIntrinsicHeight());
        drawDrawable(c, mThinMiddleDivider);
    }

    private void drawDrawable(Canvas c, Drawable drawable) {
        drawable.draw(c);
    }
}
