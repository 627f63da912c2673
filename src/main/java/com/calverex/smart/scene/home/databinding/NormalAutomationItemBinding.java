package com.calverex.smart.scene.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calverex.smart.scene.home.R;
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingSceneAutoCardViewStub;

/**
 * A valid automation in the scene list: the automation card stub.
 */
public final class NormalAutomationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingSceneAutoCardViewStub cardAutomation;

  private NormalAutomationItemBinding(@NonNull FrameLayout rootView, @NonNull ThingSceneAutoCardViewStub cardAutomation) {
    this.rootView = rootView;
    this.cardAutomation = cardAutomation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalAutomationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalAutomationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.normal_automation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated normal_automation_item layout; a missing one is named in the exception. */
  @NonNull
  public static NormalAutomationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_automation;
      ThingSceneAutoCardViewStub cardAutomation = ViewBindings.findChildViewById(rootView, id);
      if (cardAutomation == null) {
        break missingId;
      }

      return new NormalAutomationItemBinding((FrameLayout) rootView, cardAutomation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
