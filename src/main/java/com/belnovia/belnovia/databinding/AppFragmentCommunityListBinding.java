/*
 * Holds references into a community list layout: the constructor stores a ChildRecyclerView root
 * and a second ChildRecyclerView, and getRoot hands back the root. Both fields are final and set
 * once at construction.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belnovia.belnovia.widget.nestrecyclerview.ChildRecyclerView;

public final class AppFragmentCommunityListBinding implements ViewBinding {

  @NonNull
  public final ChildRecyclerView rootView;

  @NonNull
  public final ChildRecyclerView firstRecyclerView;

  public AppFragmentCommunityListBinding(@NonNull ChildRecyclerView rootView,
      @NonNull ChildRecyclerView firstRecyclerView) {
    this.rootView = rootView;
    this.firstRecyclerView = firstRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
