/*
 * Holds typed references to five views of the panel_activity_dev_multi_link layout, whose root is
 * a LinearLayout. Both inflate overloads build the tree and call bind. bind checks each ID in turn
 * and builds the instance only when all are present. Two of the fields are pager views of project
 * types, ClipViewPager and NoScrollViewPager, and are cast to those exact types. Any missing ID is
 * reported by name in a NullPointerException.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;
import com.calverex.smart.control.view.ClipViewPager;
import com.calverex.smart.uispecs.component.NoScrollViewPager;

public final class PanelActivityDevMultiLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final ClipViewPager panelChooseSwitch;

  @NonNull
  public final NoScrollViewPager panelCurrentSwitchItem;

  @NonNull
  public final RelativeLayout rlPanelChooseSwitchRl;

  @NonNull
  public final TextView tvPanelMultiSwitchTv;

  private PanelActivityDevMultiLinkBinding(@NonNull LinearLayout rootView,
      @NonNull View actionBarLayout, @NonNull ClipViewPager panelChooseSwitch,
      @NonNull NoScrollViewPager panelCurrentSwitchItem,
      @NonNull RelativeLayout rlPanelChooseSwitchRl, @NonNull TextView tvPanelMultiSwitchTv) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.panelChooseSwitch = panelChooseSwitch;
    this.panelCurrentSwitchItem = panelCurrentSwitchItem;
    this.rlPanelChooseSwitchRl = rlPanelChooseSwitchRl;
    this.tvPanelMultiSwitchTv = tvPanelMultiSwitchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityDevMultiLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityDevMultiLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, so bind
    // always receives that root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.panel_activity_dev_multi_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityDevMultiLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // action_bar_layout is searched first and kept as a plain View without a cast.
      id = R.id.action_bar_layout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.panel_choose_switch;
      // The cast requires the view to be a ClipViewPager or a subclass, and it throws
      // ClassCastException otherwise.
      ClipViewPager panelChooseSwitch = (ClipViewPager) rootView.findViewById(id);
      if (panelChooseSwitch == null) {
        break missingId;
      }

      id = R.id.panel_current_switch_item;
      // This view is a NoScrollViewPager, a different type from the pager above, so the two IDs
      // cannot be swapped in the layout.
      NoScrollViewPager panelCurrentSwitchItem = (NoScrollViewPager) rootView.findViewById(id);
      if (panelCurrentSwitchItem == null) {
        break missingId;
      }

      id = R.id.rl_panel_choose_switch_rl;
      RelativeLayout rlPanelChooseSwitchRl = (RelativeLayout) rootView.findViewById(id);
      if (rlPanelChooseSwitchRl == null) {
        break missingId;
      }

      id = R.id.tv_panel_multi_switch_tv;
      TextView tvPanelMultiSwitchTv = (TextView) rootView.findViewById(id);
      if (tvPanelMultiSwitchTv == null) {
        break missingId;
      }

      // Reached only after all five lookups return views, and the root must be a LinearLayout.
      return new PanelActivityDevMultiLinkBinding((LinearLayout) rootView, actionBarLayout,
          panelChooseSwitch, panelCurrentSwitchItem, rlPanelChooseSwitchRl, tvPanelMultiSwitchTv);
    }
    // Looks up the resource name for the ID whose search failed, so the message shows a name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
