package com.calverex.smart.activator.search.result.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * View binding for activator_fragment_search_failure: the failure page: toolbar, reason, tips heading and list, retry, switch way and report.
 */
public final class ActivatorFragmentSearchFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final TextView tvResponse;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final RecyclerView rvStep;

  @NonNull
  public final Button retryStepBt;

  @NonNull
  public final Button switchConfigWayBt;

  @NonNull
  public final TextView tvReportProblem;

  private ActivatorFragmentSearchFailureBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull TextView tvResponse, @NonNull TextView tvRetry, @NonNull RecyclerView rvStep, @NonNull Button retryStepBt, @NonNull Button switchConfigWayBt, @NonNull TextView tvReportProblem) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvResponse = tvResponse;
    this.tvRetry = tvRetry;
    this.rvStep = rvStep;
    this.retryStepBt = retryStepBt;
    this.switchConfigWayBt = switchConfigWayBt;
    this.tvReportProblem = tvReportProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatorFragmentSearchFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivatorFragmentSearchFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activator_fragment_search_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivatorFragmentSearchFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_response;
      TextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.rv_step;
      RecyclerView rvStep = ViewBindings.findChildViewById(rootView, id);
      if (rvStep == null) {
        break missingId;
      }

      id = R.id.retry_step_bt;
      Button retryStepBt = ViewBindings.findChildViewById(rootView, id);
      if (retryStepBt == null) {
        break missingId;
      }

      id = R.id.switch_config_way_bt;
      Button switchConfigWayBt = ViewBindings.findChildViewById(rootView, id);
      if (switchConfigWayBt == null) {
        break missingId;
      }

      id = R.id.tv_report_problem;
      TextView tvReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportProblem == null) {
        break missingId;
      }

      return new ActivatorFragmentSearchFailureBinding((LinearLayout) rootView, toolbar, tvResponse, tvRetry, rvStep, retryStepBt, switchConfigWayBt, tvReportProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
