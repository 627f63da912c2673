package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;

/**
 * The filter row above the scene list: how many scenes match, the filter button and the count of conditions chosen.
 */
public final class OptimizeLayoutLinkageListFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectedNum;

  @NonNull
  public final TextView tvSelections;

  @NonNull
  public final TextView tvSelectionsCount;

  private OptimizeLayoutLinkageListFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectedNum, @NonNull TextView tvSelections, @NonNull TextView tvSelectionsCount) {
    this.rootView = rootView;
    this.tvSelectedNum = tvSelectedNum;
    this.tvSelections = tvSelections;
    this.tvSelectionsCount = tvSelectionsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptimizeLayoutLinkageListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptimizeLayoutLinkageListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optimize_layout_linkage_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated optimize_layout_linkage_list_filter layout; a missing one is named in the exception. */
  @NonNull
  public static OptimizeLayoutLinkageListFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_selected_num;
      TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      id = R.id.tv_selections;
      TextView tvSelections = ViewBindings.findChildViewById(rootView, id);
      if (tvSelections == null) {
        break missingId;
      }

      id = R.id.tv_selections_count;
      TextView tvSelectionsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionsCount == null) {
        break missingId;
      }

      return new OptimizeLayoutLinkageListFilterBinding((LinearLayout) rootView, tvSelectedNum, tvSelections, tvSelectionsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
