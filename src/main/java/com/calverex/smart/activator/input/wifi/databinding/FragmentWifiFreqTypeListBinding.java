package com.calverex.smart.activator.input.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.input.wifi.R;

/**
 * View binding for fragment_wifi_freq_type_list: the toolbar with its two action icons, the title and
 * refresh row, the Wi-Fi list, the manual input, other-hotspot and skip rows, and the not-found link.
 */
public final class FragmentWifiFreqTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divideView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivRefreshWifi;

  @NonNull
  public final ImageView leftActionIcon;

  @NonNull
  public final LinearLayout llManualInput;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llSecondTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView rightActionIcon;

  @NonNull
  public final RelativeLayout rlSkipWifi;

  @NonNull
  public final TextView tvChooseOtherHotspot;

  @NonNull
  public final TextView tvNotFindWifi;

  @NonNull
  public final TextView tvTitle;

  private FragmentWifiFreqTypeListBinding(@NonNull LinearLayout rootView, @NonNull View divideView, @NonNull FrameLayout flToolbar, @NonNull ImageView ivRefreshWifi, @NonNull ImageView leftActionIcon, @NonNull LinearLayout llManualInput, @NonNull LinearLayout llMiddle, @NonNull LinearLayout llSecondTitle, @NonNull RecyclerView recyclerview, @NonNull ImageView rightActionIcon, @NonNull RelativeLayout rlSkipWifi, @NonNull TextView tvChooseOtherHotspot, @NonNull TextView tvNotFindWifi, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divideView = divideView;
    this.flToolbar = flToolbar;
    this.ivRefreshWifi = ivRefreshWifi;
    this.leftActionIcon = leftActionIcon;
    this.llManualInput = llManualInput;
    this.llMiddle = llMiddle;
    this.llSecondTitle = llSecondTitle;
    this.recyclerview = recyclerview;
    this.rightActionIcon = rightActionIcon;
    this.rlSkipWifi = rlSkipWifi;
    this.tvChooseOtherHotspot = tvChooseOtherHotspot;
    this.tvNotFindWifi = tvNotFindWifi;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiFreqTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiFreqTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wifi_freq_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiFreqTypeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }
      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }
      id = R.id.ivRefreshWifi;
      ImageView ivRefreshWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshWifi == null) {
        break missingId;
      }
      id = R.id.leftActionIcon;
      ImageView leftActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftActionIcon == null) {
        break missingId;
      }
      id = R.id.llManualInput;
      LinearLayout llManualInput = ViewBindings.findChildViewById(rootView, id);
      if (llManualInput == null) {
        break missingId;
      }
      id = R.id.llMiddle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }
      id = R.id.llSecondTitle;
      LinearLayout llSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSecondTitle == null) {
        break missingId;
      }
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }
      id = R.id.rightActionIcon;
      ImageView rightActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightActionIcon == null) {
        break missingId;
      }
      id = R.id.rlSkipWifi;
      RelativeLayout rlSkipWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlSkipWifi == null) {
        break missingId;
      }
      id = R.id.tvChooseOtherHotspot;
      TextView tvChooseOtherHotspot = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseOtherHotspot == null) {
        break missingId;
      }
      id = R.id.tvNotFindWifi;
      TextView tvNotFindWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindWifi == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new FragmentWifiFreqTypeListBinding((LinearLayout) rootView, divideView, flToolbar, ivRefreshWifi, leftActionIcon, llManualInput, llMiddle, llSecondTitle, recyclerview, rightActionIcon, rlSkipWifi, tvChooseOtherHotspot, tvNotFindWifi, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
