package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout room_sort_with_no_tag_item. */
public final class RoomSortWithNoTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRcvList;

  @NonNull
  public final TextView tvNoTag;

  private RoomSortWithNoTagItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRcvList, @NonNull TextView tvNoTag) {
    this.rootView = rootView;
    this.mRcvList = mRcvList;
    this.tvNoTag = tvNoTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSortWithNoTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSortWithNoTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_sort_with_no_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSortWithNoTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRcvList;
      RecyclerView mRcvList = rootView.findViewById(id);
      if (mRcvList == null) {
        break missingId;
      }

      id = R.id.tvNoTag;
      TextView tvNoTag = rootView.findViewById(id);
      if (tvNoTag == null) {
        break missingId;
      }

      return new RoomSortWithNoTagItemBinding((LinearLayout) rootView, mRcvList, tvNoTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
