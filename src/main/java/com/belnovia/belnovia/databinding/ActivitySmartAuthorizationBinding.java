/*
 * Inflates a smart authorization layout, checks its required views and wraps them. inflate loads
 * the layout without a parent, then looks up the authorization RelativeLayout and the scan
 * TextView. It returns a binding that holds only the root and authorization, and a failed lookup
 * throws with that view's resource name.
 */
package com.belnovia.belnovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnovia.belnovia.R;

public final class ActivitySmartAuthorizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout authorization;

  public ActivitySmartAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout authorization) {
    this.rootView = rootView;
    this.authorization = authorization;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, which the constructor
    // call below casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_smart_authorization, null, false);
    int id;
    missingId: {
      id = R.id.authorization;
      RelativeLayout authorization = ViewBindings.findChildViewById(root, id);
      if (authorization == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(root, id);
      if (scan == null) {
        break missingId;
      }

      return new ActivitySmartAuthorizationBinding((LinearLayout) root, authorization);
    }
    // id keeps the last ID tried, so if the scan view is missing, scan is the one named in the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
