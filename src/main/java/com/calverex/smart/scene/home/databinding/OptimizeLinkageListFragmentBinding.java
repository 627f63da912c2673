package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;

/**
 * A scene list page of the scene home (tap-to-run or automations).
 */
public final class OptimizeLinkageListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNormalLinkage;

  private OptimizeLinkageListFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvNormalLinkage) {
    this.rootView = rootView;
    this.rvNormalLinkage = rvNormalLinkage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptimizeLinkageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptimizeLinkageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optimize_linkage_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated optimize_linkage_list_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static OptimizeLinkageListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_normal_linkage;
      RecyclerView rvNormalLinkage = ViewBindings.findChildViewById(rootView, id);
      if (rvNormalLinkage == null) {
        break missingId;
      }

      return new OptimizeLinkageListFragmentBinding((FrameLayout) rootView, rvNormalLinkage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
