package com.belnovia.belnovia.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.belnovia.belnovia.business.health.finger.ui.FingerCheckProgressView;

/**
 * Every field is final and assigned once in the constructor, so the views stay fixed for the
 * lifetime of the binding.
 */
public final class AppActivityHealthFingerCheckBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvCheckBtn;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final FingerCheckProgressView viewProgress;

  @NonNull
  public final LinearLayoutCompat viewShadowBottom;

  /**
   * This field is a LinearLayout, while the other three shadow views are LinearLayoutCompat. Code
   * that treats all four alike must use ViewGroup, their common supertype.
   */
  @NonNull
  public final LinearLayout viewShadowCenter;

  @NonNull
  public final LinearLayoutCompat viewShadowLeft;

  @NonNull
  public final LinearLayoutCompat viewShadowRight;

  @NonNull
  public final SurfaceView viewSurface;

  /**
   * Stores the references as given, with no lookup or null check.
   */
  public AppActivityHealthFingerCheckBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCheckBtn, @NonNull TextView tvFlash,
      @NonNull TextView tvProgress, @NonNull FingerCheckProgressView viewProgress,
      @NonNull LinearLayoutCompat viewShadowBottom, @NonNull LinearLayout viewShadowCenter,
      @NonNull LinearLayoutCompat viewShadowLeft, @NonNull LinearLayoutCompat viewShadowRight,
      @NonNull SurfaceView viewSurface) {
    this.rootView = rootView;
    this.tvCheckBtn = tvCheckBtn;
    this.tvFlash = tvFlash;
    this.tvProgress = tvProgress;
    this.viewProgress = viewProgress;
    this.viewShadowBottom = viewShadowBottom;
    this.viewShadowCenter = viewShadowCenter;
    this.viewShadowLeft = viewShadowLeft;
    this.viewShadowRight = viewShadowRight;
    this.viewSurface = viewSurface;
  }

  /**
   * Always returns the FrameLayout passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
