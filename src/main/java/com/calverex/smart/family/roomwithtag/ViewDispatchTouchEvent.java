/*
 * Declares one callback that takes a possibly null touch event and returns a boolean.
 */
package com.calverex.smart.family.roomwithtag;

import android.view.MotionEvent;

import org.jetbrains.annotations.Nullable;

public interface ViewDispatchTouchEvent {
    boolean dispatchTouchEvent(@Nullable MotionEvent ev);
}
