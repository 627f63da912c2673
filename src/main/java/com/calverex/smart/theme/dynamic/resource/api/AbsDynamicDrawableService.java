package com.calverex.smart.theme.dynamic.resource.api;

import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;

/**
 * The dynamic theme's drawables, found through MicroContext by this class's name: the address of
 * the themed picture that replaces a drawable of the app, or null when the theme does not replace it.
 */
public abstract class AbsDynamicDrawableService extends MicroService {

    @Nullable
    public abstract Uri swapRes2Uri(@DrawableRes int resId);
}
