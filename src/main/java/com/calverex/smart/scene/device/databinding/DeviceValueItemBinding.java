package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.device.R;

/**
 * One comparison operator of a value data point (less than, equal, more than).
 */
public final class DeviceValueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValueStatus;

  private DeviceValueItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvValueStatus) {
    this.rootView = rootView;
    this.tvValueStatus = tvValueStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated device_value_item layout; a missing one is named in the exception. */
  @NonNull
  public static DeviceValueItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_value_status;
      TextView tvValueStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvValueStatus == null) {
        break missingId;
      }

      return new DeviceValueItemBinding((LinearLayout) rootView, tvValueStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
