/*
 * Binds the alivc_dialog_replay layout, whose only required child is the replay text view under a
 * LinearLayout root. With a single lookup, bind tests for null directly instead of breaking out of
 * a labeled block. A missing child still throws a NullPointerException that names the resource.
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

public final class AlivcDialogReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView replay;

  private AlivcDialogReplayBinding(@NonNull LinearLayout rootView, @NonNull TextView replay) {
    this.rootView = rootView;
    this.replay = replay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind gets the layout root. addView
    // attaches it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.alivc_dialog_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogReplayBinding bind(@NonNull View rootView) {
    int id = R.id.replay;
    TextView replay = ViewBindings.findChildViewById(rootView, id);
    if (replay == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AlivcDialogReplayBinding((LinearLayout) rootView, replay);
  }
}
