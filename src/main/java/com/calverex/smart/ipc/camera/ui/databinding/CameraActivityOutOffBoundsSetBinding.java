package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.MultiScreenNapShotView;

/** Binds the out-of-bounds area screen (camera_activity_out_off_bounds_set). */
public final class CameraActivityOutOffBoundsSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView dtvNapshotCancel;

  @NonNull
  public final TextView dtvNapshotSave;

  @NonNull
  public final ImageView ivNapShot;

  @NonNull
  public final MultiScreenNapShotView viewMultiScreenNapShot;

  private CameraActivityOutOffBoundsSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dtvNapshotCancel,
      @NonNull TextView dtvNapshotSave, @NonNull ImageView ivNapShot, @NonNull MultiScreenNapShotView viewMultiScreenNapShot) {
    this.rootView = rootView;
    this.clRoot = rootView;
    this.dtvNapshotCancel = dtvNapshotCancel;
    this.dtvNapshotSave = dtvNapshotSave;
    this.ivNapShot = ivNapShot;
    this.viewMultiScreenNapShot = viewMultiScreenNapShot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityOutOffBoundsSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityOutOffBoundsSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_out_off_bounds_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityOutOffBoundsSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dtv_napshot_cancel;
      TextView dtvNapshotCancel = ViewBindings.findChildViewById(rootView, id);
      if (dtvNapshotCancel == null) {
        break missingId;
      }

      id = R.id.dtv_napshot_save;
      TextView dtvNapshotSave = ViewBindings.findChildViewById(rootView, id);
      if (dtvNapshotSave == null) {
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

      return new CameraActivityOutOffBoundsSetBinding((ConstraintLayout) rootView, dtvNapshotCancel, dtvNapshotSave, ivNapShot, viewMultiScreenNapShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
