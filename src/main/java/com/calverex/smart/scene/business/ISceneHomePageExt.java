/*
 * Hooks that a scene home page calls into an extension: setup with its fragment and an int bid,
 * the created view, and its list RecyclerView. The extension supplies a non-null list of adapters
 * for that list and answers span-size queries with a boolean.
 */
package com.calverex.smart.scene.business;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 智能页面扩展
 */
public interface ISceneHomePageExt {

    void onInit(@NotNull Fragment fragment, int bid);

    void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState);

    void onListRvCreate(@NotNull RecyclerView recyclerView);

    @NotNull List<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> onListRvConfig(@NotNull RecyclerView recyclerView);

    boolean onSpanSizeLookup(int viewType, int spanSize,int position, int spanCount);

}
