/*
 * Listens for the end of an animation by overriding the AnimatorListenerAdapter callback.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HiddenAnimUtils$1 extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator animator) {
        throw null;
    }
}
