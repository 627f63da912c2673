package com.belnovia.belnovia.databinding;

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

import com.belnovia.belnovia.R;

/**
 * View binding for item_finger_check_list_data.xml.
 */
public final class ItemFingerCheckListDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointTps;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final LinearLayout mpaContainer;

  @NonNull
  public final TextView mpaPoint;

  @NonNull
  public final TextView mpaPointTips;

  @NonNull
  public final LinearLayout bpmContainer;

  @NonNull
  public final TextView bpmPoint;

  @NonNull
  public final TextView bpmPointTips;

  @NonNull
  public final LinearLayout bo2Container;

  @NonNull
  public final TextView bo2Point;

  @NonNull
  public final TextView bo2PointTips;

  private ItemFingerCheckListDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView point,
      @NonNull TextView pointTps,
      @NonNull TextView time,
      @NonNull ImageView pointIcon,
      @NonNull LinearLayout mpaContainer,
      @NonNull TextView mpaPoint,
      @NonNull TextView mpaPointTips,
      @NonNull LinearLayout bpmContainer,
      @NonNull TextView bpmPoint,
      @NonNull TextView bpmPointTips,
      @NonNull LinearLayout bo2Container,
      @NonNull TextView bo2Point,
      @NonNull TextView bo2PointTips) {
    this.rootView = rootView;
    this.point = point;
    this.pointTps = pointTps;
    this.time = time;
    this.pointIcon = pointIcon;
    this.mpaContainer = mpaContainer;
    this.mpaPoint = mpaPoint;
    this.mpaPointTips = mpaPointTips;
    this.bpmContainer = bpmContainer;
    this.bpmPoint = bpmPoint;
    this.bpmPointTips = bpmPointTips;
    this.bo2Container = bo2Container;
    this.bo2Point = bo2Point;
    this.bo2PointTips = bo2PointTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFingerCheckListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFingerCheckListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_finger_check_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static ItemFingerCheckListDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_tps;
      TextView pointTps = ViewBindings.findChildViewById(rootView, id);
      if (pointTps == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.mpa_container;
      LinearLayout mpaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mpaContainer == null) {
        break missingId;
      }

      id = R.id.mpa_point;
      TextView mpaPoint = ViewBindings.findChildViewById(rootView, id);
      if (mpaPoint == null) {
        break missingId;
      }

      id = R.id.mpa_point_tips;
      TextView mpaPointTips = ViewBindings.findChildViewById(rootView, id);
      if (mpaPointTips == null) {
        break missingId;
      }

      id = R.id.bpm_container;
      LinearLayout bpmContainer = ViewBindings.findChildViewById(rootView, id);
      if (bpmContainer == null) {
        break missingId;
      }

      id = R.id.bpm_point;
      TextView bpmPoint = ViewBindings.findChildViewById(rootView, id);
      if (bpmPoint == null) {
        break missingId;
      }

      id = R.id.bpm_point_tips;
      TextView bpmPointTips = ViewBindings.findChildViewById(rootView, id);
      if (bpmPointTips == null) {
        break missingId;
      }

      id = R.id.bo2_container;
      LinearLayout bo2Container = ViewBindings.findChildViewById(rootView, id);
      if (bo2Container == null) {
        break missingId;
      }

      id = R.id.bo2_point;
      TextView bo2Point = ViewBindings.findChildViewById(rootView, id);
      if (bo2Point == null) {
        break missingId;
      }

      id = R.id.bo2_point_tips;
      TextView bo2PointTips = ViewBindings.findChildViewById(rootView, id);
      if (bo2PointTips == null) {
        break missingId;
      }

      return new ItemFingerCheckListDataBinding((LinearLayout) rootView, point, pointTps, time, pointIcon, mpaContainer, mpaPoint, mpaPointTips, bpmContainer, bpmPoint, bpmPointTips, bo2Container, bo2Point, bo2PointTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
