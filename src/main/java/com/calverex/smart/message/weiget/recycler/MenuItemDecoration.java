/*
 * Draws a divider under each menu row whose adapter item carries a border setting, choosing
 * between a full-width divider and one inset from the left edge. getItemOffsets reserves space
 * below a row equal to the chosen drawable's intrinsic height, and onDraw paints that drawable
 * into the reserved gap, so both must agree on which drawable a row gets. Each row's item is
 * looked up in the adapter by adapter position, so the adapter contents must match what the
 * RecyclerView shows. Painting happens only when the layout direction read at construction is
 * left-to-right, while offsets are reserved in either direction.
 */
package com.calverex.smart.message.weiget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uiadapter.R;
import com.calverex.stencil.adapter.MenuList2Adapter;
import com.calverex.stencil.bean.BorderBean;

public class MenuItemDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView mRecyclerView;
    private final Drawable mThinMiddleDivider;
    private final Drawable mMiddleDivider;

    /**
     * Inset added to the left edge of the thin divider only; the full divider ignores it.
     */
    private int mMarginStart = ThingCommonUtil.dip2px(ThingSdk.getApplication(), 15.0F);
    /**
     * Inset taken off the right edge of the thin divider; at zero the thin divider runs to the
     * row's right edge.
     */
    private int mMarginEnd = 0;

    private final LinearLayoutManager layoutManager;
    private final MenuList2Adapter mAdapter;
    /**
     * Captured once in the constructor from the RecyclerView's own layout manager, so later
     * direction changes are not seen; onDraw skips all painting unless this was LTR.
     */
    private final int layoutDirection;

    /**
     * Uses the given drawable resources for the two dividers, resolved through the application
     * context. The RecyclerView must already have a layout manager set, because its layout
     * direction is read here; the layoutManager argument is kept separately for the
     * visible-position lookups in onDraw.
     */
    public MenuItemDecoration(  RecyclerView recyclerView,
                                LinearLayoutManager layoutManager,
                                MenuList2Adapter adapter,
                                @DrawableRes int id_thin_middle,
                                @DrawableRes int id_middle) {
        this.mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.layoutDirection = recyclerView.getLayoutManager().getLayoutDirection();
        this.mAdapter = adapter;
        mThinMiddleDivider = ContextCompat.getDrawable(ThingSdk.getApplication(), id_thin_middle);
        mMiddleDivider = ContextCompat.getDrawable(ThingSdk.getApplication(), id_middle);
    }

    /**
     * Same as the other constructor but with the module's default thin and full divider drawables.
     */
    public MenuItemDecoration(  RecyclerView recyclerView,
                                LinearLayoutManager layoutManager,
                                MenuList2Adapter adapter) {
        this.mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.layoutDirection = recyclerView.getLayoutManager().getLayoutDirection();
        this.mAdapter = adapter;
        mThinMiddleDivider = ContextCompat.getDrawable(ThingSdk.getApplication(), R.drawable.menu_list_thin_middle);
        mMiddleDivider = ContextCompat.getDrawable(ThingSdk.getApplication(),
                com.calverex.smart.message.R.drawable.personal_recycler_menu_decoration);
    }

    /**
     * Places the full divider across the whole row width, starting just below the row's bottom
     * margin; for a row with bottom 200, bottomMargin 8 and a drawable 2 tall, the bounds run from
     * top 208 to bottom 210, the band getItemOffsets reserved.
     */
    private void drawDrawableMiddle(Canvas canvas, View view) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        mMiddleDivider.setBounds(view.getLeft(),
                view.getBottom() + layoutParams.bottomMargin,
                view.getRight(),
                view.getBottom() + layoutParams.bottomMargin + mMiddleDivider.getIntrinsicHeight());
        drawDrawable(canvas, mMiddleDivider);
    }

    /**
     * Like drawDrawableMiddle, but the left edge moves right by mMarginStart and the right edge
     * moves left by mMarginEnd; with a row spanning 0 to 1080 and a start inset of 45, the divider
     * spans 45 to 1080.
     */
    private void drawDrawableThinMiddle(Canvas canvas, View view) {
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        mThinMiddleDivider.setBounds(view.getLeft() + mMarginStart,
                view.getBottom() + layoutParams.bottomMargin,
                view.getRight() - mMarginEnd,
                view.getBottom() + layoutParams.bottomMargin + mThinMiddleDivider.getIntrinsicHeight());
        drawDrawable(canvas, mThinMiddleDivider);
    }

    private void drawDrawable(Canvas canvas, Drawable divider) {
        divider.draw(canvas);
    }

    /**
     * Reserves only a bottom offset, sized to the full divider when the item's border is middle,
     * otherwise to the thin divider when it is thin middle; a null border gets no space.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed or not yet bound has no adapter position, so it gets zero offsets
        // and no adapter lookup is made.
        final int index = mRecyclerView.getChildAdapterPosition(view);
        if (index == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        final BorderBean border = mAdapter.getItem(index).getBorderBean();
        if (border == null) {
            outRect.set(0, 0, 0, 0);
        } else if (border.isMiddle()) {
            outRect.set(0, 0, 0, mMiddleDivider.getIntrinsicHeight());
        } else if (border.isThinMiddle()) {
            outRect.set(0, 0, 0, mThinMiddleDivider.getIntrinsicHeight());
        }
    }

    /**
     * Walks the laid-out children by adapter position, from the first visible position for as many
     * positions as there are children, and paints each row's divider below it.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int startIndex = layoutManager.findFirstVisibleItemPosition();
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Positions in that range that have no laid-out view return null and are skipped.
            final View view = mRecyclerView.getLayoutManager().findViewByPosition(startIndex + i);
            if (view == null)
                continue;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                final BorderBean border = mAdapter.getItem(startIndex + i).getBorderBean();
                if (border == null)
                    continue;
                if (border.isThinMiddle()) {
                    drawDrawableThinMiddle(c, view);
                } else if (border.isMiddle()) {
                    drawDrawableMiddle(c, view);
                }
            }
        }
    }

}
