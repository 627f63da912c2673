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
 * The "run a smart" screen: tool bar and the list of linkage kinds.
 */
public final class LinkageTypeListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final RecyclerView rvLinkageType;

  private LinkageTypeListActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull RecyclerView rvLinkageType) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvLinkageType = rvLinkageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkageTypeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkageTypeListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linkage_type_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated linkage_type_list_activity layout; a missing one is named in the exception. */
  @NonNull
  public static LinkageTypeListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv_linkage_type;
      RecyclerView rvLinkageType = ViewBindings.findChildViewById(rootView, id);
      if (rvLinkageType == null) {
        break missingId;
      }

      return new LinkageTypeListActivityBinding((LinearLayout) rootView, toolbar, rvLinkageType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
