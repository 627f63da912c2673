/*
 * Binds the activity_dev_multi_link2 layout. The inflate overloads load the layout and hand its
 * root to bind, which looks up seven required children by id and wraps them, with the root, in an
 * instance. The public fields then give direct, typed references to those views, and getRoot
 * returns the ConstraintLayout root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calverex.smart.control.R;
import com.calverex.smart.uispecs.component.NoScrollViewPager;

public final class ActivityDevMultiLink2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final NoScrollViewPager panelCurrentSwitchItem;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPanelMultiSwitchTv;

  @NonNull
  public final ViewPager2 vpPanelChooseSwitch;

  private ActivityDevMultiLink2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarLayout, @NonNull ImageView imageView, @NonNull View line,
      @NonNull NoScrollViewPager panelCurrentSwitchItem, @NonNull TextView tvInfo,
      @NonNull TextView tvPanelMultiSwitchTv, @NonNull ViewPager2 vpPanelChooseSwitch) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.imageView = imageView;
    this.line = line;
    this.panelCurrentSwitchItem = panelCurrentSwitchItem;
    this.tvInfo = tvInfo;
    this.tvPanelMultiSwitchTv = tvPanelMultiSwitchTv;
    this.vpPanelChooseSwitch = vpPanelChooseSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevMultiLink2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root-level layout parameters have no parent to
    // resolve against, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevMultiLink2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view, since the inflater would then
    // return the parent instead of the layout root; attaching is done separately below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_dev_multi_link2, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevMultiLink2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in a fixed order, so when several are missing only the first is reported;
    // for example, if both line and tv_info are absent, the message names line.
    missingId: {
      id = R.id.action_bar_layout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.panel_current_switch_item;
      NoScrollViewPager panelCurrentSwitchItem = rootView.findViewById(id);
      if (panelCurrentSwitchItem == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_panel_multi_switch_tv;
      TextView tvPanelMultiSwitchTv = rootView.findViewById(id);
      if (tvPanelMultiSwitchTv == null) {
        break missingId;
      }

      id = R.id.vp_panel_choose_switch;
      ViewPager2 vpPanelChooseSwitch = rootView.findViewById(id);
      if (vpPanelChooseSwitch == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityDevMultiLink2Binding((ConstraintLayout) rootView, actionBarLayout,
          imageView, line, panelCurrentSwitchItem, tvInfo, tvPanelMultiSwitchTv,
          vpPanelChooseSwitch);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
