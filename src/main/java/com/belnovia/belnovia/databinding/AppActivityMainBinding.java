/*
 * Holds final references to an ImageView, a FrameLayout, a RelativeLayout and a plain View, all
 * supplied through the constructor; getRoot returns the RelativeLayout passed first.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppActivityMainBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final View view;

    /**
     * Parameters come in a different order from the field declarations, so the root RelativeLayout
     * must be the first argument even though imageView is declared first.
     */
    public AppActivityMainBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout layout, @NonNull View view) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.view = view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
