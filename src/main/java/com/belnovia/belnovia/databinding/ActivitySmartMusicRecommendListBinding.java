/*
 * Keeps the recommended music screen's views: a RelativeLayout root and header, a LinearLayout tab
 * row and two RecyclerViews. It is filled only through the constructor and does no lookup of its
 * own.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** 推荐音乐 */
public final class ActivitySmartMusicRecommendListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final RecyclerView songList;

    /**
     * headerLayout shares a type with rootLayout, and recommendList shares one with songList, so
     * each pair is kept apart by argument order alone.
     */
    public ActivitySmartMusicRecommendListBinding(@NonNull RelativeLayout rootLayout,
                                                   @NonNull RelativeLayout headerLayout, @NonNull LinearLayout tabLayout,
                                                   @NonNull RecyclerView recommendList, @NonNull RecyclerView songList) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.recommendList = recommendList;
        this.songList = songList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
