package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.CircularImageView;

/**
 * Binding for the burglar alarm info screen, holding name, id, status, time and info rows.
 */
public final class ActivitySmartBurglarAlarmInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final CircularImageView avatarImageView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView editImageView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Many arguments share TextView, ImageView or RelativeLayout types and are assigned purely by
   * position. Moving one compiles but binds the wrong view, such as swapping the edit and delete
   * icons.
   */
  public ActivitySmartBurglarAlarmInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameTextView, @NonNull TextView idTextView,
      @NonNull ImageView iconImageView, @NonNull CircularImageView avatarImageView,
      @NonNull ImageView arrowImageView, @NonNull ImageView editImageView,
      @NonNull ImageView deleteImageView, @NonNull RelativeLayout layout,
      @NonNull ImageView statusImageView, @NonNull TextView statusTextView,
      @NonNull TextView timeTextView, @NonNull TextView infoTextView,
      @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.idTextView = idTextView;
    this.iconImageView = iconImageView;
    this.avatarImageView = avatarImageView;
    this.arrowImageView = arrowImageView;
    this.editImageView = editImageView;
    this.deleteImageView = deleteImageView;
    this.layout = layout;
    this.statusImageView = statusImageView;
    this.statusTextView = statusTextView;
    this.timeTextView = timeTextView;
    this.infoTextView = infoTextView;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Returns the outer RelativeLayout used as the content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
