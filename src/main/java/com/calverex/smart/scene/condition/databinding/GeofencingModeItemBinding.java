package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One geofence mode row (arrive / leave).
 */
public final class GeofencingModeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellGeofencingMode;

  private GeofencingModeItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellGeofencingMode) {
    this.rootView = rootView;
    this.cellGeofencingMode = cellGeofencingMode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofencingModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofencingModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geofencing_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated geofencing_mode_item layout; a missing one is named in the exception. */
  @NonNull
  public static GeofencingModeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_geofencing_mode;
      ThingCommonCell cellGeofencingMode = ViewBindings.findChildViewById(rootView, id);
      if (cellGeofencingMode == null) {
        break missingId;
      }

      return new GeofencingModeItemBinding((FrameLayout) rootView, cellGeofencingMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
