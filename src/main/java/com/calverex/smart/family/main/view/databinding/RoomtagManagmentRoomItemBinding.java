package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout roomtag_managment_room_item. */
public final class RoomtagManagmentRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final RelativeLayout rlTouch;

  @NonNull
  public final TextView tvDevNum;

  @NonNull
  public final TextView tvRoom;

  private RoomtagManagmentRoomItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDelete, @NonNull RelativeLayout rlTouch, @NonNull TextView tvDevNum, @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.rlTouch = rlTouch;
    this.tvDevNum = tvDevNum;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomtagManagmentRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomtagManagmentRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roomtag_managment_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomtagManagmentRoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvDelete;
      ImageView imvDelete = rootView.findViewById(id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.rlTouch;
      RelativeLayout rlTouch = rootView.findViewById(id);
      if (rlTouch == null) {
        break missingId;
      }

      id = R.id.tvDevNum;
      TextView tvDevNum = rootView.findViewById(id);
      if (tvDevNum == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      TextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      return new RoomtagManagmentRoomItemBinding((LinearLayout) rootView, imvDelete, rlTouch, tvDevNum, tvRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
