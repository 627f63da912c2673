/*
 * Holds the music list screen's LinearLayout root, its song RecyclerView and a SmartRefreshLayout,
 * all filled only by the constructor.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** 音乐列表 */
public final class ActivitySmartMusicSongListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView songList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The arguments map one-to-one onto the fields. getRoot returns only rootLayout, so the list
     * and the refresh layout are reached through their own fields.
     */
    public ActivitySmartMusicSongListBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull RecyclerView songList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.songList = songList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
