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
import com.calverex.smart.uibizcomponents.recommendCard.ThingRecommendCardItemViewStub;

/**
 * A recommended scene in the recommend list: the recommended-scene card stub.
 */
public final class RecommendListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingRecommendCardItemViewStub cardRecommend;

  private RecommendListItemBinding(@NonNull FrameLayout rootView, @NonNull ThingRecommendCardItemViewStub cardRecommend) {
    this.rootView = rootView;
    this.cardRecommend = cardRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated recommend_list_item layout; a missing one is named in the exception. */
  @NonNull
  public static RecommendListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_recommend;
      ThingRecommendCardItemViewStub cardRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommend == null) {
        break missingId;
      }

      return new RecommendListItemBinding((FrameLayout) rootView, cardRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
