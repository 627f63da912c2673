package com.calverex.smart.scene.action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.action.R;

/**
 * The sheet offering a notice service to buy: its picture, close button, notice kind and buy button.
 */
public final class ShoppingServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShoppingBg;

  @NonNull
  public final ImageView ivShoppingClose;

  @NonNull
  public final TextView tvPushType;

  @NonNull
  public final TextView btnShopping;

  private ShoppingServiceFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivShoppingBg, @NonNull ImageView ivShoppingClose, @NonNull TextView tvPushType, @NonNull TextView btnShopping) {
    this.rootView = rootView;
    this.ivShoppingBg = ivShoppingBg;
    this.ivShoppingClose = ivShoppingClose;
    this.tvPushType = tvPushType;
    this.btnShopping = btnShopping;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated shopping_service_fragment layout; a missing one is named in the exception. */
  @NonNull
  public static ShoppingServiceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_shopping_bg;
      ImageView ivShoppingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingBg == null) {
        break missingId;
      }

      id = R.id.iv_shopping_close;
      ImageView ivShoppingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingClose == null) {
        break missingId;
      }

      id = R.id.tv_push_type;
      TextView tvPushType = ViewBindings.findChildViewById(rootView, id);
      if (tvPushType == null) {
        break missingId;
      }

      id = R.id.btn_shopping;
      TextView btnShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnShopping == null) {
        break missingId;
      }

      return new ShoppingServiceFragmentBinding((FrameLayout) rootView, ivShoppingBg, ivShoppingClose, tvPushType, btnShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
