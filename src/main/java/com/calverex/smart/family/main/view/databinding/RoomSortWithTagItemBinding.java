package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout room_sort_with_tag_item. */
public final class RoomSortWithTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRcvList;

  @NonNull
  public final RelativeLayout rlTouch;

  @NonNull
  public final TextView tvRoomTag;

  private RoomSortWithTagItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRcvList, @NonNull RelativeLayout rlTouch, @NonNull TextView tvRoomTag) {
    this.rootView = rootView;
    this.mRcvList = mRcvList;
    this.rlTouch = rlTouch;
    this.tvRoomTag = tvRoomTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSortWithTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSortWithTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_sort_with_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSortWithTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRcvList;
      RecyclerView mRcvList = rootView.findViewById(id);
      if (mRcvList == null) {
        break missingId;
      }

      id = R.id.rlTouch;
      RelativeLayout rlTouch = rootView.findViewById(id);
      if (rlTouch == null) {
        break missingId;
      }

      id = R.id.tvRoomTag;
      TextView tvRoomTag = rootView.findViewById(id);
      if (tvRoomTag == null) {
        break missingId;
      }

      return new RoomSortWithTagItemBinding((LinearLayout) rootView, mRcvList, rlTouch, tvRoomTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
