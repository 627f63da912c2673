package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.RecordProgressView;
import com.calverex.smart.ipc.panelmore.view.VoiceWaveView;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

/** Binds the doorbell voice message screen (camera_activity_doorbell_voice_manager). */
public final class CameraActivityDoorbellVoiceManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNewRecord;

  @NonNull
  public final RelativeLayout rlStartRecord;

  @NonNull
  public final RecordProgressView rpvRecord;

  @NonNull
  public final SwipeMenuRecyclerView rvMain;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final View viewBg;

  @NonNull
  public final VoiceWaveView viewVoiceWav;

  private CameraActivityDoorbellVoiceManagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlNewRecord, @NonNull RelativeLayout rlStartRecord, @NonNull RecordProgressView rpvRecord, @NonNull SwipeMenuRecyclerView rvMain, @NonNull TextView tvTime, @NonNull TextView tvVoiceTip, @NonNull View viewBg, @NonNull VoiceWaveView viewVoiceWav) {
    this.rootView = rootView;
    this.rlNewRecord = rlNewRecord;
    this.rlStartRecord = rlStartRecord;
    this.rpvRecord = rpvRecord;
    this.rvMain = rvMain;
    this.tvTime = tvTime;
    this.tvVoiceTip = tvVoiceTip;
    this.viewBg = viewBg;
    this.viewVoiceWav = viewVoiceWav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityDoorbellVoiceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityDoorbellVoiceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_doorbell_voice_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityDoorbellVoiceManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_new_record;
      RelativeLayout rlNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlNewRecord == null) {
        break missingId;
      }

      id = R.id.rl_start_record;
      RelativeLayout rlStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlStartRecord == null) {
        break missingId;
      }

      id = R.id.rpv_record;
      RecordProgressView rpvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rpvRecord == null) {
        break missingId;
      }

      id = R.id.rv_main;
      SwipeMenuRecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_tip;
      TextView tvVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_voice_wav;
      VoiceWaveView viewVoiceWav = ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceWav == null) {
        break missingId;
      }

      return new CameraActivityDoorbellVoiceManagerBinding((RelativeLayout) rootView, rlNewRecord, rlStartRecord, rpvRecord, rvMain, tvTime, tvVoiceTip, viewBg, viewVoiceWav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
