/*
 * Holds a FrameLayout root and nine child views of the finger check screen, among them three text
 * views, a FingerCheckProgressView, four linear containers and a SurfaceView. No inflate or bind
 * method exists here, so whoever builds it must find each view first and pass them all to the
 * constructor; getRoot then returns the FrameLayout.
 */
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

public final class AppActivityHealthFingerCheckBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final TextView checkBottomTips;

  @NonNull
  public final TextView checkingTime;

  @NonNull
  public final FingerCheckProgressView circleProgress;

  @NonNull
  public final LinearLayoutCompat llCheckTipsBottomContainer;

  @NonNull
  public final LinearLayout llCheckTipsContainer;

  @NonNull
  public final LinearLayoutCompat llChecking;

  @NonNull
  public final LinearLayoutCompat llCheckingTipsBottomContainer;

  @NonNull
  public final SurfaceView surfaceViewActivityFingerHealth;

  public AppActivityHealthFingerCheckBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomTips, @NonNull TextView checkBottomTips,
      @NonNull TextView checkingTime, @NonNull FingerCheckProgressView circleProgress,
      @NonNull LinearLayoutCompat llCheckTipsBottomContainer, @NonNull LinearLayout llCheckTipsContainer,
      @NonNull LinearLayoutCompat llChecking, @NonNull LinearLayoutCompat llCheckingTipsBottomContainer,
      @NonNull SurfaceView surfaceViewActivityFingerHealth) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.checkBottomTips = checkBottomTips;
    this.checkingTime = checkingTime;
    this.circleProgress = circleProgress;
    this.llCheckTipsBottomContainer = llCheckTipsBottomContainer;
    this.llCheckTipsContainer = llCheckTipsContainer;
    this.llChecking = llChecking;
    this.llCheckingTipsBottomContainer = llCheckingTipsBottomContainer;
    this.surfaceViewActivityFingerHealth = surfaceViewActivityFingerHealth;
  }

  /**
   * Returns the FrameLayout given to the constructor, typed as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
