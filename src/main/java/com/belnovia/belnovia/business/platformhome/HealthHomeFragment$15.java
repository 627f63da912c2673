/*
 * This item decoration splits one spacing value between the left and right offsets of items in a
 * four-column grid, so every column ends up the same width.
 */
package com.belnovia.belnovia.business.platformhome;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class HealthHomeFragment$15 extends RecyclerView.ItemDecoration {
    public int spacing;

    // Spreads the spacing evenly over a four-column grid
    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int itemIndex = parent.getChildAdapterPosition(view);
        int spanIndex = itemIndex % 4;
        int i = this.spacing;
        // Example with spacing 20: column 0 gets left 0 and right 15, column 1 gets 5 and 10,
        // column 2 gets 10 and 5, and column 3 gets 15 and 0. Each item loses 15 px in total.
        outRect.left = (spanIndex * i) / 4;
        outRect.right = i - (((spanIndex + 1) * i) / 4);
    }
}
