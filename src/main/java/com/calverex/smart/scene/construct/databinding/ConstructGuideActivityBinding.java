package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;

/**
 * The create-smart guide screen: the guide, a grey cover while the template sheet is open, and the template sheet.
 */
public final class ConstructGuideActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstructGuideContentBinding layoutGuide;

  @NonNull
  public final View viewGreyLayer;

  @NonNull
  public final ConstructRecommendTemplateBinding layoutTemplate;

  private ConstructGuideActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstructGuideContentBinding layoutGuide, @NonNull View viewGreyLayer, @NonNull ConstructRecommendTemplateBinding layoutTemplate) {
    this.rootView = rootView;
    this.layoutGuide = layoutGuide;
    this.viewGreyLayer = viewGreyLayer;
    this.layoutTemplate = layoutTemplate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.construct_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated construct_guide_activity layout; a missing one is named in the exception. */
  @NonNull
  public static ConstructGuideActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_guide;
      View layoutGuideView = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideView == null) {
        break missingId;
      }
      ConstructGuideContentBinding layoutGuide = ConstructGuideContentBinding.bind(layoutGuideView);

      id = R.id.view_grey_layer;
      View viewGreyLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewGreyLayer == null) {
        break missingId;
      }

      id = R.id.layout_template;
      View layoutTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplateView == null) {
        break missingId;
      }
      ConstructRecommendTemplateBinding layoutTemplate = ConstructRecommendTemplateBinding.bind(layoutTemplateView);

      return new ConstructGuideActivityBinding((CoordinatorLayout) rootView, layoutGuide, viewGreyLayer, layoutTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
