package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

/**
 * Every field is final and set only by the constructor, so one binding always refers to the same
 * views.
 */
public final class AppActivityEmployeeCodeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SuperButton aecSubmit;

  /**
   * Visibility set on this Group is applied to every view it references, not just to the Group
   * itself.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CircularImageView ivAvatar;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final View view;

  public AppActivityEmployeeCodeBinding(@NonNull ScrollView rootView,
      @NonNull SuperButton aecSubmit, @NonNull Group group, @NonNull AppCompatImageView imageView,
      @NonNull CircularImageView ivAvatar, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull View view) {
    this.rootView = rootView;
    this.aecSubmit = aecSubmit;
    this.group = group;
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
