package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.activator.search.result.ui.view.ProgressImage;
import com.calverex.smart.activator.search.result.ui.view.StepGroup;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for activator_fragment_search_loading: the searching page: toolbar, title, progress image and time, steps, rolling tips and the not-found card.
 */
public final class ActivatorFragmentSearchLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressImage progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final StepGroup stepGroup;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ActivatorLayoutBlueFindTipBinding cardBlueFindTip;

  private ActivatorFragmentSearchLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull ConstraintLayout clRoot, @NonNull TextView tvTitle, @NonNull ProgressImage progress, @NonNull TextView tvProgress, @NonNull StepGroup stepGroup, @NonNull ViewFlipper viewFlipper, @NonNull ActivatorLayoutBlueFindTipBinding cardBlueFindTip) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.stepGroup = stepGroup;
    this.viewFlipper = viewFlipper;
    this.cardBlueFindTip = cardBlueFindTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentSearchLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentSearchLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_search_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentSearchLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressImage progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.stepGroup;
      StepGroup stepGroup = ViewBindings.findChildViewById(rootView, id);
      if (stepGroup == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.cardBlueFindTip;
      View cardBlueFindTip_ = ViewBindings.findChildViewById(rootView, id);
      if (cardBlueFindTip_ == null) {
        break missingId;
      }
      ActivatorLayoutBlueFindTipBinding cardBlueFindTip = ActivatorLayoutBlueFindTipBinding.bind(cardBlueFindTip_);

      return new ActivatorFragmentSearchLoadingBinding((ConstraintLayout) rootView, toolbar, clRoot, tvTitle, progress, tvProgress, stepGroup, viewFlipper, cardBlueFindTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
