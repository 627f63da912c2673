package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.search.result.R;

/** Binds activator_item_device.xml (the pairing search list page). */
public final class ActivatorItemDeviceBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivIcon;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvRoomName;

  @NonNull
  public final android.widget.TextView tvProductUse;

  @NonNull
  public final android.widget.FrameLayout successView;

  @NonNull
  public final com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView deviceStateView;

  private ActivatorItemDeviceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.facebook.drawee.view.SimpleDraweeView ivIcon, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvMessage, @NonNull android.widget.TextView tvRoomName, @NonNull android.widget.TextView tvProductUse, @NonNull android.widget.FrameLayout successView, @NonNull com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView deviceStateView) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvMessage = tvMessage;
    this.tvRoomName = tvRoomName;
    this.tvProductUse = tvProductUse;
    this.successView = successView;
    this.deviceStateView = deviceStateView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      com.facebook.drawee.view.SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      android.widget.TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvProductUse;
      android.widget.TextView tvProductUse = ViewBindings.findChildViewById(rootView, id);
      if (tvProductUse == null) {
        break missingId;
      }

      id = R.id.successView;
      android.widget.FrameLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.deviceStateView;
      com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView deviceStateView = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateView == null) {
        break missingId;
      }

      return new ActivatorItemDeviceBinding((android.widget.LinearLayout) rootView, ivIcon, tvName, tvMessage, tvRoomName, tvProductUse, successView, deviceStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
