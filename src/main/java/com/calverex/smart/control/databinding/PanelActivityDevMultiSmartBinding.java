/*
 * Holds references to the panel_activity_dev_multi_smart layout, whose root is a LinearLayout.
 * Both inflate overloads build the tree and call bind. bind looks up only action_bar_layout by ID.
 * It reuses the root for the content field instead of searching for a separate view.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class PanelActivityDevMultiSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionBarLayout;

  @NonNull
  public final LinearLayout llPanelContent;

  private PanelActivityDevMultiSmartBinding(@NonNull LinearLayout rootView,
      @NonNull View actionBarLayout, @NonNull LinearLayout llPanelContent) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.llPanelContent = llPanelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityDevMultiSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityDevMultiSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since it is then used for addView.
    View root = inflater.inflate(R.layout.panel_activity_dev_multi_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityDevMultiSmartBinding bind(@NonNull View rootView) {
    // Only one ID is checked, so a failure is thrown right here without the labeled block the
    // other bind methods use.
    int id = R.id.action_bar_layout;
    View actionBarLayout = rootView.findViewById(id);
    if (actionBarLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout is also the content container.
    LinearLayout llPanelContent = (LinearLayout) rootView;

    // The same object is stored as both rootView and llPanelContent, so getRoot() and
    // llPanelContent are one view. If rootView is not a LinearLayout, the cast above throws
    // ClassCastException before this point.
    return new PanelActivityDevMultiSmartBinding(llPanelContent, actionBarLayout,
        llPanelContent);
  }
}
