package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for activator_activity_ble_wired_choose_type: wired or Wi-Fi choice for a Bluetooth wired device: toolbar and the two ways.
 */
public final class ActivatorActivityBleWiredChooseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final LinearLayout lvWiredWay;

  @NonNull
  public final LinearLayout lvWirelessWay;

  private ActivatorActivityBleWiredChooseTypeBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull LinearLayout lvWiredWay, @NonNull LinearLayout lvWirelessWay) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.lvWiredWay = lvWiredWay;
    this.lvWirelessWay = lvWirelessWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorActivityBleWiredChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorActivityBleWiredChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_activity_ble_wired_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorActivityBleWiredChooseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lv_wired_way;
      LinearLayout lvWiredWay = ViewBindings.findChildViewById(rootView, id);
      if (lvWiredWay == null) {
        break missingId;
      }

      id = R.id.lv_wireless_way;
      LinearLayout lvWirelessWay = ViewBindings.findChildViewById(rootView, id);
      if (lvWirelessWay == null) {
        break missingId;
      }

      return new ActivatorActivityBleWiredChooseTypeBinding((LinearLayout) rootView, toolbar, lvWiredWay, lvWirelessWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
