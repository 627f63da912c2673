package com.calverex.smart.scene.action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.action.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The linkage chooser: tool bar and the tap-to-run scenes or automations to pick.
 */
public final class ChooseLinkageActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final RecyclerView rvChooseLinkage;

  private ChooseLinkageActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull RecyclerView rvChooseLinkage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvChooseLinkage = rvChooseLinkage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLinkageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLinkageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_linkage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated choose_linkage_activity layout; a missing one is named in the exception. */
  @NonNull
  public static ChooseLinkageActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_choose_linkage;
      RecyclerView rvChooseLinkage = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseLinkage == null) {
        break missingId;
      }

      return new ChooseLinkageActivityBinding((LinearLayout) rootView, toolbar, rvChooseLinkage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
