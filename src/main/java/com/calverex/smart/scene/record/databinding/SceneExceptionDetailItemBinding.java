package com.calverex.smart.scene.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.record.R;

/**
 * One step of a failed action: name and message.
 */
public final class SceneExceptionDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailMsg;

  private SceneExceptionDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetailName, @NonNull TextView tvDetailMsg) {
    this.rootView = rootView;
    this.tvDetailName = tvDetailName;
    this.tvDetailMsg = tvDetailMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneExceptionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneExceptionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_exception_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_exception_detail_item layout; a missing one is named in the exception. */
  @NonNull
  public static SceneExceptionDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_msg;
      TextView tvDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailMsg == null) {
        break missingId;
      }

      return new SceneExceptionDetailItemBinding((LinearLayout) rootView, tvDetailName, tvDetailMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
