package com.calverex.smart.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.group.R;
import com.calverex.smart.uispecs.component.CheckedTextTagLayout;

/**
 * The dialog that names a new group and picks its room.
 */
public final class LayoutCreateGroupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText groupNameEt;

  @NonNull
  public final CheckedTextTagLayout roomRv;

  @NonNull
  public final TextView tvRoomBind;

  private LayoutCreateGroupDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText groupNameEt,
      @NonNull CheckedTextTagLayout roomRv, @NonNull TextView tvRoomBind) {
    this.rootView = rootView;
    this.groupNameEt = groupNameEt;
    this.roomRv = roomRv;
    this.tvRoomBind = tvRoomBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_create_group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated layout_create_group_dialog layout; a missing one is named in the exception. */
  @NonNull
  public static LayoutCreateGroupDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_name_et;
      EditText groupNameEt = ViewBindings.findChildViewById(rootView, id);
      if (groupNameEt == null) {
        break missingId;
      }

      id = R.id.room_rv;
      CheckedTextTagLayout roomRv = ViewBindings.findChildViewById(rootView, id);
      if (roomRv == null) {
        break missingId;
      }

      id = R.id.tv_room_bind;
      TextView tvRoomBind = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomBind == null) {
        break missingId;
      }

      return new LayoutCreateGroupDialogBinding((LinearLayout) rootView, groupNameEt, roomRv, tvRoomBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
