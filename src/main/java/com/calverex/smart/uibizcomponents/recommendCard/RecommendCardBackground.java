package com.calverex.smart.uibizcomponents.recommendCard;

import androidx.annotation.NonNull;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The background picture of a recommended-scene card, seen through how it is scaled.
 */
public class RecommendCardBackground {
    private final SimpleDraweeView view;

    public RecommendCardBackground(@NonNull SimpleDraweeView view) {
        this.view = view;
    }

    public ScalingUtils.ScaleType getScaleType() {
        return view.getHierarchy().getActualImageScaleType();
    }

    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        view.getHierarchy().setActualImageScaleType(scaleType);
    }
}
