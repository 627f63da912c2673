/*
 * Caches the views of a first-level category row: its title, its icon and its root layout, plus
 * the row view itself and its context. All of them are resolved once at construction, so binding
 * code can read them directly as fields.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;

public class OneLevelClassificationViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultValue = 0;
    public Context context;
    public ImageView iconImage;
    public LinearLayout rootLayout;
    public View rootView;
    public TextView titleText;

    public OneLevelClassificationViewHolder(@NonNull View view) {
        super(view);
        this.context = view.getContext();
        this.rootView = view;
        this.titleText = (TextView) view.findViewById(R.id.tv_one_level_recycle);
        this.iconImage = (ImageView) view.findViewById(R.id.ima_one_level_classifition);
        this.rootLayout = (LinearLayout) view.findViewById(R.id.ll__one_level_classifition);
    }
}
