package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;

/**
 * The sheet that lists the conditions a scene can start with.
 */
public final class ConditionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvDetailCondition;

  private ConditionDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContainer, @NonNull RecyclerView rvDetailCondition) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rvDetailCondition = rvDetailCondition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.condition_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated condition_dialog_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static ConditionDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_detail_condition;
      RecyclerView rvDetailCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailCondition == null) {
        break missingId;
      }

      return new ConditionDialogFragmentBinding((FrameLayout) rootView, llContainer, rvDetailCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
