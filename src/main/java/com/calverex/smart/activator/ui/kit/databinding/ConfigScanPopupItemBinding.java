/*
 * Binds the config_scan_popup_item layout's LinearLayout root and its two children, a
 * SimpleDraweeView icon and a TextView for the name. inflate builds the layout, optionally
 * attaches it, and calls bind. bind looks up iv_device_icon and then tv_device_name and returns
 * the binding only when both are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.activator.ui.kit.R;

public final class ConfigScanPopupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to SimpleDraweeView, so the layout's iv_device_icon view must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  private ConfigScanPopupItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivDeviceIcon, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigScanPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigScanPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only provides layout params; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.config_scan_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigScanPopupItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's id; if only tv_device_name is absent,
    // the exception names tv_device_name.
    missingId: {
      id = R.id.iv_device_icon;
      SimpleDraweeView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ConfigScanPopupItemBinding((LinearLayout) rootView, ivDeviceIcon, tvDeviceName);
    }
    // getResourceName gives the failing id's readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
