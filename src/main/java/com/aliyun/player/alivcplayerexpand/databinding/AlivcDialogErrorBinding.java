/*
 * Binds the alivc_dialog_error layout: a LinearLayout root holding code and msg TextViews, a
 * RelativeLayout named retry and a retryBtn TextView. inflate builds the views and passes the root
 * to bind. bind finds the four children in declaration order and wraps them with the root, which
 * is exposed only by getRoot. If any child is absent, bind throws an exception naming it instead
 * of returning.
 */
package com.aliyun.player.alivcplayerexpand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.player.alivcplayerexpand.R;

public final class AlivcDialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView msg;

  @NonNull
  public final RelativeLayout retry;

  @NonNull
  public final TextView retryBtn;

  private AlivcDialogErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull TextView msg, @NonNull RelativeLayout retry, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.code = code;
    this.msg = msg;
    this.retry = retry;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching to the addView below; that call needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alivc_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // retry and retryBtn are separate views under separate ids, so both must be present and of
      // their declared types for bind to succeed.
      id = R.id.retry;
      RelativeLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The root cast runs last, so a root of the wrong type is only detected once all four
      // children have been found.
      return new AlivcDialogErrorBinding((LinearLayout) rootView, code, msg, retry, retryBtn);
    }
    // id is the failed lookup left by the break, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
