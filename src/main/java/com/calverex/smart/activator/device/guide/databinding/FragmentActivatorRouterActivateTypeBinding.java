package com.calverex.smart.activator.device.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.device.guide.R;

/**
 * View binding for fragment_activator_router_activate_type: the loading spinner, the connection type rows (first row included), the other-ways title and the activate button.
 */
public final class FragmentActivatorRouterActivateTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final ItemRouterConnectTypeBinding firstType;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llConnectType;

  @NonNull
  public final TextView tvOtherTitle;

  private FragmentActivatorRouterActivateTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnActivate, @NonNull ItemRouterConnectTypeBinding firstType, @NonNull ImageView ivLoading, @NonNull LinearLayout llConnectType, @NonNull TextView tvOtherTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.firstType = firstType;
    this.ivLoading = ivLoading;
    this.llConnectType = llConnectType;
    this.tvOtherTitle = tvOtherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatorRouterActivateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatorRouterActivateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activator_router_activate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatorRouterActivateTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }
      id = R.id.firstType;
      View firstTypeView = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeView == null) {
        break missingId;
      }
      ItemRouterConnectTypeBinding firstType = ItemRouterConnectTypeBinding.bind(firstTypeView);
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }
      id = R.id.llConnectType;
      LinearLayout llConnectType = ViewBindings.findChildViewById(rootView, id);
      if (llConnectType == null) {
        break missingId;
      }
      id = R.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }
      return new FragmentActivatorRouterActivateTypeBinding((LinearLayout) rootView, btnActivate, firstType, ivLoading, llConnectType, tvOtherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
