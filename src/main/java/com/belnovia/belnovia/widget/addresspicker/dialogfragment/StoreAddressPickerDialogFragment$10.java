/*
 * Update listener for the underline width animation: each frame casts the animated value to int,
 * writes it into the shared layout params and reapplies them to the fragment's selectedLine so the
 * new width takes effect.
 */
package com.belnovia.belnovia.widget.addresspicker.dialogfragment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class StoreAddressPickerDialogFragment$10 implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.LayoutParams params;
    public final StoreAddressPickerDialogFragment fragment;

    public StoreAddressPickerDialogFragment$10(StoreAddressPickerDialogFragment _fragment, ViewGroup.LayoutParams _params) {
        fragment = _fragment;
        params = _params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int width = (int) valueAnimator.getAnimatedValue();
        params.width = width;
        fragment.selectedLine.setLayoutParams(params);
    }
}
