package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView;

/** Binds the privacy zone screen (camera_activity_privacy_zone_setting). */
public final class CameraActivityPrivacyZoneSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout clAreaBar;

  @NonNull
  public final TextView dtvNapshotCancel;

  @NonNull
  public final TextView dtvNapshotDelete;

  @NonNull
  public final TextView dtvNapshotSave;

  @NonNull
  public final ImageView ivAreaAdd;

  @NonNull
  public final ImageView ivNapShot;

  @NonNull
  public final MultiScreenNapShotView viewMultiScreenNapShot;

  private CameraActivityPrivacyZoneSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull LinearLayout clAreaBar, @NonNull TextView dtvNapshotCancel, @NonNull TextView dtvNapshotDelete, @NonNull TextView dtvNapshotSave, @NonNull ImageView ivAreaAdd, @NonNull ImageView ivNapShot, @NonNull MultiScreenNapShotView viewMultiScreenNapShot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clAreaBar = clAreaBar;
    this.dtvNapshotCancel = dtvNapshotCancel;
    this.dtvNapshotDelete = dtvNapshotDelete;
    this.dtvNapshotSave = dtvNapshotSave;
    this.ivAreaAdd = ivAreaAdd;
    this.ivNapShot = ivNapShot;
    this.viewMultiScreenNapShot = viewMultiScreenNapShot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityPrivacyZoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityPrivacyZoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_privacy_zone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityPrivacyZoneSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_area_bar;
      LinearLayout clAreaBar = ViewBindings.findChildViewById(rootView, id);
      if (clAreaBar == null) {
        break missingId;
      }

      id = R.id.dtv_napshot_cancel;
      TextView dtvNapshotCancel = ViewBindings.findChildViewById(rootView, id);
      if (dtvNapshotCancel == null) {
        break missingId;
      }

      id = R.id.dtv_napshot_delete;
      TextView dtvNapshotDelete = ViewBindings.findChildViewById(rootView, id);
      if (dtvNapshotDelete == null) {
        break missingId;
      }

      id = R.id.dtv_napshot_save;
      TextView dtvNapshotSave = ViewBindings.findChildViewById(rootView, id);
      if (dtvNapshotSave == null) {
        break missingId;
      }

      id = R.id.iv_area_add;
      ImageView ivAreaAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaAdd == null) {
        break missingId;
      }

      id = R.id.iv_nap_shot;
      ImageView ivNapShot = ViewBindings.findChildViewById(rootView, id);
      if (ivNapShot == null) {
        break missingId;
      }

      id = R.id.view_multi_screen_nap_shot;
      MultiScreenNapShotView viewMultiScreenNapShot = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiScreenNapShot == null) {
        break missingId;
      }

      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      return new CameraActivityPrivacyZoneSettingBinding((ConstraintLayout) rootView, clRoot, clAreaBar, dtvNapshotCancel, dtvNapshotDelete, dtvNapshotSave, ivAreaAdd, ivNapShot, viewMultiScreenNapShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
