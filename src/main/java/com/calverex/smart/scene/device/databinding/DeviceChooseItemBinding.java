package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.device.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One device of the device chooser, as a list cell.
 */
public final class DeviceChooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellChooseDevice;

  private DeviceChooseItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellChooseDevice) {
    this.rootView = rootView;
    this.cellChooseDevice = cellChooseDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated device_choose_item layout; a missing one is named in the exception. */
  @NonNull
  public static DeviceChooseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_choose_device;
      ThingCommonCell cellChooseDevice = ViewBindings.findChildViewById(rootView, id);
      if (cellChooseDevice == null) {
        break missingId;
      }

      return new DeviceChooseItemBinding((LinearLayout) rootView, cellChooseDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
