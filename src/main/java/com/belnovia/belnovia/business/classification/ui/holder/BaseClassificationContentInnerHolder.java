/*
 * Shared supertype for the banner, title and grid holders of the inner content list; it adds no
 * fields or behaviour of its own.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseClassificationContentInnerHolder extends RecyclerView.ViewHolder {
    public BaseClassificationContentInnerHolder(@NonNull View view) {
        super(view);
    }
}
