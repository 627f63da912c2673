package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.scenesTab.ThingScenesTabItemViewStub;

/**
 * A tap-to-run scene on the home dashboard: the scene tab stub.
 */
public final class DashboardManualItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingScenesTabItemViewStub manualItem;

  private DashboardManualItemBinding(@NonNull FrameLayout rootView, @NonNull ThingScenesTabItemViewStub manualItem) {
    this.rootView = rootView;
    this.manualItem = manualItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardManualItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardManualItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_manual_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated dashboard_manual_item layout; a missing one is named in the exception. */
  @NonNull
  public static DashboardManualItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.manual_item;
      ThingScenesTabItemViewStub manualItem = ViewBindings.findChildViewById(rootView, id);
      if (manualItem == null) {
        break missingId;
      }

      return new DashboardManualItemBinding((FrameLayout) rootView, manualItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
