package com.calverex.smart.scene.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.record.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One action of a run in the detail dialog, as a list cell.
 */
public final class SceneLogDetailDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThingCommonCell cellLog;

  private SceneLogDetailDialogItemBinding(@NonNull LinearLayout rootView, @NonNull ThingCommonCell cellLog) {
    this.rootView = rootView;
    this.cellLog = cellLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLogDetailDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLogDetailDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_log_detail_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_log_detail_dialog_item layout; a missing one is named in the exception. */
  @NonNull
  public static SceneLogDetailDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_log;
      ThingCommonCell cellLog = ViewBindings.findChildViewById(rootView, id);
      if (cellLog == null) {
        break missingId;
      }

      return new SceneLogDetailDialogItemBinding((LinearLayout) rootView, cellLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
