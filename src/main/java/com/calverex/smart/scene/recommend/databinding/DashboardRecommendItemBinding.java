package com.calverex.smart.scene.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.recommend.R;
import com.calverex.smart.uicomponents.scenerecommendtab.ThingSceneRecommendTabStub;

/**
 * A recommended scene on the home dashboard: the recommendation card stub.
 */
public final class DashboardRecommendItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingSceneRecommendTabStub recommendItem;

  private DashboardRecommendItemBinding(@NonNull FrameLayout rootView, @NonNull ThingSceneRecommendTabStub recommendItem) {
    this.rootView = rootView;
    this.recommendItem = recommendItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated dashboard_recommend_item layout; a missing one is named in the exception. */
  @NonNull
  public static DashboardRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recommend_item;
      ThingSceneRecommendTabStub recommendItem = ViewBindings.findChildViewById(rootView, id);
      if (recommendItem == null) {
        break missingId;
      }

      return new DashboardRecommendItemBinding((FrameLayout) rootView, recommendItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
