package com.calverex.smart.scene.home.sort

import android.view.View
import android.view.animation.Animation

/**
 * Runs an animation (the manage cards' shake) on a view while it is attached, and stops it when
 * the view leaves the window.
 */
class AnimationScheduler(private val animation: Animation) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.startAnimation(animation)
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.clearAnimation()
    }
}
