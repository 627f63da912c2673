package com.calverex.smart.activator.matter.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.matter.ui.R;

/**
 * A row of the Matter guide's missing-permission list: a warning mark, the permission's icon (a
 * font glyph, or the location picture), its title and its explanation.
 */
public final class ActivatorPermissionDismissTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFirstIcWarning;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final TextView ivTabSecondIcon;

  @NonNull
  public final TextView tvTabContent;

  @NonNull
  public final TextView tvTabTitle;

  private ActivatorPermissionDismissTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFirstIcWarning, @NonNull ImageView ivLocationIcon,
      @NonNull TextView ivTabSecondIcon, @NonNull TextView tvTabContent,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivFirstIcWarning = ivFirstIcWarning;
    this.ivLocationIcon = ivLocationIcon;
    this.ivTabSecondIcon = ivTabSecondIcon;
    this.tvTabContent = tvTabContent;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorPermissionDismissTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorPermissionDismissTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_permission_dismiss_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorPermissionDismissTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_first_ic_warning;
      ImageView ivFirstIcWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstIcWarning == null) {
        break missingId;
      }
      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }
      id = R.id.iv_tab_second_icon;
      TextView ivTabSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabSecondIcon == null) {
        break missingId;
      }
      id = R.id.tv_tab_content;
      TextView tvTabContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTabContent == null) {
        break missingId;
      }
      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }
      return new ActivatorPermissionDismissTabItemBinding((LinearLayout) rootView, ivFirstIcWarning,
          ivLocationIcon, ivTabSecondIcon, tvTabContent, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
