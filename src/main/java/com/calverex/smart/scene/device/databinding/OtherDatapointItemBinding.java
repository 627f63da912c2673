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
 * One option of an enum or bool data point, as a list cell.
 */
public final class OtherDatapointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellOtherDatapoint;

  private OtherDatapointItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellOtherDatapoint) {
    this.rootView = rootView;
    this.cellOtherDatapoint = cellOtherDatapoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherDatapointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherDatapointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_datapoint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated other_datapoint_item layout; a missing one is named in the exception. */
  @NonNull
  public static OtherDatapointItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_other_datapoint;
      ThingCommonCell cellOtherDatapoint = ViewBindings.findChildViewById(rootView, id);
      if (cellOtherDatapoint == null) {
        break missingId;
      }

      return new OtherDatapointItemBinding((LinearLayout) rootView, cellOtherDatapoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
