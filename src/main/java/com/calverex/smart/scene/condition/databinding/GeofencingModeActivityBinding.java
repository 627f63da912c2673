package com.calverex.smart.scene.condition.databinding;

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
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The geofence mode screen: tool bar, the list of modes and the line that explains geofencing.
 */
public final class GeofencingModeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final RecyclerView rvGeofencingMode;

  @NonNull
  public final TextView tvGeofencingExplain;

  private GeofencingModeActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull RecyclerView rvGeofencingMode, @NonNull TextView tvGeofencingExplain) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvGeofencingMode = rvGeofencingMode;
    this.tvGeofencingExplain = tvGeofencingExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofencingModeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofencingModeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geofencing_mode_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated geofencing_mode_activity layout; a missing one is named in the exception. */
  @NonNull
  public static GeofencingModeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_geofencing_mode;
      RecyclerView rvGeofencingMode = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofencingMode == null) {
        break missingId;
      }

      id = R.id.tv_geofencing_explain;
      TextView tvGeofencingExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofencingExplain == null) {
        break missingId;
      }

      return new GeofencingModeActivityBinding((LinearLayout) rootView, toolbar, rvGeofencingMode, tvGeofencingExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
