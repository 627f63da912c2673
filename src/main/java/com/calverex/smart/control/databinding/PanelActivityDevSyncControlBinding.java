/*
 * Holds typed references to the views of the panel_activity_dev_sync_control layout, whose root is
 * a LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind checks
 * each ID in a fixed order and builds the instance only when all are found. The view found for
 * action_bar_layout is not stored as it is. It is passed to PanelSyncControlToolbarBinding.bind,
 * and the returned binding is kept. Any missing ID is reported by name in a NullPointerException.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;

public final class PanelActivityDevSyncControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the action_bar_layout view rather than that view itself.
   */
  @NonNull
  public final PanelSyncControlToolbarBinding actionBarLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llDeviceList;

  @NonNull
  public final LinearLayout llEmptyList;

  @NonNull
  public final RecyclerView rvRyDevices;

  @NonNull
  public final TextView tvClearChoose;

  private PanelActivityDevSyncControlBinding(@NonNull LinearLayout rootView,
      @NonNull PanelSyncControlToolbarBinding actionBarLayout, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llDeviceList, @NonNull LinearLayout llEmptyList,
      @NonNull RecyclerView rvRyDevices, @NonNull TextView tvClearChoose) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.ivEmpty = ivEmpty;
    this.llDeviceList = llDeviceList;
    this.llEmptyList = llEmptyList;
    this.rvRyDevices = rvRyDevices;
    this.tvClearChoose = tvClearChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityDevSyncControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityDevSyncControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.panel_activity_dev_sync_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityDevSyncControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      View actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws comes before a
      // missing iv_empty or later ID could be reported. After this line the raw View local is used
      // only for this call.
      PanelSyncControlToolbarBinding actionBarLayout1 = PanelSyncControlToolbarBinding.bind(actionBarLayout);

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_device_list;
      LinearLayout llDeviceList = (LinearLayout) rootView.findViewById(id);
      if (llDeviceList == null) {
        break missingId;
      }

      id = R.id.ll_empty_list;
      LinearLayout llEmptyList = (LinearLayout) rootView.findViewById(id);
      if (llEmptyList == null) {
        break missingId;
      }

      id = R.id.rv_ry_devices;
      // The view must be a RecyclerView or a subclass, or this cast throws ClassCastException.
      RecyclerView rvRyDevices = (RecyclerView) rootView.findViewById(id);
      if (rvRyDevices == null) {
        break missingId;
      }

      id = R.id.tv_clear_choose;
      TextView tvClearChoose = (TextView) rootView.findViewById(id);
      if (tvClearChoose == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is passed as actionBarLayout, and the root must be a
      // LinearLayout.
      return new PanelActivityDevSyncControlBinding((LinearLayout) rootView, actionBarLayout1,
          ivEmpty, llDeviceList, llEmptyList, rvRyDevices, tvClearChoose);
    }
    // id holds the last ID tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
