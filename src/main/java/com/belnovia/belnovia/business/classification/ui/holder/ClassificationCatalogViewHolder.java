/*
 * Holds the views of one catalog row, namely its title, its indicator and its root layout, plus
 * the row view itself. Each view is looked up once when the holder is built, so binding code can
 * reuse them without repeating findViewById.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class ClassificationCatalogViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;
    public Context context;
    public View indicatorView;
    public LinearLayout rootLayout;
    public View rootView;
    public TextView titleText;

    public ClassificationCatalogViewHolder(@NonNull View view) {
        super(view);
        // The context is taken from the row view, so it is the context the row was inflated with.
        this.context = view.getContext();
        this.rootView = view;
        this.titleText = (TextView) view.findViewById(R.id.tv_app_classification_catalog_list_item_title);
        this.indicatorView = view.findViewById(R.id.v_app_classification_indicator);
        this.rootLayout = (LinearLayout) view.findViewById(R.id.ll_app_classification_catalog_root);
    }
}
