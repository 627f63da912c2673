package com.calverex.smart.scene.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.record.R;

/**
 * A day header of the scene log: month/day and the day of the week.
 */
public final class SceneLogsItemDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeekend;

  private SceneLogsItemDayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay, @NonNull TextView tvWeekend) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvWeekend = tvWeekend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLogsItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLogsItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_logs_item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_logs_item_day layout; a missing one is named in the exception. */
  @NonNull
  public static SceneLogsItemDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_weekend;
      TextView tvWeekend = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekend == null) {
        break missingId;
      }

      return new SceneLogsItemDayBinding((LinearLayout) rootView, tvDay, tvWeekend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
