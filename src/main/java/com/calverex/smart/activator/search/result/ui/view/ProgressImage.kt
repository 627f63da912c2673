/*
 * Custom FrameLayout that shows a theme-tinted image above a tinted middle ring that spins
 * continuously. Every constructor inflates the layout and configures the shared rotation
 * animation. setImageAndStart then swaps the top image and restarts the spin.
 */
package com.calverex.smart.activator.search.result.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.calverex.smart.activator.search.result.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

class ProgressImage : FrameLayout {
    private lateinit var ivMiddle: ImageView

    private lateinit var ivTop: ImageView

    /**
     * Rotates a full turn around the view's own center, because both pivots are set to half its
     * width and height.
     */
    private val mRotateAnimation = RotateAnimation(
        0F,
        360F,
        Animation.RELATIVE_TO_SELF,
        0.5F,
        Animation.RELATIVE_TO_SELF,
        0.5F,
    )

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Must run in every constructor, because it assigns the lateinit image views that
     * setImageAndStart relies on.
     */
    private fun initView() {
        View.inflate(context, R.layout.config_progress_image, this)
        ivMiddle = findViewById(R.id.ivMiddle)
        ivTop = findViewById(R.id.ivTop)

        // One turn every 2000 ms, repeated forever at constant speed.
        mRotateAnimation.duration = 2000
        mRotateAnimation.repeatCount = Animation.INFINITE
        mRotateAnimation.interpolator = LinearInterpolator()
        ivMiddle.background =
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(context, R.drawable.config_progress_image_middle)!!,
                ThingTheme.M1().n1,
            )
    }

    fun setImageAndStart(resId: Int) {
        ivTop.background = DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, resId)!!, ThingTheme.M1().n1)
        // Clearing first makes each call restart the rotation from its start angle, so no earlier
        // run stays attached.
        ivMiddle.clearAnimation()
        ivMiddle.startAnimation(mRotateAnimation)
    }
}
