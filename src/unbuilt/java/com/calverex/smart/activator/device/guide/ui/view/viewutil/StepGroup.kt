/*
 * Draws a horizontal progress indicator of step icons joined by progress lines, and rebuilds all
 * children whenever the current position changes. setStepData stores the steps and sets the
 * starting position; setCurrentStep checks the position and calls onStepChange, which recreates
 * every Step and ConnectLine with a done, loading or idle look. The position counts children, not
 * steps: even indexes are steps and odd ones are lines. A line at the current position animates
 * its fill and then calls setCurrentStep() to move onto the following step, which shows as loading
 * until the caller advances again.
 */
package com.calverex.smart.activator.device.guide.ui.view.viewutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.extension.dp2px
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.DrawableUtils

class StepGroup : ViewGroup {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var mStepDatas: List<StepData>? = null
    /**
     * Child index of the active item: with 3 steps the children are step, line, step, line, step,
     * so position 3 means the second line is filling.
     */
    private var mCurrentStep: Int = 0
    val step get() = mCurrentStep

    private val mStepCount get() = mStepDatas?.size ?: 0
    private val mStepWidth get() = 20.dp2px(context)
    /**
     * Width left for each line after the steps and two extra step widths; a 300px view, 40px step
     * width and 3 steps give (300 - 120 - 80) / 2 = 50px.
     */
    private val mDashLineWidth get() = (measuredWidth - (mStepCount * mStepWidth) - (mStepWidth * 2)) / (mStepCount - 1)
    private val mDashLineHeight get() = 5.dp2px(context)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Each child starts mStepWidth before the previous one's right edge, so neighbours overlap
        // by that much; steps span the full height while lines sit mStepWidth / 2 from the top.
        var left = 0
        for (i in 0 until childCount) {
            val v: View = getChildAt(i)
            if (v is Step) {
                v.layout(left, 0, left + v.measuredWidth, measuredHeight)
                left += v.measuredWidth - mStepWidth
            } else {
                v.layout(left, mStepWidth / 2, left + v.measuredWidth, mStepWidth / 2 + v.measuredHeight)
                left += v.measuredWidth - mStepWidth
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured with the parent's own specs, and the group's size then comes from
        // View's default handling of those specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The accepted range runs one past the last child, 0 to size * 2 - 1, so the top value marks
     * every step and line as done; calls before setStepData do nothing.
     */
    fun setCurrentStep(step: Int = mCurrentStep + 1) {
        val stepDatas = this.mStepDatas ?: return
        if (step !in 0..stepDatas.size * 2 - 1) return
        this.mCurrentStep = step
        onStepChange()

    }

    /**
     * Only the first list is kept, though later calls still change the position. The position is
     * set from a posted runnable, because building lines reads measuredWidth, which is zero until
     * the view is measured.
     */
    fun setStepData(stepDatas: List<StepData>, currentStep: Int = 0) {
        if (mStepDatas == null) {
            this.mStepDatas = stepDatas
        }
        post{
            setCurrentStep(currentStep)
        }

    }

    // Children alternate between steps and the lines connecting them.
    private fun onStepChange() {
        // Removing the old lines detaches them, which drops their animator listeners, so an old
        // animation cannot advance the position.
        removeAllViews()
        // A copy is consumed front to back by removeAt(0), which leaves mStepDatas intact.
        val stepDatas = this.mStepDatas?.let { ArrayList(it) }
        val childCount = mStepCount * 2 - 1
        var isStep = true
        for (i in 0 until childCount) {
            if (isStep) {
                val stepStatus = when {
                    i == mCurrentStep -> {
                        Step.STATU_LOADING
                    }
                    i < mCurrentStep -> {
                        Step.STATU_DONE
                    }
                    else -> {
                        Step.STATU_ORIGIN
                    }
                }
                stepDatas?.removeAt(0)?.let {
                    addView(Step(context, it, stepStatus))
                }
            } else {
                // The line at the current position animates and then advances the position; lines
                // before it are drawn full.
                addView(ConnectLine(context, mDashLineWidth, mDashLineHeight,animate = i == mCurrentStep,fill = i < mCurrentStep){
                    setCurrentStep()
                })
            }
            isStep = !isStep
        }
        requestLayout()
    }


    data class StepData(
        val originImageResId: Int,
        val descResId: Int
    )


    class ConnectLine constructor(
        context: Context,
        val lineWidth: Int,
        val lineHeight: Int,
        val animate: Boolean = false,
        val fill: Boolean,
        listener: () -> Unit
    ) : ViewGroup(context) {

        private var mAnimator: Animator? = null

        init {
            val progressBar = View.inflate(
                context,
                R.layout.activator_step_group_progress,
                this

            ).findViewById<ProgressBar>(R.id.mProgress)


            if (animate) {
                // The fill runs from 0 to 100 over one second, and listener is invoked when it
                // ends.
                mAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100).also { animator ->
                    animator.duration = 1000
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            listener.invoke()
                        }
                    })
                    animator.start()
                }
            }
            if (fill) {
                progressBar.progress = 100
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            mAnimator?.removeAllListeners()
        }


        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            if (childCount != 0) {
                getChildAt(0).layout(0, 0, getChildAt(0).measuredWidth, getChildAt(0).measuredHeight)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Both the line and its inflated child are forced to exactly lineWidth by lineHeight.
            measureChildren(
                MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(lineWidth, lineHeight)
        }

    }


    class Step constructor(context: Context, data: StepData, status: Int) : LinearLayout(context) {
        companion object {
            const val STATU_ORIGIN = 1
            const val STATU_LOADING = 2
            const val STATU_DONE = 3
        }

        /**
         * Tinted icons are created lazily, only when a step is shown in the matching status.
         */
        private val stepIvLoadingDrawable: Drawable by lazy {
            DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.drawable.icon_config_progress_step)!!, ThingTheme.M1().n1)
        }
        private val stepIvSuccessDrawable: Drawable by lazy {
            DrawableUtils.tintDrawable(ContextCompat.getDrawable(context, R.drawable.icon_config_success_step)!!, ThingTheme.M1().n1)
        }

        init {
            orientation = VERTICAL
            val root = View.inflate(context, R.layout.config_step_group_step, this)
            val stepText = root.findViewById<TextView>(R.id.tvStep)
            val stepIcon = root.findViewById<SimpleDraweeView>(R.id.mStepIv)
            val stepBackground = root.findViewById<View>(R.id.stepBg)
            stepText?.setText(data.descResId)
            // Done keeps the layout's text color, since only the other two statuses set one;
            // loading starts the progress animation on the icon and done clears it.
            when (status) {
                STATU_ORIGIN -> {
                    stepBackground.visibility = GONE
                    stepIcon.setImageResource(data.originImageResId)
                    stepText.setTextColor(ThingTheme.B3().n4)
                }
                STATU_LOADING -> {
                    stepBackground.visibility = VISIBLE
                    stepIcon.setImageDrawable(stepIvLoadingDrawable)
                    stepIcon.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.anim_config_progress
                        )
                    )
                    stepText.setTextColor(ThingTheme.B3().n2)
                }
                STATU_DONE -> {
                    stepBackground.visibility = VISIBLE
                    stepIcon.setImageDrawable(stepIvSuccessDrawable)
                    stepIcon.clearAnimation()
                }
            }
        }
    }


}
