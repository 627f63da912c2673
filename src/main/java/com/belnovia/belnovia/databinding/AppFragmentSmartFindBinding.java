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
   * getRoot returns this view, so it must be the outermost view and never secondaryLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Arguments bind by position. Both RelativeLayouts share a type, and so do both RecyclerViews.
   * Swapping either pair still compiles but binds the wrong view, for example feeding
   * firstRecyclerView's adapter to the second list.
   */
  public AppFragmentSmartFindBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull RelativeLayout secondaryLayout,
                                      @NonNull LinearLayout listContainer,
                                      @NonNull RecyclerView firstRecyclerView,
                                      @NonNull RecyclerView secondRecyclerView) {
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.listContainer = listContainer;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
