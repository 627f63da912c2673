/*
 * Keeps references to the recently played screen's root, an empty-state RelativeLayout and the
 * music RecyclerView. It is built only by the constructor, with no inflate or bind helper, so
 * callers find the views themselves.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** 最近播放 */
public final class ActivitySmartHomeLatlyPlayingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * empty and musicList are separate fields; nothing here shows or hides either one.
     */
    @NonNull
    public final RelativeLayout empty;
    @NonNull
    public final RecyclerView musicList;

    /**
     * rootLayout and empty are both RelativeLayout; keep them in this order, since getRoot
     * returns whichever view arrives first.
     */
    public ActivitySmartHomeLatlyPlayingBinding(@NonNull RelativeLayout rootLayout,
                                                 @NonNull RelativeLayout empty,
                                                 @NonNull RecyclerView musicList) {
        this.rootLayout = rootLayout;
        this.empty = empty;
        this.musicList = musicList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
