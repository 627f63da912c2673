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
import com.calverex.smart.activator.device.guide.ui.view.viewutil.StepIndicator;
import com.calverex.smart.activator.ui.kit.viewutil.GifOrVideoPlayView;

/**
 * View binding for activator_fragment_device_reset_step: one reset step with its title, text, picture or clip, step indicator and electronic manual link.
 */
public final class ActivatorFragmentDeviceResetStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FrameLayout layoutImgVideo;

  @NonNull
  public final GifOrVideoPlayView gifPlayView;

  @NonNull
  public final StepIndicator indicatorStep;

  @NonNull
  public final TextView tvStepElectronicManual;

  private ActivatorFragmentDeviceResetStepBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull FrameLayout layoutImgVideo, @NonNull GifOrVideoPlayView gifPlayView, @NonNull StepIndicator indicatorStep, @NonNull TextView tvStepElectronicManual) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.layoutImgVideo = layoutImgVideo;
    this.gifPlayView = gifPlayView;
    this.indicatorStep = indicatorStep;
    this.tvStepElectronicManual = tvStepElectronicManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentDeviceResetStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentDeviceResetStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_device_reset_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentDeviceResetStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.layoutImgVideo;
      FrameLayout layoutImgVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgVideo == null) {
        break missingId;
      }
      id = R.id.gifPlayView;
      GifOrVideoPlayView gifPlayView = ViewBindings.findChildViewById(rootView, id);
      if (gifPlayView == null) {
        break missingId;
      }
      id = R.id.indicatorStep;
      StepIndicator indicatorStep = ViewBindings.findChildViewById(rootView, id);
      if (indicatorStep == null) {
        break missingId;
      }
      id = R.id.tvStepElectronicManual;
      TextView tvStepElectronicManual = ViewBindings.findChildViewById(rootView, id);
      if (tvStepElectronicManual == null) {
        break missingId;
      }
      return new ActivatorFragmentDeviceResetStepBinding((LinearLayout) rootView, tvTitle, tvContent, layoutImgVideo, gifPlayView, indicatorStep, tvStepElectronicManual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
