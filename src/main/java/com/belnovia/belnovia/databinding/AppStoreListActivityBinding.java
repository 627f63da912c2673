/*
 * Holds final references to the views of one screen, a RelativeLayout root with a button, list,
 * icon and two text views inside, so callers reach each view through a field. The constructor
 * stores each view once, and getRoot returns that root for attaching to the window.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;

public final class AppStoreListActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SuperButton appOrangeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final IconFontTextView iconFontTextView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Argument order matches field order; textView and textView2 share a type, so swapping them
   * compiles silently and nothing here checks arguments for null.
   */
  public AppStoreListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperButton appOrangeButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull IconFontTextView iconFontTextView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.appOrangeButton = appOrangeButton;
    this.constraintLayout = constraintLayout;
    this.iconFontTextView = iconFontTextView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same rootView instance the constructor received.
    return rootView;
  }
}
