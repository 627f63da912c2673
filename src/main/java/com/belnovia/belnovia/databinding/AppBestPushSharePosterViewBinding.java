package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.squre.SqureImageView;

/**
 * View binding for the best-push share poster; only its QR code image is bound.
 */
public final class AppBestPushSharePosterViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SqureImageView qrcodeImage;

  public AppBestPushSharePosterViewBinding(@NonNull LinearLayout rootView,
      @NonNull SqureImageView qrcodeImage) {
    this.rootView = rootView;
    this.qrcodeImage = qrcodeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
