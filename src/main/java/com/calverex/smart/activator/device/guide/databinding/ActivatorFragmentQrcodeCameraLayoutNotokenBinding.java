package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;

/**
 * View binding for activator_fragment_qrcode_camera_layout_notoken: the refresh prompt shown when the QR code token could not be refreshed.
 */
public final class ActivatorFragmentQrcodeCameraLayoutNotokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final ImageView ivRefresh;

  private ActivatorFragmentQrcodeCameraLayoutNotokenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRefresh, @NonNull ImageView ivRefresh) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentQrcodeCameraLayoutNotokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentQrcodeCameraLayoutNotokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_qrcode_camera_layout_notoken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentQrcodeCameraLayoutNotokenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }
      return new ActivatorFragmentQrcodeCameraLayoutNotokenBinding((LinearLayout) rootView, llRefresh, ivRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
