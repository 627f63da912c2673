/*
 * Abstract MicroService with one entry point that sets up a Toolbar from a Context, a
 * LifecycleOwner and an IToolbarDataSource, all of which are declared non-null.
 */
package com.calverex.smart.homepage.api;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.homepage.IToolbarDataSource;

import org.jetbrains.annotations.NotNull;

public abstract class AbsHomeToolbarService extends MicroService {
    public abstract void initToolbar(@NotNull Context context, @NotNull LifecycleOwner lifecycleOwner, @NotNull Toolbar toolbar, @NotNull IToolbarDataSource dataSource);
}
