package com.calverex.smart.scene.condition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.condition.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One repeat option row.
 */
public final class TimerOptionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellTimerOption;

  private TimerOptionItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellTimerOption) {
    this.rootView = rootView;
    this.cellTimerOption = cellTimerOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timer_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated timer_option_item layout; a missing one is named in the exception. */
  @NonNull
  public static TimerOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_timer_option;
      ThingCommonCell cellTimerOption = ViewBindings.findChildViewById(rootView, id);
      if (cellTimerOption == null) {
        break missingId;
      }

      return new TimerOptionItemBinding((FrameLayout) rootView, cellTimerOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
