package com.calverex.smart.scene.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.recommend.R;

/**
 * The buy-the-device link of a recommended scene's row whose device the home doesn't have.
 */
public final class GoShoppingDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoShopping;

  private GoShoppingDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoShopping) {
    this.rootView = rootView;
    this.tvGoShopping = tvGoShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoShoppingDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoShoppingDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.go_shopping_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated go_shopping_device_layout layout; a missing one is named in the exception. */
  @NonNull
  public static GoShoppingDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_go_shopping;
      TextView tvGoShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShopping == null) {
        break missingId;
      }

      return new GoShoppingDeviceLayoutBinding((LinearLayout) rootView, tvGoShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
