package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.activator.search.result.R;

/** Binds activator_item_device_normal_title.xml (the pairing search list page). */
public final class ActivatorItemDeviceNormalTitleBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final android.widget.RelativeLayout mRootView;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView loadingView;

  @NonNull
  public final android.widget.TextView tvAddAll;

  private ActivatorItemDeviceNormalTitleBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.RelativeLayout mRootView, @NonNull android.widget.TextView tvContent, @NonNull com.airbnb.lottie.LottieAnimationView loadingView, @NonNull android.widget.TextView tvAddAll) {
    this.rootView = rootView;
    this.mRootView = mRootView;
    this.tvContent = tvContent;
    this.loadingView = loadingView;
    this.tvAddAll = tvAddAll;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorItemDeviceNormalTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_item_device_normal_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorItemDeviceNormalTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      com.airbnb.lottie.LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvAddAll;
      android.widget.TextView tvAddAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAll == null) {
        break missingId;
      }

      return new ActivatorItemDeviceNormalTitleBinding((android.widget.RelativeLayout) rootView, (android.widget.RelativeLayout) rootView, tvContent, loadingView, tvAddAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
