/*
 * Caches the title text and the surrounding tankLayout of a section heading row in the inner
 * content list. Both views are looked up once, when the holder is constructed.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnovia.belnovia.R;

public class ClassificationContentInnerTitleViewHolder extends BaseClassificationContentInnerHolder {
    public static final int defaultValue = 0;
    public TextView titleText;
    public RelativeLayout tankLayout;

    public ClassificationContentInnerTitleViewHolder(@NonNull View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.tv_app_classification_content_inner_list_type_title);
        this.tankLayout = (RelativeLayout) view.findViewById(R.id.rl_app_classification_content_inner_list_type_tank);
    }
}
