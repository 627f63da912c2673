/*
 * Holds final references to the views of one layout: a root LinearLayout, an inner LinearLayout,
 * two TextViews and an IconFontTextView. The constructor only stores what it is given, and getRoot
 * hands back the root, so callers reach each view through these fields.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;

/** A view binding for a layout. */
public final class AppFragmentSearchResultShopListPromotionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconFontTextView iconText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments bind by position. The two LinearLayouts share a type, and so do the two TextViews,
   * so swapping either pair still compiles but leaves a field pointing at the wrong view.
   */
  public AppFragmentSearchResultShopListPromotionHeaderBinding(@NonNull LinearLayout rootLayout,
                                                                @NonNull LinearLayout innerLayout, @NonNull TextView titleText,
                                                                @NonNull IconFontTextView iconText, @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.innerLayout = innerLayout;
    this.titleText = titleText;
    this.iconText = iconText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
