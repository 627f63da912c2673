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
 * An invalid automation in the invalid-scenes list: the automation card stub.
 */
public final class InvalidAutomationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThingSceneAutoCardViewStub cardAutomation;

  private InvalidAutomationItemBinding(@NonNull FrameLayout rootView, @NonNull ThingSceneAutoCardViewStub cardAutomation) {
    this.rootView = rootView;
    this.cardAutomation = cardAutomation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvalidAutomationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvalidAutomationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invalid_automation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the views by id in an inflated invalid_automation_item layout; a missing one is named in the exception. */
  @NonNull
  public static InvalidAutomationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_automation;
      ThingSceneAutoCardViewStub cardAutomation = ViewBindings.findChildViewById(rootView, id);
      if (cardAutomation == null) {
        break missingId;
      }

      return new InvalidAutomationItemBinding((FrameLayout) rootView, cardAutomation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
