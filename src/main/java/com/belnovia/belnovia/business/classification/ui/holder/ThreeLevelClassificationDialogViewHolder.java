/*
 * Holds the title text of one third-level category row shown in a dialog list, together with the
 * row view and its context. All three are resolved once, at construction.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class ThreeLevelClassificationDialogViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;
    public Context context;
    public View rootView;
    public TextView titleText;

    public ThreeLevelClassificationDialogViewHolder(@NonNull View view) {
        super(view);
        this.context = view.getContext();
        this.rootView = view;
        // Looks up the same title id as ThreeLevelClassificationViewHolder.
        this.titleText = (TextView) view.findViewById(R.id.tv_three_level_classification_recycle);
    }
}
