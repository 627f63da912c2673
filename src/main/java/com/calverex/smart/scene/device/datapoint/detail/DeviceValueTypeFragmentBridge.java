/*
 * Contract by which an activity hands a MotionEvent to a fragment, along with the fragment's
 * possibly null sheet content view.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import android.view.MotionEvent;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceValueTypeFragmentBridge {
    boolean dispatchTouchFromActivity(@NotNull MotionEvent ev, @Nullable View fragmentSheetContent);
}
