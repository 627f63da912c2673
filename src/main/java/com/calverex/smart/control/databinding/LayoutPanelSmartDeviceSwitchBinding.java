/*
 * Holds typed references to three views of the layout_panel_smart_device_switch layout, whose root
 * is a ConstraintLayout. Both inflate overloads build the tree and then call bind. bind finds each
 * view by ID in a fixed order and builds the instance only when all three exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class LayoutPanelSmartDeviceSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final LinearLayoutCompat emptyView;

  @NonNull
  public final RecyclerView rvList;

  private LayoutPanelSmartDeviceSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarLayout, @NonNull LinearLayoutCompat emptyView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.emptyView = emptyView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPanelSmartDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelSmartDeviceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. It is attached below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_panel_smart_device_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelSmartDeviceSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      // Kept as a plain View with no cast, so any view type carrying this ID is accepted.
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayoutCompat emptyView = (LinearLayoutCompat) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // This lookup uses the resource name rvList, so the layout must declare exactly that ID, in
      // that case.
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which is the type getRoot returns, so a layout with
      // a different root type fails here.
      return new LayoutPanelSmartDeviceSwitchBinding((ConstraintLayout) rootView, actionBarLayout,
          emptyView, rvList);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
