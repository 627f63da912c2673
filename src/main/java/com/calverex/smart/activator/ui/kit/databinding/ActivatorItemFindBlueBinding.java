/*
 * Binds the views of the activator_item_find_blue layout, a LinearLayout root holding an icon and
 * a name text, to typed fields. inflate builds the layout and hands the root to bind, which looks
 * up img_icon and then tv_name and returns the binding only when both exist. If either is absent,
 * the first missing id is reported by resource name in a NullPointerException.
 */
package com.calverex.smart.activator.ui.kit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.ui.kit.R;
import com.calverex.smart.widget.ThingSimpleDraweeView;

public final class ActivatorItemFindBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingSimpleDraweeView imgIcon;

  @NonNull
  public final TextView tvName;

  private ActivatorItemFindBlueBinding(@NonNull LinearLayout rootView,
      @NonNull ThingSimpleDraweeView imgIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorItemFindBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorItemFindBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use parent's layout params without adding
    // the view; addView then attaches only if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activator_item_find_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorItemFindBlueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; with
    // img_icon present but tv_name absent, the message names tv_name.
    missingId: {
      id = R.id.img_icon;
      ThingSimpleDraweeView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new ActivatorItemFindBlueBinding((LinearLayout) rootView, imgIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
