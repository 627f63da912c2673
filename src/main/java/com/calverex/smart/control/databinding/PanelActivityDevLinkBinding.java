/*
 * Holds typed references to five views of the panel_activity_dev_link layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up each ID in a fixed order and builds the instance only when every lookup returns a view, so no
 * public field is ever null. The first ID that is not found is named in a NullPointerException,
 * and a view of an unexpected type fails its cast.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

public final class PanelActivityDevLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final ImageView ivLinkEmptyIcon;

  @NonNull
  public final RelativeLayout rlLinkEmpty;

  @NonNull
  public final SwipeMenuRecyclerView rvLinkList;

  @NonNull
  public final TextView tvBtnAddLink;

  private PanelActivityDevLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull View actionBarLayout, @NonNull ImageView ivLinkEmptyIcon,
      @NonNull RelativeLayout rlLinkEmpty, @NonNull SwipeMenuRecyclerView rvLinkList,
      @NonNull TextView tvBtnAddLink) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.ivLinkEmptyIcon = ivLinkEmptyIcon;
    this.rlLinkEmpty = rlLinkEmpty;
    this.rvLinkList = rvLinkList;
    this.tvBtnAddLink = tvBtnAddLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityDevLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityDevLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. The
    // add is left to the attachToParent check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.panel_activity_dev_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityDevLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      // Setting id before each search is what lets the code after the block report the right
      // missing name.
      id = R.id.iv_link_empty_icon;
      ImageView ivLinkEmptyIcon = (ImageView) rootView.findViewById(id);
      if (ivLinkEmptyIcon == null) {
        break missingId;
      }

      id = R.id.rl_link_empty;
      RelativeLayout rlLinkEmpty = (RelativeLayout) rootView.findViewById(id);
      if (rlLinkEmpty == null) {
        break missingId;
      }

      id = R.id.rv_link_list;
      // The view must be a SwipeMenuRecyclerView or a subclass of it, or this cast throws.
      SwipeMenuRecyclerView rvLinkList = (SwipeMenuRecyclerView) rootView.findViewById(id);
      if (rvLinkList == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_link;
      TextView tvBtnAddLink = (TextView) rootView.findViewById(id);
      if (tvBtnAddLink == null) {
        break missingId;
      }

      // All five lookups passed. The root must be a RelativeLayout, the same type getRoot returns.
      return new PanelActivityDevLinkBinding((RelativeLayout) rootView, actionBarLayout,
          ivLinkEmptyIcon, rlLinkEmpty, rvLinkList, tvBtnAddLink);
    }
    // Only the first missing ID in lookup order ends up in the message, even if later ones are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
