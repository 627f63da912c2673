package com.calverex.smart.scene.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.record.R;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * The scene log screen: toolbar, the pull-to-refresh list of runs and the empty-log text.
 */
public final class SceneLogsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshMessage;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView tvMessageNone;

  private SceneLogsActivityBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonToolbar toolbar, @NonNull SwipeRefreshLayout refreshMessage, @NonNull RecyclerView rvMessage, @NonNull TextView tvMessageNone) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshMessage = refreshMessage;
    this.rvMessage = rvMessage;
    this.tvMessageNone = tvMessageNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLogsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLogsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_logs_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_logs_activity layout; a missing one is named in the exception. */
  @NonNull
  public static SceneLogsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      ThingCommonToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refresh_message;
      SwipeRefreshLayout refreshMessage = ViewBindings.findChildViewById(rootView, id);
      if (refreshMessage == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_none;
      TextView tvMessageNone = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNone == null) {
        break missingId;
      }

      return new SceneLogsActivityBinding((LinearLayout) rootView, toolbar, refreshMessage, rvMessage, tvMessageNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
