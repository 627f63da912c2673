/*
 * Binds the control_device_list_item layout: a RelativeLayout root holding an arrow ImageView, a
 * Fresco SimpleDraweeView and two text views. Inflate loads the layout and passes its root to
 * bind, which resolves the children by id and builds the instance. rlItem is not looked up but is
 * the root itself, so rlItem and getRoot refer to the same object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.control.R;

public final class ControlDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final SimpleDraweeView sdvDevice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ControlDeviceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout rlItem,
      @NonNull SimpleDraweeView sdvDevice, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlItem = rlItem;
    this.sdvDevice = sdvDevice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.control_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDeviceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root item has no id lookup. This cast runs after iv_arrow is found, so a root of
      // another type throws ClassCastException here, while a missing iv_arrow is still reported
      // first as a missing view.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.sdv_device;
      SimpleDraweeView sdvDevice = rootView.findViewById(id);
      if (sdvDevice == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ControlDeviceListItemBinding((RelativeLayout) rootView, ivArrow, rlItem, sdvDevice,
          tvSubtitle, tvTitle);
    }
    // id still holds the last value assigned, which after a failed check is the missing child's
    // id; it is never the root's, since the root has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
