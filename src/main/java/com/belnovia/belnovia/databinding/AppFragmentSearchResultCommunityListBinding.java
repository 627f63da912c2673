/*
 * Holds the four views of a list fragment layout: a root LinearLayout, a header LinearLayout, a
 * RecyclerView and a SmartRefreshLayout. The constructor stores each view in a final field, and
 * getRoot returns the root layout so the fragment can attach it.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AppFragmentSearchResultCommunityListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Declared with the androidx RecyclerView type, so an adapter and a layout manager can be set
     * directly on this field.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only assigns the given views and checks nothing; two LinearLayout parameters sit side by
     * side, so swapping them would still compile.
     */
    public AppFragmentSearchResultCommunityListBinding(@NonNull LinearLayout rootLayout,
                                                       @NonNull LinearLayout headerLayout,
                                                       @NonNull RecyclerView recyclerView,
                                                       @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
