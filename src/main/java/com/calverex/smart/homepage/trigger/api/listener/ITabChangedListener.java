package com.calverex.smart.homepage.trigger.api.listener;

import android.app.Activity;

import org.jetbrains.annotations.Nullable;

/** Hears the home page's tab being entered and left. */
public interface ITabChangedListener {
    void onTabEnter(@Nullable Activity activity);

    void onTabLeave(@Nullable Activity activity);
}
