package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.uispecs.component.CheckedTextTagLayout;

/** View binding of layout room_add_with_tag_info_dialog_view. */
public final class RoomAddWithTagInfoDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText roomNameEt;

  @NonNull
  public final CheckedTextTagLayout roomRv;

  @NonNull
  public final TextView tvRoomTagBind;

  private RoomAddWithTagInfoDialogViewBinding(@NonNull LinearLayout rootView, @NonNull EditText roomNameEt, @NonNull CheckedTextTagLayout roomRv, @NonNull TextView tvRoomTagBind) {
    this.rootView = rootView;
    this.roomNameEt = roomNameEt;
    this.roomRv = roomRv;
    this.tvRoomTagBind = tvRoomTagBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAddWithTagInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAddWithTagInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_add_with_tag_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAddWithTagInfoDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roomNameEt;
      EditText roomNameEt = rootView.findViewById(id);
      if (roomNameEt == null) {
        break missingId;
      }

      id = R.id.roomRv;
      CheckedTextTagLayout roomRv = rootView.findViewById(id);
      if (roomRv == null) {
        break missingId;
      }

      id = R.id.tvRoomTagBind;
      TextView tvRoomTagBind = rootView.findViewById(id);
      if (tvRoomTagBind == null) {
        break missingId;
      }

      return new RoomAddWithTagInfoDialogViewBinding((LinearLayout) rootView, roomNameEt, roomRv, tvRoomTagBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
