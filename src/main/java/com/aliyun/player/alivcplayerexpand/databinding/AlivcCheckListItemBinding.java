/*
 * Wraps the alivc_check_list_item layout, a LinearLayout row with a type label and a value label.
 * inflate loads the layout and passes its root to bind. bind casts the root to serve as both
 * rootView and bottomDialogListItem, then looks up the two TextViews in that order. If either
 * TextView is absent, bind throws a NullPointerException that names the view, so it never returns
 * a partly filled binding.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcCheckListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDialogListItem;

  @NonNull
  public final TextView bottomDialogListItemType;

  @NonNull
  public final TextView bottomDialogListItemValue;

  private AlivcCheckListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDialogListItem, @NonNull TextView bottomDialogListItemType,
      @NonNull TextView bottomDialogListItemValue) {
    this.rootView = rootView;
    this.bottomDialogListItem = bottomDialogListItem;
    this.bottomDialogListItemType = bottomDialogListItemType;
    this.bottomDialogListItemValue = bottomDialogListItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcCheckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcCheckListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it is a separate step, so a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alivc_check_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcCheckListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before a missing child could be reported.
      LinearLayout bottomDialogListItem = (LinearLayout) rootView;

      id = R.id.bottom_dialog_list_item_type;
      TextView bottomDialogListItemType = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemType == null) {
        break missingId;
      }

      // Checked only after the type label is found, so when both labels are missing the message
      // names bottom_dialog_list_item_type.
      id = R.id.bottom_dialog_list_item_value;
      TextView bottomDialogListItemValue = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogListItemValue == null) {
        break missingId;
      }

      return new AlivcCheckListItemBinding((LinearLayout) rootView, bottomDialogListItem,
          bottomDialogListItemType, bottomDialogListItemValue);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
