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
import com.calverex.smart.ipc.panelmore.view.RecordTimingCalendarView;

/** Binds the record timing screen (camera_activity_record_timing_setting). */
public final class CameraActivityRecordTimingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecordCont;

  @NonNull
  public final TextView tvRecordEvent;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectClear;

  @NonNull
  public final RecordTimingCalendarView viewCalendar;

  private CameraActivityRecordTimingSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRecordCont, @NonNull TextView tvRecordEvent, @NonNull TextView tvSelectAll, @NonNull TextView tvSelectClear, @NonNull RecordTimingCalendarView viewCalendar) {
    this.rootView = rootView;
    this.tvRecordCont = tvRecordCont;
    this.tvRecordEvent = tvRecordEvent;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectClear = tvSelectClear;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityRecordTimingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityRecordTimingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_activity_record_timing_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityRecordTimingSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_record_cont;
      TextView tvRecordCont = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCont == null) {
        break missingId;
      }

      id = R.id.tv_record_event;
      TextView tvRecordEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEvent == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_clear;
      TextView tvSelectClear = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectClear == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      RecordTimingCalendarView viewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      return new CameraActivityRecordTimingSettingBinding((LinearLayout) rootView, tvRecordCont, tvRecordEvent, tvSelectAll, tvSelectClear, viewCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
