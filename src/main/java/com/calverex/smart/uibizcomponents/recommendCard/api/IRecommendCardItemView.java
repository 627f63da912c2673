package com.calverex.smart.uibizcomponents.recommendCard.api;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.recommendCard.RecommendCardBackground;

/**
 * The recommended-scene card: a background picture, the scene's name and how often it was taken.
 */
public interface IRecommendCardItemView {
    void setBackgroundImageURI(@Nullable String url);

    @Nullable
    RecommendCardBackground obtainBackground();

    void setTitle(@Nullable String title);

    void setHotCount(@Nullable String hotCount);
}
