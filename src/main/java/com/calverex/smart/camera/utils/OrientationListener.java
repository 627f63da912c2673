package com.calverex.smart.camera.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Reports the device's orientation snapped to 0, 90, 180 or 270 degrees, once per change, while
 * enabled.
 */
public class OrientationListener extends OrientationEventListener {
    private final OnChangedListener mListener;
    private int mLastOrientation = -1;

    public interface OnChangedListener {
        void onChanged(int orientation);
    }

    public OrientationListener(Context context, OnChangedListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int snapped;
        if (orientation > 315 || orientation <= 45) {
            snapped = 0;
        } else if (orientation <= 135) {
            snapped = 90;
        } else if (orientation <= 225) {
            snapped = 180;
        } else {
            snapped = 270;
        }
        if (snapped != mLastOrientation) {
            mLastOrientation = snapped;
            if (mListener != null) {
                mListener.onChanged(snapped);
            }
        }
    }
}
