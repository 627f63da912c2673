package com.calverex.smart.scene.construct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.construct.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * A scene's more-settings sheet: icon style, show on home, room, execute mode cells, and the delete / save-as / confirm buttons.
 */
public final class ConstructExtensionInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThingCommonCell cellRecoverStyle;

  @NonNull
  public final ThingCommonCell cellShowHome;

  @NonNull
  public final ThingCommonCell cellBindRoom;

  @NonNull
  public final ThingCommonCell cellExecuteMode;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final Group groupSaveAs;

  @NonNull
  public final TextView tvAnotherDelete;

  @NonNull
  public final TextView tvSaveAs;

  @NonNull
  public final TextView tvConfirm;

  private ConstructExtensionInfoActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ThingCommonCell cellRecoverStyle, @NonNull ThingCommonCell cellShowHome, @NonNull ThingCommonCell cellBindRoom, @NonNull ThingCommonCell cellExecuteMode, @NonNull TextView tvDelete, @NonNull Group groupSaveAs, @NonNull TextView tvAnotherDelete, @NonNull TextView tvSaveAs, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cellRecoverStyle = cellRecoverStyle;
    this.cellShowHome = cellShowHome;
    this.cellBindRoom = cellBindRoom;
    this.cellExecuteMode = cellExecuteMode;
    this.tvDelete = tvDelete;
    this.groupSaveAs = groupSaveAs;
    this.tvAnotherDelete = tvAnotherDelete;
    this.tvSaveAs = tvSaveAs;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstructExtensionInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstructExtensionInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.construct_extension_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated construct_extension_info_activity layout; a missing one is named in the exception. */
  @NonNull
  public static ConstructExtensionInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_recover_style;
      ThingCommonCell cellRecoverStyle = ViewBindings.findChildViewById(rootView, id);
      if (cellRecoverStyle == null) {
        break missingId;
      }

      id = R.id.cell_show_home;
      ThingCommonCell cellShowHome = ViewBindings.findChildViewById(rootView, id);
      if (cellShowHome == null) {
        break missingId;
      }

      id = R.id.cell_bind_room;
      ThingCommonCell cellBindRoom = ViewBindings.findChildViewById(rootView, id);
      if (cellBindRoom == null) {
        break missingId;
      }

      id = R.id.cell_execute_mode;
      ThingCommonCell cellExecuteMode = ViewBindings.findChildViewById(rootView, id);
      if (cellExecuteMode == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.group_save_as;
      Group groupSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (groupSaveAs == null) {
        break missingId;
      }

      id = R.id.tv_another_delete;
      TextView tvAnotherDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAnotherDelete == null) {
        break missingId;
      }

      id = R.id.tv_save_as;
      TextView tvSaveAs = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAs == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ConstructExtensionInfoActivityBinding((ConstraintLayout) rootView, cellRecoverStyle, cellShowHome, cellBindRoom, cellExecuteMode, tvDelete, groupSaveAs, tvAnotherDelete, tvSaveAs, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
