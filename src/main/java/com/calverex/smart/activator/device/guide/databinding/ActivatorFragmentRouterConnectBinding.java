package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for activator_fragment_router_connect: toolbar, the two connect tips, reconnect and next.
 */
public final class ActivatorFragmentRouterConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipTwo;

  @NonNull
  public final TextView tvReconnect;

  @NonNull
  public final Button btnNext;

  private ActivatorFragmentRouterConnectBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull TextView tvTipOne, @NonNull TextView tvTipTwo, @NonNull TextView tvReconnect, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTipOne = tvTipOne;
    this.tvTipTwo = tvTipTwo;
    this.tvReconnect = tvReconnect;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentRouterConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentRouterConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_router_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentRouterConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvTipOne;
      TextView tvTipOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipOne == null) {
        break missingId;
      }
      id = R.id.tvTipTwo;
      TextView tvTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTwo == null) {
        break missingId;
      }
      id = R.id.tvReconnect;
      TextView tvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvReconnect == null) {
        break missingId;
      }
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      return new ActivatorFragmentRouterConnectBinding((LinearLayout) rootView, toolbar, tvTipOne, tvTipTwo, tvReconnect, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
