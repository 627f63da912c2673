/*
 * Holds typed references to the views of the fragment_panel_multi_item layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up seven child views by ID and gives them to the private constructor, so an instance is only
 * ever built with every field filled. A missing view makes bind throw a NullPointerException
 * naming the first ID not found, and a view of the wrong type fails its cast.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

public final class FragmentPanelMultiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton buttonLinkSwitch;

  @NonNull
  public final SwipeMenuRecyclerView conditionList;

  @NonNull
  public final ImageView ivAddLinkDevice;

  @NonNull
  public final TextView tvConditionTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmartPanelMultiLinkName;

  @NonNull
  public final TextView tvTextView;

  private FragmentPanelMultiItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton buttonLinkSwitch, @NonNull SwipeMenuRecyclerView conditionList,
      @NonNull ImageView ivAddLinkDevice, @NonNull TextView tvConditionTip,
      @NonNull TextView tvName, @NonNull TextView tvSmartPanelMultiLinkName,
      @NonNull TextView tvTextView) {
    this.rootView = rootView;
    this.buttonLinkSwitch = buttonLinkSwitch;
    this.conditionList = conditionList;
    this.ivAddLinkDevice = ivAddLinkDevice;
    this.tvConditionTip = tvConditionTip;
    this.tvName = tvName;
    this.tvSmartPanelMultiLinkName = tvSmartPanelMultiLinkName;
    this.tvTextView = tvTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // from parent without adding it. The add is done below only when asked. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_panel_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelMultiItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id still holds the ID that was not
    // found. The checks run in the order below, and only the first missing view is reported.
    missingId: {
      id = R.id.button_link_switch;
      // findViewById searches rootView itself and its descendants. The cast throws
      // ClassCastException if the view with this ID has another type.
      SwitchButton buttonLinkSwitch = (SwitchButton) rootView.findViewById(id);
      if (buttonLinkSwitch == null) {
        break missingId;
      }

      id = R.id.condition_list;
      SwipeMenuRecyclerView conditionList = (SwipeMenuRecyclerView) rootView.findViewById(id);
      if (conditionList == null) {
        break missingId;
      }

      id = R.id.iv_add_link_device;
      ImageView ivAddLinkDevice = (ImageView) rootView.findViewById(id);
      if (ivAddLinkDevice == null) {
        break missingId;
      }

      id = R.id.tv_condition_tip;
      TextView tvConditionTip = (TextView) rootView.findViewById(id);
      if (tvConditionTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_smart_panel_multi_link_name;
      TextView tvSmartPanelMultiLinkName = (TextView) rootView.findViewById(id);
      if (tvSmartPanelMultiLinkName == null) {
        break missingId;
      }

      id = R.id.tv_textView;
      TextView tvTextView = (TextView) rootView.findViewById(id);
      if (tvTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and rootView itself must be a LinearLayout
      // for this cast to pass.
      return new FragmentPanelMultiItemBinding((LinearLayout) rootView, buttonLinkSwitch,
          conditionList, ivAddLinkDevice, tvConditionTip, tvName, tvSmartPanelMultiLinkName,
          tvTextView);
    }
    // Turns the numeric ID left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
