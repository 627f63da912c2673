package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.smart.widget.ThingSimpleDraweeView;

/**
 * View binding for activator_fragment_device_reset_full_mode: the one-page reset guide with its title, step text, picture (tap for the video), electronic manual link, other-way link, the confirm check box and the next button.
 */
public final class ActivatorFragmentDeviceResetFullModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final FrameLayout layoutImgVideo;

  @NonNull
  public final FrameLayout cvGif;

  @NonNull
  public final ThingSimpleDraweeView gifPlayView;

  @NonNull
  public final TextView tvElectronicManual;

  @NonNull
  public final TextView tvSwitchStep;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final CheckBoxWithAnim checkbox;

  @NonNull
  public final TextView tvCbTip;

  @NonNull
  public final TextView btnNext;

  private ActivatorFragmentDeviceResetFullModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvStep, @NonNull FrameLayout layoutImgVideo, @NonNull FrameLayout cvGif, @NonNull ThingSimpleDraweeView gifPlayView, @NonNull TextView tvElectronicManual, @NonNull TextView tvSwitchStep, @NonNull LinearLayout llCb, @NonNull CheckBoxWithAnim checkbox, @NonNull TextView tvCbTip, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvStep = tvStep;
    this.layoutImgVideo = layoutImgVideo;
    this.cvGif = cvGif;
    this.gifPlayView = gifPlayView;
    this.tvElectronicManual = tvElectronicManual;
    this.tvSwitchStep = tvSwitchStep;
    this.llCb = llCb;
    this.checkbox = checkbox;
    this.tvCbTip = tvCbTip;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentDeviceResetFullModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentDeviceResetFullModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_device_reset_full_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentDeviceResetFullModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }
      id = R.id.layoutImgVideo;
      FrameLayout layoutImgVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgVideo == null) {
        break missingId;
      }
      id = R.id.cvGif;
      FrameLayout cvGif = ViewBindings.findChildViewById(rootView, id);
      if (cvGif == null) {
        break missingId;
      }
      id = R.id.gifPlayView;
      ThingSimpleDraweeView gifPlayView = ViewBindings.findChildViewById(rootView, id);
      if (gifPlayView == null) {
        break missingId;
      }
      id = R.id.tvElectronicManual;
      TextView tvElectronicManual = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicManual == null) {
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
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      return new ActivatorFragmentDeviceResetFullModeBinding((LinearLayout) rootView, tvTitle, tvStep, layoutImgVideo, cvGif, gifPlayView, tvElectronicManual, tvSwitchStep, llCb, checkbox, tvCbTip, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
