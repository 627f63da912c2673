/*
 * Binds a RelativeLayout root together with a LinearLayout, a SmartRefreshLayout, a RecyclerView
 * and a nested CommonTitleBarNormalBinding. The title bar is held as a binding object rather than
 * a view, so its own views are reached through titleBar's fields. All five references are set once
 * by the constructor into public final fields, and getRoot returns the RelativeLayout.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTaskVipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final CommonTitleBarNormalBinding titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument order matches field order; rootView becomes rootLayout, and titleBar must already
     * be a built binding, not a raw view.
     */
    public FragmentTaskVipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linearLayout, @NonNull CommonTitleBarNormalBinding titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.linearLayout = linearLayout;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
