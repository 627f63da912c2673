package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.device.R;

/**
 * An enum or bool data point's condition page: the list of its options.
 */
public final class DeviceOtherTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvOtherDatapoint;

  private DeviceOtherTypeFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvOtherDatapoint) {
    this.rootView = rootView;
    this.rvOtherDatapoint = rvOtherDatapoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOtherTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOtherTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_other_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated device_other_type_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static DeviceOtherTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_other_datapoint;
      RecyclerView rvOtherDatapoint = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherDatapoint == null) {
        break missingId;
      }

      return new DeviceOtherTypeFragmentBinding((FrameLayout) rootView, rvOtherDatapoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
