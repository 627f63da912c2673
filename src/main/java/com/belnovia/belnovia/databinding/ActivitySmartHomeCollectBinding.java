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
    public final RelativeLayout empty;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final RecyclerView tab;

    /**
     * list and tab are both RecyclerView, so swapping these two arguments compiles
     * yet binds each list to the other's view.
     */
    public ActivitySmartHomeCollectBinding(@NonNull RelativeLayout rootLayout,
                                            @NonNull RelativeLayout empty, @NonNull RecyclerView list,
                                            @NonNull RecyclerView tab) {
        this.rootLayout = rootLayout;
        this.empty = empty;
        this.list = list;
        this.tab = tab;
    }

    /**
     * The root is rootLayout, not empty, though both are RelativeLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
