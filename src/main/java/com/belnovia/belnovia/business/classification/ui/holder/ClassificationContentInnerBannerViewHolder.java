/*
 * Caches the banner image and banner title views of an inner content row so binding code can fill
 * them. Both views are resolved once, when the holder is created.
 */
package com.belnovia.belnovia.business.classification.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belnovia.belnovia.R;

public class ClassificationContentInnerBannerViewHolder extends BaseClassificationContentInnerHolder {
    public ImageView bannerImage;
    public TextView titleText;

    public ClassificationContentInnerBannerViewHolder(@NonNull View view) {
        super(view);
        this.bannerImage = (ImageView) view.findViewById(R.id.iv_app_classification_content_inner_list_banner);
        this.titleText = (TextView) view.findViewById(R.id.tv_app_classification_content_inner_list_banner_title);
    }
}
