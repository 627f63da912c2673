package com.calverex.smart.ipc.camera.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.uispecs.component.SwitchButton;

/**
 * Binds the face library layout: the recognition switch and service rows on top, the persons' grid below,
 * and the edit bar (merge, delete).
 */
public final class CameraActivityFaceRecogntionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwitchButton sbOpenFaceDetect;

  @NonNull
  public final RelativeLayout valueAddedService;

  @NonNull
  public final TextView valueAddedServiceState;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout faceRecognitionRecord;

  @NonNull
  public final TextView tvEditFace;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final RecyclerView recordFaceList;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final CardView cvMerge;

  @NonNull
  public final TextView tvDelete;

  private CameraActivityFaceRecogntionBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTop, @NonNull SwitchButton sbOpenFaceDetect, @NonNull RelativeLayout valueAddedService, @NonNull TextView valueAddedServiceState, @NonNull TextView tvTips, @NonNull LinearLayout faceRecognitionRecord, @NonNull TextView tvEditFace, @NonNull TextView tvNoRecord, @NonNull RecyclerView recordFaceList, @NonNull RelativeLayout rlEdit, @NonNull CardView cvMerge, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.sbOpenFaceDetect = sbOpenFaceDetect;
    this.valueAddedService = valueAddedService;
    this.valueAddedServiceState = valueAddedServiceState;
    this.tvTips = tvTips;
    this.faceRecognitionRecord = faceRecognitionRecord;
    this.tvEditFace = tvEditFace;
    this.tvNoRecord = tvNoRecord;
    this.recordFaceList = recordFaceList;
    this.rlEdit = rlEdit;
    this.cvMerge = cvMerge;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityFaceRecogntionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityFaceRecogntionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_face_recogntion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityFaceRecogntionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sb_open_face_detect;
      SwitchButton sbOpenFaceDetect = ViewBindings.findChildViewById(rootView, id);
      if (sbOpenFaceDetect == null) {
        break missingId;
      }

      id = R.id.value_added_service;
      RelativeLayout valueAddedService = ViewBindings.findChildViewById(rootView, id);
      if (valueAddedService == null) {
        break missingId;
      }

      id = R.id.value_added_service_state;
      TextView valueAddedServiceState = ViewBindings.findChildViewById(rootView, id);
      if (valueAddedServiceState == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.face_recognition_record;
      LinearLayout faceRecognitionRecord = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionRecord == null) {
        break missingId;
      }

      id = R.id.tv_edit_face;
      TextView tvEditFace = ViewBindings.findChildViewById(rootView, id);
      if (tvEditFace == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.record_face_list;
      RecyclerView recordFaceList = ViewBindings.findChildViewById(rootView, id);
      if (recordFaceList == null) {
        break missingId;
      }

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.cv_merge;
      CardView cvMerge = ViewBindings.findChildViewById(rootView, id);
      if (cvMerge == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new CameraActivityFaceRecogntionBinding((RelativeLayout) rootView, llTop, sbOpenFaceDetect, valueAddedService, valueAddedServiceState, tvTips, faceRecognitionRecord, tvEditFace, tvNoRecord, recordFaceList, rlEdit, cvMerge, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
