package com.calverex.smart.scene.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.calverex.smart.scene.device.R;
import com.calverex.smart.uispecs.component.ScrollViewPager;

/**
 * The device chooser: the title bar with back arrow and room tabs, the room pages and the empty hint.
 */
public final class DeviceChooseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout realContent;

  @NonNull
  public final LinearLayout tabsTitleBar;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final PagerSlidingTabStrip tabChooseDevice;

  @NonNull
  public final ScrollViewPager vpChooseDevice;

  @NonNull
  public final TextView tvDeviceEmpty;

  private DeviceChooseActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout realContent, @NonNull LinearLayout tabsTitleBar, @NonNull ImageView ivBackArrow, @NonNull PagerSlidingTabStrip tabChooseDevice, @NonNull ScrollViewPager vpChooseDevice, @NonNull TextView tvDeviceEmpty) {
    this.rootView = rootView;
    this.realContent = realContent;
    this.tabsTitleBar = tabsTitleBar;
    this.ivBackArrow = ivBackArrow;
    this.tabChooseDevice = tabChooseDevice;
    this.vpChooseDevice = vpChooseDevice;
    this.tvDeviceEmpty = tvDeviceEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceChooseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceChooseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated device_choose_activity layout; a missing one is named in the exception. */
  @NonNull
  public static DeviceChooseActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.real_content;
      LinearLayout realContent = ViewBindings.findChildViewById(rootView, id);
      if (realContent == null) {
        break missingId;
      }

      id = R.id.tabs_title_bar;
      LinearLayout tabsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tabsTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_back_arrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.tab_choose_device;
      PagerSlidingTabStrip tabChooseDevice = ViewBindings.findChildViewById(rootView, id);
      if (tabChooseDevice == null) {
        break missingId;
      }

      id = R.id.vp_choose_device;
      ScrollViewPager vpChooseDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpChooseDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_empty;
      TextView tvDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEmpty == null) {
        break missingId;
      }

      return new DeviceChooseActivityBinding((LinearLayout) rootView, realContent, tabsTitleBar, ivBackArrow, tabChooseDevice, vpChooseDevice, tvDeviceEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
