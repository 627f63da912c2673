package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;

/**
 * View binding for app_activity_health_finger_check_result.xml.
 */
public final class AppActivityHealthFingerCheckResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView bo2Point;

  @NonNull
  public final TextView bo2Tips;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView bpmPoint;

  @NonNull
  public final TextView bpmTips;

  @NonNull
  public final TextView mapTips;

  @NonNull
  public final TextView mpaPoint;

  @NonNull
  public final TextView point;

  @NonNull
  public final ImageView pointBg;

  @NonNull
  public final TextView pointTips;

  @NonNull
  public final TextView reCheck;

  @NonNull
  public final TextView rightTips;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleRightIcon;

  @NonNull
  public final TextView userDetail;

  @NonNull
  public final TextView userName;

  public AppActivityHealthFingerCheckResultBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView avatar,
      @NonNull IconFontTextView back,
      @NonNull ImageView banner,
      @NonNull TextView bo2Point,
      @NonNull TextView bo2Tips,
      @NonNull RelativeLayout bottom,
      @NonNull TextView bpmPoint,
      @NonNull TextView bpmTips,
      @NonNull TextView mapTips,
      @NonNull TextView mpaPoint,
      @NonNull TextView point,
      @NonNull ImageView pointBg,
      @NonNull TextView pointTips,
      @NonNull TextView reCheck,
      @NonNull TextView rightTips,
      @NonNull TextView rightTitle,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView time,
      @NonNull TextView title,
      @NonNull TextView titleRightIcon,
      @NonNull TextView userDetail,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.banner = banner;
    this.bo2Point = bo2Point;
    this.bo2Tips = bo2Tips;
    this.bottom = bottom;
    this.bpmPoint = bpmPoint;
    this.bpmTips = bpmTips;
    this.mapTips = mapTips;
    this.mpaPoint = mpaPoint;
    this.point = point;
    this.pointBg = pointBg;
    this.pointTips = pointTips;
    this.reCheck = reCheck;
    this.rightTips = rightTips;
    this.rightTitle = rightTitle;
    this.rootLayout = rootLayout;
    this.time = time;
    this.title = title;
    this.titleRightIcon = titleRightIcon;
    this.userDetail = userDetail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityHealthFingerCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActivityHealthFingerCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_activity_health_finger_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view in turn; the first one missing is named in a NullPointerException.
   */
  @NonNull
  public static AppActivityHealthFingerCheckResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      IconFontTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bo2_point;
      TextView bo2Point = ViewBindings.findChildViewById(rootView, id);
      if (bo2Point == null) {
        break missingId;
      }

      id = R.id.bo2_tips;
      TextView bo2Tips = ViewBindings.findChildViewById(rootView, id);
      if (bo2Tips == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bpm_point;
      TextView bpmPoint = ViewBindings.findChildViewById(rootView, id);
      if (bpmPoint == null) {
        break missingId;
      }

      id = R.id.bpm_tips;
      TextView bpmTips = ViewBindings.findChildViewById(rootView, id);
      if (bpmTips == null) {
        break missingId;
      }

      id = R.id.map_tips;
      TextView mapTips = ViewBindings.findChildViewById(rootView, id);
      if (mapTips == null) {
        break missingId;
      }

      id = R.id.mpa_point;
      TextView mpaPoint = ViewBindings.findChildViewById(rootView, id);
      if (mpaPoint == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_bg;
      ImageView pointBg = ViewBindings.findChildViewById(rootView, id);
      if (pointBg == null) {
        break missingId;
      }

      id = R.id.point_tips;
      TextView pointTips = ViewBindings.findChildViewById(rootView, id);
      if (pointTips == null) {
        break missingId;
      }

      id = R.id.re_check;
      TextView reCheck = ViewBindings.findChildViewById(rootView, id);
      if (reCheck == null) {
        break missingId;
      }

      id = R.id.right_tips;
      TextView rightTips = ViewBindings.findChildViewById(rootView, id);
      if (rightTips == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_right_icon;
      TextView titleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIcon == null) {
        break missingId;
      }

      id = R.id.user_detail;
      TextView userDetail = ViewBindings.findChildViewById(rootView, id);
      if (userDetail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new AppActivityHealthFingerCheckResultBinding((LinearLayout) rootView, avatar, back, banner, bo2Point, bo2Tips, bottom, bpmPoint, bpmTips, mapTips, mpaPoint, point, pointBg, pointTips, reCheck, rightTips, rightTitle, (LinearLayout) rootView, time, title, titleRightIcon, userDetail, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
