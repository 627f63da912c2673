/*
 * Binds the item_screen_cost layout, a LinearLayout root holding a device-name TextView, to typed
 * fields. Both inflate overloads end in bind, which can also be called directly with an already
 * inflated root; bind checks the one required child and builds the immutable holder.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class ItemScreenCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: the layout root is exposed under this name, so bind does no
   * lookup for it.
   */
  @NonNull
  public final LinearLayout llDlnaItem;

  @NonNull
  public final TextView tvDeviceName;

  private ItemScreenCostBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDlnaItem,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.llDlnaItem = llDlnaItem;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters while the returned view stays
    // the layout root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_screen_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenCostBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llDlnaItem = (LinearLayout) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemScreenCostBinding((LinearLayout) rootView, llDlnaItem, tvDeviceName);
    }
    // id still holds the failed lookup, so the message ends with id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
