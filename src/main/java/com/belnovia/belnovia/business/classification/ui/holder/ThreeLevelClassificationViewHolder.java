/*
 * Holds the title text of one third-level category row, along with the row view and its context.
 * These are looked up once, when the holder is created.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class ThreeLevelClassificationViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;
    public Context context;
    public View rootView;
    public TextView titleText;

    public ThreeLevelClassificationViewHolder(@NonNull View view) {
        super(view);
        this.context = view.getContext();
        this.rootView = view;
        // Uses the same id as the dialog variant, so the two holders differ only in their type.
        this.titleText = (TextView) view.findViewById(R.id.tv_three_level_classification_recycle);
    }
}
