/*
 * Binds the panel_recycler_switch_item_dev_menu layout to typed references for its arrow image and
 * its info and title text views. Both inflate overloads end in bind, which finds each child by id
 * under the ConstraintLayout root and throws if one is absent. A layout missing any of the three
 * ids therefore fails the same way, whether the view was inflated here or handed in.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class PanelRecyclerSwitchItemDevMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPanelMenuArrow;

  @NonNull
  public final TextView tvPanelMenuListInfo;

  @NonNull
  public final TextView tvPanelMenuListTitle;

  private PanelRecyclerSwitchItemDevMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPanelMenuArrow, @NonNull TextView tvPanelMenuListInfo,
      @NonNull TextView tvPanelMenuListTitle) {
    this.rootView = rootView;
    this.ivPanelMenuArrow = ivPanelMenuArrow;
    this.tvPanelMenuListInfo = tvPanelMenuListInfo;
    this.tvPanelMenuListTitle = tvPanelMenuListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelRecyclerSwitchItemDevMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelRecyclerSwitchItemDevMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. It is
    // added by hand below when asked, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.panel_recycler_switch_item_dev_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelRecyclerSwitchItemDevMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so breaking out of the labelled block
    // leaves the id of the first missing view, checked in the order arrow, info, title.
    missingId: {
      id = R.id.iv_panel_menu_arrow;
      ImageView ivPanelMenuArrow = rootView.findViewById(id);
      if (ivPanelMenuArrow == null) {
        break missingId;
      }

      id = R.id.tv_panel_menu_list_info;
      TextView tvPanelMenuListInfo = rootView.findViewById(id);
      if (tvPanelMenuListInfo == null) {
        break missingId;
      }

      id = R.id.tv_panel_menu_list_title;
      TextView tvPanelMenuListTitle = rootView.findViewById(id);
      if (tvPanelMenuListTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new PanelRecyclerSwitchItemDevMenuBinding((ConstraintLayout) rootView, ivPanelMenuArrow,
          tvPanelMenuListInfo, tvPanelMenuListTitle);
    }
    // getResourceName turns the numeric id into its full name, so a missing title gives a message
    // ending in the tv_panel_menu_list_title resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
