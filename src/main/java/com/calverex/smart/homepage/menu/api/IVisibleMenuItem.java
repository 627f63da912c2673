/*
 * Adds what a toolbar-hosted item needs to IMenuItem: an index, a default visibility, a sticky
 * flag, and a view built from a Context, LifecycleOwner and Toolbar. It also adds an optional
 * GuideParam for that view and a visibility reset.
 */
package com.calverex.smart.homepage.menu.api;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.home.GuideParam;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IVisibleMenuItem extends IMenuItem {
    boolean canShow();

    int defaultVisibility();

    int index();

    @Nullable
    GuideParam provideGuideParam(@NotNull View itemView);

    @NotNull
    View provideView(@NotNull Context context, @NotNull LifecycleOwner activity, @NotNull Toolbar currentToolbar);

    void resetVisibility();

    boolean stickyItem();
}
