package com.calverex.smart.scene.record.databinding;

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
import com.calverex.smart.scene.record.R;
import com.calverex.smart.uispecs.component.IconView;

/**
 * One scene run in the log: time line, result icon, scene text, result, the collapsible action details.
 */
public final class SceneLogsItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewLineTop;

  @NonNull
  public final IconView ivTag;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExecResult;

  @NonNull
  public final LinearLayout collapsingContainer;

  @NonNull
  public final ImageView ivCollapsing;

  @NonNull
  public final TextView tvExecDetail;

  private SceneLogsItemReportBinding(@NonNull LinearLayout rootView, @NonNull View viewLineTop, @NonNull IconView ivTag, @NonNull View viewLineBottom, @NonNull TextView tvTime, @NonNull TextView tvContent, @NonNull TextView tvExecResult, @NonNull LinearLayout collapsingContainer, @NonNull ImageView ivCollapsing, @NonNull TextView tvExecDetail) {
    this.rootView = rootView;
    this.viewLineTop = viewLineTop;
    this.ivTag = ivTag;
    this.viewLineBottom = viewLineBottom;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.tvExecResult = tvExecResult;
    this.collapsingContainer = collapsingContainer;
    this.ivCollapsing = ivCollapsing;
    this.tvExecDetail = tvExecDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLogsItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLogsItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_logs_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_logs_item_report layout; a missing one is named in the exception. */
  @NonNull
  public static SceneLogsItemReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      IconView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exec_result;
      TextView tvExecResult = ViewBindings.findChildViewById(rootView, id);
      if (tvExecResult == null) {
        break missingId;
      }

      id = R.id.collapsing_container;
      LinearLayout collapsingContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsingContainer == null) {
        break missingId;
      }

      id = R.id.iv_collapsing;
      ImageView ivCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapsing == null) {
        break missingId;
      }

      id = R.id.tv_exec_detail;
      TextView tvExecDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvExecDetail == null) {
        break missingId;
      }

      return new SceneLogsItemReportBinding((LinearLayout) rootView, viewLineTop, ivTag, viewLineBottom, tvTime, tvContent, tvExecResult, collapsingContainer, ivCollapsing, tvExecDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
