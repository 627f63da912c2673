/*
 * A ViewBinding whose getRoot returns null, so anyone asking this binding for its root gets null.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppCustomerLotteryResultThreeDialogLayoutBinding implements ViewBinding {

  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
