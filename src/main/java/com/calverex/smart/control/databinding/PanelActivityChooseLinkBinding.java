/*
 * Holds typed references to three views of the panel_activity_choose_link layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind, which checks action_bar_layout,
 * rv_dev_list and space_line in that order. The instance is created only when all three are found.
 * Otherwise the first missing ID is reported in a NullPointerException.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class PanelActivityChooseLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final RecyclerView rvDevList;

  @NonNull
  public final View spaceLine;

  private PanelActivityChooseLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionBarLayout, @NonNull RecyclerView rvDevList, @NonNull View spaceLine) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.rvDevList = rvDevList;
    this.spaceLine = spaceLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityChooseLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityChooseLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.panel_activity_choose_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityChooseLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      // Both this view and space_line are stored as plain View, so their concrete type is not
      // checked.
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_dev_list;
      // Only this lookup is cast, and it throws ClassCastException if the view is not a
      // RecyclerView.
      RecyclerView rvDevList = (RecyclerView) rootView.findViewById(id);
      if (rvDevList == null) {
        break missingId;
      }

      id = R.id.space_line;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout to match getRoot's return type.
      return new PanelActivityChooseLinkBinding((RelativeLayout) rootView, actionBarLayout,
          rvDevList, spaceLine);
    }
    // id names the lookup that broke out of the block, which is the first missing view in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
