package com.calverex.smart.activator.input.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.input.wifi.R;

/**
 * View binding for fragment_plugplay_ble_activator_tip: the back icon and the button that goes on
 * without Wi-Fi (pairing over Bluetooth only).
 */
public final class FragmentPlugplayBleActivatorTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDoneNext;

  @NonNull
  public final ImageView iMvback;

  private FragmentPlugplayBleActivatorTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDoneNext, @NonNull ImageView iMvback) {
    this.rootView = rootView;
    this.btnDoneNext = btnDoneNext;
    this.iMvback = iMvback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlugplayBleActivatorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugplayBleActivatorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plugplay_ble_activator_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugplayBleActivatorTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDoneNext;
      TextView btnDoneNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneNext == null) {
        break missingId;
      }
      id = R.id.iMvback;
      ImageView iMvback = ViewBindings.findChildViewById(rootView, id);
      if (iMvback == null) {
        break missingId;
      }
      return new FragmentPlugplayBleActivatorTipBinding((LinearLayout) rootView, btnDoneNext, iMvback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
