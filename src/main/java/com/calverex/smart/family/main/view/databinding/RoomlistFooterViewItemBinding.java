package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout roomlist_footer_view_item. */
public final class RoomlistFooterViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddRoom;

  @NonNull
  public final TextView tvAddRoomtag;

  private RoomlistFooterViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddRoom, @NonNull TextView tvAddRoomtag) {
    this.rootView = rootView;
    this.tvAddRoom = tvAddRoom;
    this.tvAddRoomtag = tvAddRoomtag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomlistFooterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomlistFooterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roomlist_footer_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomlistFooterViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAddRoom;
      TextView tvAddRoom = rootView.findViewById(id);
      if (tvAddRoom == null) {
        break missingId;
      }

      id = R.id.tvAddRoomtag;
      TextView tvAddRoomtag = rootView.findViewById(id);
      if (tvAddRoomtag == null) {
        break missingId;
      }

      return new RoomlistFooterViewItemBinding((LinearLayout) rootView, tvAddRoom, tvAddRoomtag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
