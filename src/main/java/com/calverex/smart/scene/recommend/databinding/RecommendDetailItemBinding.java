package com.calverex.smart.scene.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.recommend.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One condition or action of a recommended scene, as a list cell.
 */
public final class RecommendDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellRecommendItem;

  private RecommendDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellRecommendItem) {
    this.rootView = rootView;
    this.cellRecommendItem = cellRecommendItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated recommend_detail_item layout; a missing one is named in the exception. */
  @NonNull
  public static RecommendDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_recommend_item;
      ThingCommonCell cellRecommendItem = ViewBindings.findChildViewById(rootView, id);
      if (cellRecommendItem == null) {
        break missingId;
      }

      return new RecommendDetailItemBinding((LinearLayout) rootView, cellRecommendItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
