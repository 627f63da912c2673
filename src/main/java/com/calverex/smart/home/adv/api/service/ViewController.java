/*
 * Builds and binds one card's view. provideContainerLayout supplies a container for a card type
 * and style, and createAndAddChild takes that container with layout params and returns the created
 * child. bindView fills the view from a HomeCardData with optional payloads. The remaining methods
 * report the theme view and tag, the corner radius, whether deletion is allowed and the options
 * available for a card.
 */
package com.calverex.smart.home.adv.api.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.home.adv.api.bean.Option;
import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewController {

    @NotNull
    View createAndAddChild(@NotNull ViewGroup container, @NotNull ViewGroup.LayoutParams params);

    void bindView(@NotNull HomeCardData data, @Nullable List<?> payloads);

    @NotNull
    ViewGroup provideContainerLayout(@NotNull Context context, int cardType, int style);

    @Nullable
    View provideThemeView(@NotNull View child);

    @Nullable
    List<Option> getSupportedOptions(@NotNull HomeCardData data);

    @Nullable
    String provideThemeTag();

    float getCardRadius();

    boolean canDelete();
}
