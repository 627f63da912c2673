package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One page of the scene guide: its picture (animated when it is) and its text.
 */
public final class SceneGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvGuideIcon;

  @NonNull
  public final TextView tvGuideContent;

  private SceneGuideItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView sdvGuideIcon, @NonNull TextView tvGuideContent) {
    this.rootView = rootView;
    this.sdvGuideIcon = sdvGuideIcon;
    this.tvGuideContent = tvGuideContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated scene_guide_item layout; a missing one is named in the exception. */
  @NonNull
  public static SceneGuideItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdv_guide_icon;
      SimpleDraweeView sdvGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvGuideIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      return new SceneGuideItemBinding((LinearLayout) rootView, sdvGuideIcon, tvGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
