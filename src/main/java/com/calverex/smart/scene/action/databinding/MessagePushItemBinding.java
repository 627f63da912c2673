package com.calverex.smart.scene.action.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.action.R;
import com.calverex.smart.widget.common.cell.ThingCommonCell;

/**
 * One notice way: a cell with icon, title, caption and a check image.
 */
public final class MessagePushItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingCommonCell cellMessagePush;

  private MessagePushItemBinding(@NonNull FrameLayout rootView, @NonNull ThingCommonCell cellMessagePush) {
    this.rootView = rootView;
    this.cellMessagePush = cellMessagePush;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePushItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_push_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated message_push_item layout; a missing one is named in the exception. */
  @NonNull
  public static MessagePushItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_message_push;
      ThingCommonCell cellMessagePush = ViewBindings.findChildViewById(rootView, id);
      if (cellMessagePush == null) {
        break missingId;
      }

      return new MessagePushItemBinding((FrameLayout) rootView, cellMessagePush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
