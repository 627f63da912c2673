/*
 * Groups the views of a home-screen fragment layout under a RelativeLayout root. Alongside the
 * root it holds a ConstraintLayout container, an AttachImageView, top and bottom ImageViews, a
 * LinearLayout list container, a SmartRefreshLayout and a plain View divider. All eight references
 * come in through the constructor and are kept in final fields, so none can be swapped after
 * construction. getRoot exposes the RelativeLayout, the view a caller attaches as the fragment's
 * content.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.widget.AttachImageView;

public final class AppFragmentOldPlatfromHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ConstraintLayout constraintContainer;

    /**
     * Typed as the app's own AttachImageView rather than ImageView, so callers reach its extra
     * methods without a cast.
     */
    @NonNull
    public final AttachImageView attachImage;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Declared as a plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    public AppFragmentOldPlatfromHomeBinding(@NonNull RelativeLayout rootLayout,
                                             @NonNull ConstraintLayout constraintContainer,
                                             @NonNull AttachImageView attachImage,
                                             @NonNull ImageView topImage,
                                             @NonNull ImageView bottomImage,
                                             @NonNull LinearLayout listContainer,
                                             @NonNull SmartRefreshLayout refreshLayout,
                                             @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.constraintContainer = constraintContainer;
        this.attachImage = attachImage;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.listContainer = listContainer;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
    }

    /**
     * Always returns the outer RelativeLayout, never one of the inner containers.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
