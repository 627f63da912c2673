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
 * One function of a device condition, as a list cell.
 */
public final class ConditionDatapointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellConditionDatapoint;

  private ConditionDatapointItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellConditionDatapoint) {
    this.rootView = rootView;
    this.cellConditionDatapoint = cellConditionDatapoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionDatapointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionDatapointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.condition_datapoint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated condition_datapoint_item layout; a missing one is named in the exception. */
  @NonNull
  public static ConditionDatapointItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_condition_datapoint;
      ThingCommonCell cellConditionDatapoint = ViewBindings.findChildViewById(rootView, id);
      if (cellConditionDatapoint == null) {
        break missingId;
      }

      return new ConditionDatapointItemBinding((LinearLayout) rootView, cellConditionDatapoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
