/*
 * Touch listener that throws on a finger-down action and returns false otherwise, so other
 * handlers still receive the event.
 */
package com.belnovia.library.adapter.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

class BaseItemDraggableAdapter$2 implements View.OnTouchListener {
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
      throw null;
    }
    return false;
  }
  }
