/*
 * Wraps an inner content row that contains its own RecyclerView. Each holder builds a three-column
 * grid with its own ClassificationContentAdapter, so every row shows its child items independently
 * of the other rows.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.ui.ClassificationContentAdapter;

public class ClassificationContentInnerListViewHolder extends BaseClassificationContentInnerHolder {
    public ClassificationContentAdapter adapter;
    public RecyclerView recyclerView;

    public ClassificationContentInnerListViewHolder(@NonNull View view) {
        super(view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_app_classification_content_inner_list_item);
        // Three columns, so seven children, for example, are laid out in rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        ClassificationContentAdapter classificationContentAdapter = new ClassificationContentAdapter(view.getContext());
        this.adapter = classificationContentAdapter;
        this.recyclerView.setAdapter(classificationContentAdapter);
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        this.recyclerView.setNestedScrollingEnabled(false);
    }
}
