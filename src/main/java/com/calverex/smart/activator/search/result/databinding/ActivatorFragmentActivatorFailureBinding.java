package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for activator_fragment_activator_failure: the activation failure page: toolbar, code, title, checks, pair again, customer service.
 */
public final class ActivatorFragmentActivatorFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView errorCodeTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final RecyclerView errorContentRv;

  @NonNull
  public final TextView activeAgainTv;

  @NonNull
  public final TextView contactCustomTv;

  private ActivatorFragmentActivatorFailureBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull TextView errorCodeTv, @NonNull TextView errorTitleTv, @NonNull RecyclerView errorContentRv, @NonNull TextView activeAgainTv, @NonNull TextView contactCustomTv) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorCodeTv = errorCodeTv;
    this.errorTitleTv = errorTitleTv;
    this.errorContentRv = errorContentRv;
    this.activeAgainTv = activeAgainTv;
    this.contactCustomTv = contactCustomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentActivatorFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentActivatorFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_activator_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentActivatorFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.error_code_tv;
      TextView errorCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTv == null) {
        break missingId;
      }

      id = R.id.error_title_tv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.error_content_rv;
      RecyclerView errorContentRv = ViewBindings.findChildViewById(rootView, id);
      if (errorContentRv == null) {
        break missingId;
      }

      id = R.id.active_again_tv;
      TextView activeAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (activeAgainTv == null) {
        break missingId;
      }

      id = R.id.contact_custom_tv;
      TextView contactCustomTv = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomTv == null) {
        break missingId;
      }

      return new ActivatorFragmentActivatorFailureBinding((LinearLayout) rootView, toolbar, errorCodeTv, errorTitleTv, errorContentRv, activeAgainTv, contactCustomTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
