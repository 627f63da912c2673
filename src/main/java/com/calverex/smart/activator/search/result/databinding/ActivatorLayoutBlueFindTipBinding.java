package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.search.result.R;

/**
 * View binding for activator_layout_blue_find_tip: the searching page: the card asking whether the device cannot be found.
 */
public final class ActivatorLayoutBlueFindTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cdNoDeviceFind;

  @NonNull
  public final TextView tvNoDeviceFind;

  private ActivatorLayoutBlueFindTipBinding(@NonNull FrameLayout rootView, @NonNull CardView cdNoDeviceFind, @NonNull TextView tvNoDeviceFind) {
    this.rootView = rootView;
    this.cdNoDeviceFind = cdNoDeviceFind;
    this.tvNoDeviceFind = tvNoDeviceFind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorLayoutBlueFindTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorLayoutBlueFindTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_layout_blue_find_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorLayoutBlueFindTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cdNoDeviceFind;
      CardView cdNoDeviceFind = ViewBindings.findChildViewById(rootView, id);
      if (cdNoDeviceFind == null) {
        break missingId;
      }

      id = R.id.tvNoDeviceFind;
      TextView tvNoDeviceFind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDeviceFind == null) {
        break missingId;
      }

      return new ActivatorLayoutBlueFindTipBinding((FrameLayout) rootView, cdNoDeviceFind, tvNoDeviceFind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
