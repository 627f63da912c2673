package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

/**
 * View binding for activator_fragment_device_reset_step_mode: the step-by-step reset guide with its top bar, step pager, other-way link, confirm check box and back / next buttons.
 */
public final class ActivatorFragmentDeviceResetStepModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TextView tvSwitchStep;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final CheckBoxWithAnim checkbox;

  @NonNull
  public final TextView tvCbTip;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final View viewMiddle;

  @NonNull
  public final TextView tvNext;

  private ActivatorFragmentDeviceResetStepModeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTop, @NonNull ViewPager2 viewpager, @NonNull TextView tvSwitchStep, @NonNull LinearLayout llCb, @NonNull CheckBoxWithAnim checkbox, @NonNull TextView tvCbTip, @NonNull TextView tvBack, @NonNull View viewMiddle, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.viewpager = viewpager;
    this.tvSwitchStep = tvSwitchStep;
    this.llCb = llCb;
    this.checkbox = checkbox;
    this.tvCbTip = tvCbTip;
    this.tvBack = tvBack;
    this.viewMiddle = viewMiddle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentDeviceResetStepModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentDeviceResetStepModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_device_reset_step_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentDeviceResetStepModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }
      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }
      id = R.id.tvSwitchStep;
      TextView tvSwitchStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchStep == null) {
        break missingId;
      }
      id = R.id.llCb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }
      id = R.id.checkbox;
      CheckBoxWithAnim checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.tvCbTip;
      TextView tvCbTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCbTip == null) {
        break missingId;
      }
      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }
      id = R.id.viewMiddle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }
      return new ActivatorFragmentDeviceResetStepModeBinding((LinearLayout) rootView, rlRoot, rlTop, viewpager, tvSwitchStep, llCb, checkbox, tvCbTip, tvBack, viewMiddle, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
