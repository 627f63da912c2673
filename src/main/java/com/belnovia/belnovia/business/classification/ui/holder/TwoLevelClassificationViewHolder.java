/*
 * Caches the views of one second-level category row: its title, its tag text, its indicator and
 * its root layout, plus the row view and its context. All of them are found once in the
 * constructor and reused each time the row is bound.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class TwoLevelClassificationViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;
    public Context context;
    public View indicatorView;
    public LinearLayout rootLayout;
    public View rootView;
    public TextView tagText;
    public TextView titleText;

    public TwoLevelClassificationViewHolder(@NonNull View view) {
        super(view);
        this.context = view.getContext();
        this.rootView = view;
        this.titleText = (TextView) view.findViewById(R.id.tv_new_classification_two_level);
        this.tagText = (TextView) view.findViewById(R.id.tv_new_classification_tag);
        this.indicatorView = view.findViewById(R.id.v_app_two_level_classification_indicator);
        this.rootLayout = (LinearLayout) view.findViewById(R.id.ll_new_classification_two_level);
    }
}
