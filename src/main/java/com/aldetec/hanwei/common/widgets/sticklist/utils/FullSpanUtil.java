/*
 * Installs a span size lookup on a grid-backed RecyclerView, so items of view type 1 fill a whole
 * row while other items keep the span sizes from the lookup that was there before.
 */
package com.aldetec.hanwei.common.widgets.sticklist.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullSpanUtil {

    /**
     * Makes items of the full-span view type take a whole row when the layout manager
     * is a grid; other items keep the original span size lookup.
     */
    @SuppressWarnings("WeakerAccess")
    public static void setFullSpan(@NonNull RecyclerView recycler, @NonNull final RecyclerView.Adapter adapter) {
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        // Any other layout manager is left untouched, and the call then does nothing.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Captured before it is replaced, so other items keep their earlier sizes; for
            // example, a lookup giving 2 still yields 2.
            final GridLayoutManager.SpanSizeLookup originalSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            final int fullSpanViewType = 1;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == fullSpanViewType) {
                        // With a span count of 3, a type-1 item returns 3 and takes the entire
                        // row.
                        return gridLayoutManager.getSpanCount();
                    } else if (originalSpanSizeLookup != null) {
                        return originalSpanSizeLookup.getSpanSize(position);
                    }
                    // Falls back to one span if no earlier lookup was captured.
                    return 1;
                }
            });
        }
    }
}
