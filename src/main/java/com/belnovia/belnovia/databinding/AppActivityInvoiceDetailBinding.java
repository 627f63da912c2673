/*
 * Keeps a LinearLayoutCompat root together with a SuperButton and an AppCompatImageView that the
 * caller passes in; getRoot hands back the root, and no inflate or bind method exists to create
 * one.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class AppActivityInvoiceDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SuperButton cancelButton;

  @NonNull
  public final AppCompatImageView ivDownloadInvoice;

  /**
   * Assigns the three references as given, without null checks.
   */
  public AppActivityInvoiceDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SuperButton cancelButton, @NonNull AppCompatImageView ivDownloadInvoice) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.ivDownloadInvoice = ivDownloadInvoice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
