package com.calverex.smart.ipc.camera.panel.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.ipc.camera.panel.ui.R;

/**
 * Binding for R.layout.activity_binocular_cam_playback_panel: a two-lens camera's card playback with
 * the lenses' pictures, the play button and status, the day's time bar, days and pieces. Every view is required.
 */
public final class ActivityBinocularCamPlaybackPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloudTimebarView ctvPlayback;

  @NonNull
  public final ImageView ivPlaybackPlay;

  @NonNull
  public final LinearLayout llBinocularMonitors;

  @NonNull
  public final RecyclerView rvPlaybackDays;

  @NonNull
  public final RecyclerView rvPlaybackPieces;

  @NonNull
  public final Toolbar toolbarTopView;

  @NonNull
  public final TextView tvPlaybackStatus;

  private ActivityBinocularCamPlaybackPanelBinding(@NonNull LinearLayout rootView,
      @NonNull CloudTimebarView ctvPlayback,
      @NonNull ImageView ivPlaybackPlay,
      @NonNull LinearLayout llBinocularMonitors,
      @NonNull RecyclerView rvPlaybackDays,
      @NonNull RecyclerView rvPlaybackPieces,
      @NonNull Toolbar toolbarTopView,
      @NonNull TextView tvPlaybackStatus) {
    this.rootView = rootView;
    this.ctvPlayback = ctvPlayback;
    this.ivPlaybackPlay = ivPlaybackPlay;
    this.llBinocularMonitors = llBinocularMonitors;
    this.rvPlaybackDays = rvPlaybackDays;
    this.rvPlaybackPieces = rvPlaybackPieces;
    this.toolbarTopView = toolbarTopView;
    this.tvPlaybackStatus = tvPlaybackStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinocularCamPlaybackPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinocularCamPlaybackPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_binocular_cam_playback_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinocularCamPlaybackPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctv_playback;
      CloudTimebarView ctvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ctvPlayback == null) {
        break missingId;
      }

      id = R.id.iv_playback_play;
      ImageView ivPlaybackPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackPlay == null) {
        break missingId;
      }

      id = R.id.ll_binocular_monitors;
      LinearLayout llBinocularMonitors = ViewBindings.findChildViewById(rootView, id);
      if (llBinocularMonitors == null) {
        break missingId;
      }

      id = R.id.rv_playback_days;
      RecyclerView rvPlaybackDays = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaybackDays == null) {
        break missingId;
      }

      id = R.id.rv_playback_pieces;
      RecyclerView rvPlaybackPieces = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaybackPieces == null) {
        break missingId;
      }

      id = R.id.toolbar_top_view;
      Toolbar toolbarTopView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopView == null) {
        break missingId;
      }

      id = R.id.tv_playback_status;
      TextView tvPlaybackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackStatus == null) {
        break missingId;
      }

      return new ActivityBinocularCamPlaybackPanelBinding((LinearLayout) rootView, ctvPlayback, ivPlaybackPlay, llBinocularMonitors, rvPlaybackDays, rvPlaybackPieces, toolbarTopView, tvPlaybackStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
