package com.calverex.smart.uibizcomponents.home.nav.api;

import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.home.nav.feature.SceneNavFeatureBean;

/**
 * The home-name bar of the scene page: shows the current home's name, which opens the home list.
 */
public interface IThingSceneNav {
    @Nullable
    SceneNavFeatureBean obtainFeatureBean();

    void setHomeName(@Nullable String name);

    /** The view the home list drops down from. */
    @Nullable
    View obtainHomeNameView();
}
