/*
 * Keeps final references to a RelativeLayout root, a LinearLayoutCompat, a RecyclerView, a
 * SuperButton and a plain View, all supplied by the constructor; getRoot returns the root.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class AppActivityOrderServerBinding implements ViewBinding {

    @NonNull
    public final View view;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SuperButton button;

    /**
     * view is declared first but passed last; since RelativeLayout, LinearLayoutCompat and
     * RecyclerView are all View subtypes, any of them would also fit that final View slot without
     * a compile error.
     */
    public AppActivityOrderServerBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayoutCompat contentLayout, @NonNull RecyclerView recyclerView, @NonNull SuperButton button, @NonNull View view) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.button = button;
        this.view = view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
