package com.calverex.smart.homepage.api;

import android.view.MenuItem;

import org.jetbrains.annotations.NotNull;

/** Handles a tap on a home page toolbar menu item; returns whether the tap was handled. */
public interface MenuClickProcessor {
    boolean process(@NotNull MenuItem item);
}
