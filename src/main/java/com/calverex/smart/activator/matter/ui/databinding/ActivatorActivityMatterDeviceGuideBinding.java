package com.calverex.smart.activator.matter.ui.databinding;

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
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.activator.matter.ui.R;

/**
 * View binding for activator_activity_matter_device_guide: the Matter guide page with its back button, the searching animation, the failure mark, the search texts and the info / permission list.
 */
public final class ActivatorActivityMatterDeviceGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieAnimator;

  @NonNull
  public final ImageView ivFailure;

  @NonNull
  public final TextView tvSearchContent;

  @NonNull
  public final TextView tvSearchInfo;

  @NonNull
  public final RecyclerView rvInfo;

  private ActivatorActivityMatterDeviceGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LottieAnimationView lottieAnimator, @NonNull ImageView ivFailure, @NonNull TextView tvSearchContent, @NonNull TextView tvSearchInfo, @NonNull RecyclerView rvInfo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lottieAnimator = lottieAnimator;
    this.ivFailure = ivFailure;
    this.tvSearchContent = tvSearchContent;
    this.tvSearchInfo = tvSearchInfo;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorActivityMatterDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorActivityMatterDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_activity_matter_device_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorActivityMatterDeviceGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.lottieAnimator;
      LottieAnimationView lottieAnimator = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimator == null) {
        break missingId;
      }
      id = R.id.ivFailure;
      ImageView ivFailure = ViewBindings.findChildViewById(rootView, id);
      if (ivFailure == null) {
        break missingId;
      }
      id = R.id.tvSearchContent;
      TextView tvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContent == null) {
        break missingId;
      }
      id = R.id.tvSearchInfo;
      TextView tvSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInfo == null) {
        break missingId;
      }
      id = R.id.rvInfo;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }
      return new ActivatorActivityMatterDeviceGuideBinding((LinearLayout) rootView, ivBack, lottieAnimator, ivFailure, tvSearchContent, tvSearchInfo, rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
