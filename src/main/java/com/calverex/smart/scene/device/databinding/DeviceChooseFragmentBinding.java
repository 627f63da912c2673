package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.device.R;

/**
 * One room's page of the device chooser: the category filter, the devices and the empty hint.
 */
public final class DeviceChooseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvEmptyDevice;

  private DeviceChooseFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDevice, @NonNull TextView tvEmptyDevice) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.rvDevice = rvDevice;
    this.tvEmptyDevice = tvEmptyDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChooseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChooseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_choose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated device_choose_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static DeviceChooseFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tv_empty_device;
      TextView tvEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDevice == null) {
        break missingId;
      }

      return new DeviceChooseFragmentBinding((LinearLayout) rootView, rvCategory, rvDevice, tvEmptyDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
