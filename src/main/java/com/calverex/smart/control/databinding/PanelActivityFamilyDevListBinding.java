/*
 * Holds a typed reference to the single pager view of the panel_activity_family_dev_list layout,
 * whose root is a LinearLayout. Both inflate overloads build the tree and call bind. bind finds
 * the pager by ID, casts it to ScrollViewPager and builds the instance. If the pager is missing,
 * bind throws a NullPointerException naming its ID.
 */
package com.calverex.smart.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calverex.smart.control.R;
import com.calverex.smart.uispecs.component.ScrollViewPager;

public final class PanelActivityFamilyDevListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollViewPager viewpager;

  private PanelActivityFamilyDevListBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelActivityFamilyDevListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelActivityFamilyDevListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is then added to it.
    View root = inflater.inflate(R.layout.panel_activity_family_dev_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelActivityFamilyDevListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewpager;
      // findViewById also matches rootView itself, and the cast throws if the view is not a
      // ScrollViewPager.
      ScrollViewPager viewpager = (ScrollViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's declared type.
      return new PanelActivityFamilyDevListBinding((LinearLayout) rootView, viewpager);
    }
    // With only one lookup, id here is always R.id.viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
