package com.calverex.smart.device_detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.device_detail.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The head of the device detail page: the device's picture, its name and its room.
 */
public final class DetailItemHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView panelDeviceImgSv;

  @NonNull
  public final TextView tvPanelDeviceLocationDev;

  @NonNull
  public final TextView tvPanelDeviceNameTv;

  private DetailItemHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView panelDeviceImgSv, @NonNull TextView tvPanelDeviceLocationDev,
      @NonNull TextView tvPanelDeviceNameTv) {
    this.rootView = rootView;
    this.panelDeviceImgSv = panelDeviceImgSv;
    this.tvPanelDeviceLocationDev = tvPanelDeviceLocationDev;
    this.tvPanelDeviceNameTv = tvPanelDeviceNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_device_img_sv;
      SimpleDraweeView panelDeviceImgSv = ViewBindings.findChildViewById(rootView, id);
      if (panelDeviceImgSv == null) {
        break missingId;
      }
      id = R.id.tv_panel_device_location_dev;
      TextView tvPanelDeviceLocationDev = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelDeviceLocationDev == null) {
        break missingId;
      }
      id = R.id.tv_panel_device_name_tv;
      TextView tvPanelDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelDeviceNameTv == null) {
        break missingId;
      }
      return new DetailItemHeaderViewBinding((LinearLayout) rootView, panelDeviceImgSv,
          tvPanelDeviceLocationDev, tvPanelDeviceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
