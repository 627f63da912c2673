/*
 * Item decoration for the search result list; its getItemOffsets override asks the parent
 * RecyclerView for the child's adapter position.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SearchResultListDividerItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
        throw null;
    }
}
