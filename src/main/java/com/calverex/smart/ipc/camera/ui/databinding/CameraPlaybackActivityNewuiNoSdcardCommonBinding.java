/*
 * Holds typed references to the views of a layout rooted at a RelativeLayout: a button, a card,
 * two icons, a SimpleDraweeView banner image, two LinearLayouts, a tips container and four text
 * views. Callers inflate the layout, optionally attaching it to a parent, or bind a view they
 * already have. bind looks up each child by ID in a fixed order and either returns a complete
 * binding or throws naming the first missing ID, so a caller never receives a binding with a null
 * field.
 */
package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so all
 * public fields are non-null and never change for the life of the binding.
 */
public final class CameraPlaybackActivityNewuiNoSdcardCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpenNow;

  @NonNull
  public final CardView cardviewBuyCloud;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final SimpleDraweeView ivNoSdcardBannerBg;

  @NonNull
  public final LinearLayout llBuyCloudStorage;

  @NonNull
  public final LinearLayout llIcons;

  /**
   * Refers to the same object as rootView; it is the root cast to RelativeLayout, not a child
   * found by ID.
   */
  @NonNull
  public final RelativeLayout playbackNoSdcardCommon;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoSdcardBannerDetail;

  @NonNull
  public final TextView tvNoSdcardBannerTitle;

  @NonNull
  public final TextView tvTitle;

  private CameraPlaybackActivityNewuiNoSdcardCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOpenNow, @NonNull CardView cardviewBuyCloud, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull SimpleDraweeView ivNoSdcardBannerBg,
      @NonNull LinearLayout llBuyCloudStorage, @NonNull LinearLayout llIcons,
      @NonNull RelativeLayout playbackNoSdcardCommon, @NonNull RelativeLayout rlTips,
      @NonNull TextView tvContent, @NonNull TextView tvNoSdcardBannerDetail,
      @NonNull TextView tvNoSdcardBannerTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOpenNow = btnOpenNow;
    this.cardviewBuyCloud = cardviewBuyCloud;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivNoSdcardBannerBg = ivNoSdcardBannerBg;
    this.llBuyCloudStorage = llBuyCloudStorage;
    this.llIcons = llIcons;
    this.playbackNoSdcardCommon = playbackNoSdcardCommon;
    this.rlTips = rlTips;
    this.tvContent = tvContent;
    this.tvNoSdcardBannerDetail = tvNoSdcardBannerDetail;
    this.tvNoSdcardBannerTitle = tvNoSdcardBannerTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPlaybackActivityNewuiNoSdcardCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPlaybackActivityNewuiNoSdcardCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so layout params still come from parent; attachment, if asked
    // for, happens next, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.camera_playback_activity_newui_no_sdcard_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPlaybackActivityNewuiNoSdcardCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the error path below knows which view
    // was missing, and no later lookup runs. Example: if tv_content is absent, the first eight
    // checks pass, id holds R.id.tv_content, and the exception names it.
    missingId: {
      id = R.id.btn_open_now;
      Button btnOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNow == null) {
        break missingId;
      }

      id = R.id.cardview_buy_cloud;
      CardView cardviewBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (cardviewBuyCloud == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_no_sdcard_banner_bg;
      SimpleDraweeView ivNoSdcardBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSdcardBannerBg == null) {
        break missingId;
      }

      id = R.id.ll_buy_cloud_storage;
      LinearLayout llBuyCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCloudStorage == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      // The root's own entry needs no lookup, so it can never take the missing-ID path; a root
      // that is not a RelativeLayout throws ClassCastException here instead.
      RelativeLayout playbackNoSdcardCommon = (RelativeLayout) rootView;

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_no_sdcard_banner_detail;
      TextView tvNoSdcardBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSdcardBannerDetail == null) {
        break missingId;
      }

      id = R.id.tv_no_sdcard_banner_title;
      TextView tvNoSdcardBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSdcardBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView goes in twice: once as the root and once, through playbackNoSdcardCommon, as the
      // matching public field.
      return new CameraPlaybackActivityNewuiNoSdcardCommonBinding((RelativeLayout) rootView,
          btnOpenNow, cardviewBuyCloud, ivIcon, ivIcon2, ivNoSdcardBannerBg, llBuyCloudStorage,
          llIcons, playbackNoSdcardCommon, rlTips, tvContent, tvNoSdcardBannerDetail,
          tvNoSdcardBannerTitle, tvTitle);
    }
    // Reached only through a break; getResourceName renders the failing ID as a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
