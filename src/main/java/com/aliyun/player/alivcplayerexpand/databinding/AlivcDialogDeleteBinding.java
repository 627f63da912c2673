/*
 * Binds the alivc_dialog_delete layout: a RelativeLayout root holding an icon ImageView, a
 * LinearLayout container, a message TextView and two Buttons named no and yes. inflate builds the
 * tree from the layout and passes the root to bind. bind finds the five children in a fixed order
 * and wraps them with the root, which is exposed only through getRoot. If any child is absent,
 * bind throws instead of returning.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcDialogDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final LinearLayout llDialogParent;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button yes;

  private AlivcDialogDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDialogIcon, @NonNull LinearLayout llDialogParent, @NonNull Button no,
      @NonNull TextView tvMessage, @NonNull Button yes) {
    this.rootView = rootView;
    this.ivDialogIcon = ivDialogIcon;
    this.llDialogParent = llDialogParent;
    this.no = no;
    this.tvMessage = tvMessage;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the addView below does it, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.alivc_dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is icon, container, no, message, yes; the exception names the first of these
      // that is absent, even if later ones are missing too.
      id = R.id.iv_dialog_icon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.ll_dialog_parent;
      LinearLayout llDialogParent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogParent == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so it must be a RelativeLayout or
      // this line throws ClassCastException.
      return new AlivcDialogDeleteBinding((RelativeLayout) rootView, ivDialogIcon, llDialogParent,
          no, tvMessage, yes);
    }
    // The id left in place by the break names the missing view, so the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
