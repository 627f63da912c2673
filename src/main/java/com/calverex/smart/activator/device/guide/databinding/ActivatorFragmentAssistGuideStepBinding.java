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
import com.calverex.smart.activator.ui.kit.viewutil.GifOrVideoPlayView;

/**
 * View binding for activator_fragment_assist_guide_step: one assist guide step, its title, text and picture or clip.
 */
public final class ActivatorFragmentAssistGuideStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvStepContent;

  @NonNull
  public final FrameLayout cvGif;

  @NonNull
  public final GifOrVideoPlayView gifPlayView;

  private ActivatorFragmentAssistGuideStepBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStepTitle, @NonNull TextView tvStepContent, @NonNull FrameLayout cvGif, @NonNull GifOrVideoPlayView gifPlayView) {
    this.rootView = rootView;
    this.tvStepTitle = tvStepTitle;
    this.tvStepContent = tvStepContent;
    this.cvGif = cvGif;
    this.gifPlayView = gifPlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentAssistGuideStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentAssistGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_assist_guide_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentAssistGuideStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }
      id = R.id.tvStepContent;
      TextView tvStepContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStepContent == null) {
        break missingId;
      }
      id = R.id.cvGif;
      FrameLayout cvGif = ViewBindings.findChildViewById(rootView, id);
      if (cvGif == null) {
        break missingId;
      }
      id = R.id.gifPlayView;
      GifOrVideoPlayView gifPlayView = ViewBindings.findChildViewById(rootView, id);
      if (gifPlayView == null) {
        break missingId;
      }
      return new ActivatorFragmentAssistGuideStepBinding((LinearLayout) rootView, tvStepTitle, tvStepContent, cvGif, gifPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
