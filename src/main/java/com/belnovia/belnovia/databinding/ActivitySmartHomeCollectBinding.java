package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** 收藏 */
public final class ActivitySmartHomeCollectBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RecyclerView collectList;
    @NonNull
    public final RecyclerView recentList;

    /**
     * collectList and recentList are both RecyclerView, so swapping these two arguments compiles
     * yet binds each list to the other's view.
     */
    public ActivitySmartHomeCollectBinding(@NonNull RelativeLayout rootLayout,
                                            @NonNull RelativeLayout titleLayout, @NonNull RecyclerView collectList,
                                            @NonNull RecyclerView recentList) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.collectList = collectList;
        this.recentList = recentList;
    }

    /**
     * The root is rootLayout, not titleLayout, though both are RelativeLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
