package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A view binding for a layout. */
public final class AppFragmentSmartFindBinding implements ViewBinding {
  /**
   * getRoot returns this view, so it must be the outermost view and never empty.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final RecyclerView tabList;

  /**
   * Arguments bind by position. Both RelativeLayouts share a type, and so do both RecyclerViews.
   * Swapping either pair still compiles but binds the wrong view, for example feeding
   * musicList's adapter to the second list.
   */
  public AppFragmentSmartFindBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull RelativeLayout empty,
                                      @NonNull LinearLayout listContainer,
                                      @NonNull RecyclerView musicList,
                                      @NonNull RecyclerView tabList) {
    this.rootLayout = rootLayout;
    this.empty = empty;
    this.listContainer = listContainer;
    this.musicList = musicList;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
