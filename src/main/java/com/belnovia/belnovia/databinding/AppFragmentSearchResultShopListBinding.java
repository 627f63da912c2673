/*
 * Holds the views of a shop list fragment layout: a root LinearLayout, an ImageView, a
 * RecyclerView, a FrameLayout and a SmartRefreshLayout. The constructor stores each view once in a
 * final field, and getRoot hands back the LinearLayout for the fragment to attach.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AppFragmentSearchResultShopListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final RecyclerView shopRecyclerView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Assigns the five views without any checks; the parameter types all differ, so the compiler
     * rejects arguments given in the wrong order.
     */
    public AppFragmentSearchResultShopListBinding(@NonNull LinearLayout rootLayout,
                                                  @NonNull ImageView emptyImage,
                                                  @NonNull RecyclerView shopRecyclerView,
                                                  @NonNull FrameLayout frameContainer,
                                                  @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyImage = emptyImage;
        this.shopRecyclerView = shopRecyclerView;
        this.frameContainer = frameContainer;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Returns the root LinearLayout, the view a fragment returns from onCreateView when it uses
     * this binding.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
