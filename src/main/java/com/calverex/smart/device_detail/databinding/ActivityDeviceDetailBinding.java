package com.calverex.smart.device_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.device_detail.R;

/**
 * The device detail page: the title bar and the list of setting cells.
 */
public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerDeviceInfo;

  private ActivityDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecyclerDeviceInfo) {
    this.rootView = rootView;
    this.rvRecyclerDeviceInfo = rvRecyclerDeviceInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_recycler_device_info;
      RecyclerView rvRecyclerDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerDeviceInfo == null) {
        break missingId;
      }

      return new ActivityDeviceDetailBinding((LinearLayout) rootView, rvRecyclerDeviceInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
