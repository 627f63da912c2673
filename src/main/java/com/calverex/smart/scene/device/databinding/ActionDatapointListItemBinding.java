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
 * One function of a device action, as a list cell.
 */
public final class ActionDatapointListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellDatapointList;

  private ActionDatapointListItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellDatapointList) {
    this.rootView = rootView;
    this.cellDatapointList = cellDatapointList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDatapointListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDatapointListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_datapoint_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated action_datapoint_list_item layout; a missing one is named in the exception. */
  @NonNull
  public static ActionDatapointListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_datapoint_list;
      ThingCommonCell cellDatapointList = ViewBindings.findChildViewById(rootView, id);
      if (cellDatapointList == null) {
        break missingId;
      }

      return new ActionDatapointListItemBinding((LinearLayout) rootView, cellDatapointList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
