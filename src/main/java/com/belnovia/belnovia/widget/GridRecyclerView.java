/*
 * A RecyclerView that gives each child grid position data for a layout animation, so a
 * GridLayoutAnimationController can stagger items by row and column. Without a GridLayoutManager
 * and an adapter it falls back to the default RecyclerView parameters.
 */
package com.belnovia.belnovia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {


    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {

        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();

        if (adapter != null && layoutManager instanceof GridLayoutManager) {

            GridLayoutAnimationController.AnimationParameters animationParameters =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // When a child has no grid parameters yet, new ones are created and stored on its
            // params so later passes reuse the same object.
            if (animationParameters == null) {
                animationParameters = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParameters;
            }

            // The span count from the GridLayoutManager serves as the column count.
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParameters.count = count;
            animationParameters.index = index;
            animationParameters.columnsCount = columns;
            animationParameters.rowsCount = (count + columns - 1) / columns;

            // Rows and columns are counted from the first item, and rowsCount is rounded up.
            // With count 7 and 3 columns, index 0 is column 0 row 0, index 3 is column 0 row 1,
            // and index 6 is column 0 row 2.
            animationParameters.column = index % columns;
            animationParameters.row = index / columns;

        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
