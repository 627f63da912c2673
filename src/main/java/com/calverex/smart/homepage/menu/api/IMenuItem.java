/*
 * Home menu item contract. A data source is attached with setDataSource and checkVisibility takes
 * an optional Bundle. Boolean updates reach observers that are added with observe and removed with
 * removeObserver, and openDetailPage needs a Context.
 */
package com.calverex.smart.homepage.menu.api;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMenuItem {
    boolean able2Show();

    void checkVisibility(@Nullable Bundle callback);

    boolean isEnabled();

    @NotNull
    String name();

    void observe(@Nullable LifecycleOwner owner, @NotNull Observer<Boolean> observer);

    void openDetailPage(@NotNull Context context);

    void removeObserver(@NotNull Observer<Boolean> observer);

    void setDataSource(@NotNull IMenuDataSource dataSource);
}
