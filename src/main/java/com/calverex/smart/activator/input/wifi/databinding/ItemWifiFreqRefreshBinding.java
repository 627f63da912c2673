package com.calverex.smart.activator.input.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.input.wifi.R;

/**
 * View binding for item_wifi_freq_refresh: the hotspot list's refresh row and its icon.
 */
public final class ItemWifiFreqRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  private ItemWifiFreqRefreshBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh, @NonNull LinearLayout llRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.llRefresh = llRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiFreqRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi_freq_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiFreqRefreshBinding bind(@NonNull View rootView) {
    int id = R.id.ivRefresh;
    ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
    if (ivRefresh == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemWifiFreqRefreshBinding((LinearLayout) rootView, ivRefresh, (LinearLayout) rootView);
  }
}
