package com.calverex.smart.family.main.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calverex.smart.family.main.view.R;

/** View binding of layout room_tag_add_info_dialog_view. */
public final class RoomTagAddInfoDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText roomNameEt;

  private RoomTagAddInfoDialogViewBinding(@NonNull LinearLayout rootView, @NonNull EditText roomNameEt) {
    this.rootView = rootView;
    this.roomNameEt = roomNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTagAddInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTagAddInfoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_tag_add_info_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTagAddInfoDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roomNameEt;
      EditText roomNameEt = rootView.findViewById(id);
      if (roomNameEt == null) {
        break missingId;
      }

      return new RoomTagAddInfoDialogViewBinding((LinearLayout) rootView, roomNameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
