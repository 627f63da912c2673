package com.calverex.smart.scene.home.databinding;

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
import com.calverex.smart.scene.home.R;

/**
 * One entry of the scene home's drop-down menu: icon and text.
 */
public final class DropdownMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDropdownIcon;

  @NonNull
  public final TextView tvDropdownMenu;

  private DropdownMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDropdownIcon, @NonNull TextView tvDropdownMenu) {
    this.rootView = rootView;
    this.ivDropdownIcon = ivDropdownIcon;
    this.tvDropdownMenu = tvDropdownMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated dropdown_menu_item layout; a missing one is named in the exception. */
  @NonNull
  public static DropdownMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_dropdown_icon;
      ImageView ivDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownIcon == null) {
        break missingId;
      }

      id = R.id.tv_dropdown_menu;
      TextView tvDropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvDropdownMenu == null) {
        break missingId;
      }

      return new DropdownMenuItemBinding((LinearLayout) rootView, ivDropdownIcon, tvDropdownMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
