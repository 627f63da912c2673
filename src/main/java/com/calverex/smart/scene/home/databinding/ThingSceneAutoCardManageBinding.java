package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.uispecs.component.CheckBox;

/**
 * An automation card in manage mode: name, device icons, action count and the check box.
 */
public final class ThingSceneAutoCardManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout horizontalContainer;

  @NonNull
  public final TextView tvActionNum;

  @NonNull
  public final CheckBox cbLinkage;

  private ThingSceneAutoCardManageBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout horizontalContainer, @NonNull TextView tvActionNum, @NonNull CheckBox cbLinkage) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.horizontalContainer = horizontalContainer;
    this.tvActionNum = tvActionNum;
    this.cbLinkage = cbLinkage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingSceneAutoCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThingSceneAutoCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thing_scene_auto_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated thing_scene_auto_card_manage layout; a missing one is named in the exception. */
  @NonNull
  public static ThingSceneAutoCardManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_container;
      LinearLayout horizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainer == null) {
        break missingId;
      }

      id = R.id.tv_action_num;
      TextView tvActionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNum == null) {
        break missingId;
      }

      id = R.id.cb_linkage;
      CheckBox cbLinkage = ViewBindings.findChildViewById(rootView, id);
      if (cbLinkage == null) {
        break missingId;
      }

      return new ThingSceneAutoCardManageBinding((FrameLayout) rootView, tvTitle, horizontalContainer, tvActionNum, cbLinkage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
