package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout roomlist_roomtag_view_item. */
public final class RoomlistRoomtagViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEdit;

  @NonNull
  public final TextView tvNoRooms;

  @NonNull
  public final TextView tvTagTitle;

  private RoomlistRoomtagViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvEdit, @NonNull TextView tvNoRooms, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.imvEdit = imvEdit;
    this.tvNoRooms = tvNoRooms;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomlistRoomtagViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomlistRoomtagViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roomlist_roomtag_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomlistRoomtagViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imvEdit;
      ImageView imvEdit = rootView.findViewById(id);
      if (imvEdit == null) {
        break missingId;
      }

      id = R.id.tvNoRooms;
      TextView tvNoRooms = rootView.findViewById(id);
      if (tvNoRooms == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      return new RoomlistRoomtagViewItemBinding((LinearLayout) rootView, imvEdit, tvNoRooms, tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
