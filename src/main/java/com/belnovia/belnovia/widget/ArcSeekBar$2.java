/*
 * ValueAnimator update listener that reads each frame's animated value as a boxed Float.
 */
package com.belnovia.belnovia.widget;

import android.animation.ValueAnimator;

class ArcSeekBar$2 implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((Float) animator.getAnimatedValue()).floatValue();
        throw null;
    }
}
