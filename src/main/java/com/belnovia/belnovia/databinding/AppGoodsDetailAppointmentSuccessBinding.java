/*
 * Satisfies the ViewBinding interface without binding any views: it has no fields, and getRoot
 * returns null.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding for a layout. */
public final class AppGoodsDetailAppointmentSuccessBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }

}
