package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.widget.AdaptiveDecryptImageView;

/** Binds the face record detail layout: the face picture, the person's name, the camera and the time. */
public final class CameraActivityNewFaceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdaptiveDecryptImageView divFace;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFaceName;

  @NonNull
  public final TextView tvTime;

  private CameraActivityNewFaceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AdaptiveDecryptImageView divFace, @NonNull TextView tvDeviceName,
      @NonNull TextView tvFaceName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.divFace = divFace;
    this.tvDeviceName = tvDeviceName;
    this.tvFaceName = tvFaceName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityNewFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityNewFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_new_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityNewFaceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.div_face;
      AdaptiveDecryptImageView divFace = ViewBindings.findChildViewById(rootView, id);
      if (divFace == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_face_name;
      TextView tvFaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new CameraActivityNewFaceDetailBinding((LinearLayout) rootView, divFace, tvDeviceName,
          tvFaceName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
