/*
 * Shows a horizontal row of steps joined by progress lines, and rebuilds it as the current
 * position moves forward. StepGroup keeps the step list and one position counter. The counter
 * indexes the interleaved sequence of Step and ConnectLine children, so even positions are steps
 * and odd positions are lines. setStepData posts setCurrentStep, which checks the range and calls
 * onStepChange to recreate every child with a status derived from the position. When an animating
 * line finishes its one-second fill, it calls setCurrentStep, which moves the position onto the
 * next step.
 */
package com.calverex.smart.activator.search.result.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.extension.dp2px
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.search.result.R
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

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, and returns null when
     * the chain has none.
     */
    private fun resolveActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> resolveActivity(context.baseContext)
        else -> null
    }

    private val activityScreenWidthSize: Int
        get() {
            val windowManager = resolveActivity(context)?.windowManager?.defaultDisplay
                ?: return measuredWidth
            val metrics = DisplayMetrics()
            windowManager.getMetrics(metrics)
            logi("getActivityUseableScreenWidthSize = ${metrics.widthPixels}")
            return metrics.widthPixels - (resources.getDimension(R.dimen.thing_mg_44) * 2).toInt()
        }

    /**
     * Width for the whole row: the first element of the large-screen safe size, minus the
     * thing_mg_44 margin on both sides. It is re-read on every access.
     */
    private val activityUseableScreenWidthSize: Int
        get() {
            val activitySafeSize = ActivatorLargeScreenWrapper.getActivitySafeSize(context)
            logi("getActivityUseableScreenWidthSize = ${activitySafeSize.first()}")
            return activitySafeSize.first() - (resources.getDimension(R.dimen.thing_mg_44) * 2).toInt()
        }

    /**
     * Set once by setStepData, and later lists are ignored. While it is null, nothing is built and
     * setCurrentStep returns early.
     */
    private var mStepDatas: List<StepData>? = null

    private val mStepCount: Int
        get() = mStepDatas?.size ?: 0

    /**
     * Converted from dp on every read.
     */
    private val mDashLineHeight: Int
        get() = 5.dp2px(context)

    private val mStepWidth: Int
        get() = 20.dp2px(context)

    /**
     * A position in the interleaved children, not a step number. For three steps, positions 0, 2
     * and 4 are steps, 1 and 3 are lines, and 5 marks everything done.
     */
    private var mCurrentStep = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        // Example with a 60 px step width, 200 px steps and a 350 px line: step 0 goes at 0, the
        // line at 140, and the next step at 140 + 290 = 430.
        var offsetWeidth = 0
        for (childIndex in 0 until count) {
            val childView = getChildAt(childIndex)
            val childWidth = when (childView) {
                is Step -> {
                    logi("StepGroup onLayout = ${childView.measuredWidth}")
                    childView.layout(
                        offsetWeidth,
                        0,
                        offsetWeidth + childView.measuredWidth,
                        measuredHeight
                    )
                    childView.measuredWidth
                }
                else -> {
                    logi("StepGroup onLayout = ${childView.measuredWidth}")
                    val t2 = mStepWidth / 2
                    childView.layout(
                        offsetWeidth,
                        t2,
                        offsetWeidth + childView.measuredWidth,
                        t2 + childView.measuredHeight
                    )
                    childView.measuredWidth
                }
            }
            // Each child overlaps the previous one by one step width
            offsetWeidth += childWidth - mStepWidth
        }
    }

    /**
     * The children are measured with the group's own specs. super.onMeasure then sizes the group
     * from those specs, not from the children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Recreates all children instead of updating them, so every call restarts the rotation and
     * fill animations for the current position.
     */
    fun onStepChange() {
        removeAllViews()
        val datas = mStepDatas?.toMutableList()
        // There is one line between each pair of steps, so the count is 2n - 1. With no data this
        // is -1, and repeat adds nothing.
        val totalViewCount = mStepCount * 2 - 1
        var isAddStep = true
        logi("totalViewCount = $totalViewCount , isAddStep = $isAddStep")
        // Steps and connecting lines alternate, starting with a step
        repeat(totalViewCount) {
            if (isAddStep) {
                // it is the child position. The step at mCurrentStep spins, earlier steps show
                // done, and later steps keep their original image.
                val stepStatus = when {
                    it == mCurrentStep -> Step.STATU_LOADING
                    it < mCurrentStep -> Step.STATU_DONE
                    else -> Step.STATU_ORIGIN
                }
                // The copied list is consumed from the front, so steps appear in data order.
                val data = datas?.removeAt(0)
                data?.let { data ->
                    addView(Step(context, data, stepStatus))
                }
            } else {
                // Splits the width left after n step widths and two extra step widths among the n
                // - 1 lines. For example, 1000 px, 60 px steps and 3 steps give (1000 - 180 - 120)
                // / 2 = 350 px. With one step, this branch never runs.
                val lineWidth =
                    (activityUseableScreenWidthSize - mStepCount * mStepWidth - mStepWidth * 2) / (mStepCount - 1)
                logi("mDashLineWidth = $lineWidth")
                // Only the line at the current position animates. When its fill ends, the default
                // argument moves the position onto the following step, and the row is rebuilt.
                addView(
                    ConnectLine(
                        context = context,
                        lineWidth = lineWidth,
                        lineHeight = mDashLineHeight,
                        animate = it == mCurrentStep,
                        done = it < mCurrentStep
                    ) {
                        setCurrentStep()
                    }
                )
            }
            isAddStep = isAddStep.not()
        }
        requestLayout()
    }

    /**
     * Defaults to the next position. The accepted range is 0 through 2n - 1, where 2n - 1 is one
     * past the last child and marks every step and line done. Out-of-range values are ignored.
     */
    fun setCurrentStep(
        step: Int = mCurrentStep + 1
    ) {
        val stepSize = mStepDatas?.size ?: return
        if (step < 0 || step > stepSize * 2 - 1) {
            return
        }
        this.mCurrentStep = step
        onStepChange()
    }

    /**
     * Only the first list is kept. The step is applied later through post, so the rebuild never
     * happens inside this call.
     */
    fun setStepData(stepDatas: List<StepData>, step: Int = 0) {
        if (mStepDatas == null) {
            mStepDatas = stepDatas
        }
        post { setCurrentStep(step) }
    }

    /**
     * Returns the interleaved position, not a step index.
     */
    fun getStep() = mCurrentStep

    /**
     * A progress bar placed between two steps, sized exactly from its constructor arguments
     * whatever the parent's specs are.
     */
    class ConnectLine : ViewGroup {
        constructor(context: Context) : super(context)

        constructor(
            context: Context,
            lineWidth: Int,
            lineHeight: Int,
            animate: Boolean = false,
            done: Boolean,
            listener: () -> Unit
        ) : this(
            context
        ) {
            this.lineWidth = lineWidth
            this.lineHeight = lineHeight
            init(animate, done, listener)
        }

        private var lineWidth = -1
        private var lineHeight = -1
        private var mAnimator: Animator? = null
        private fun init(
            animate: Boolean = false,
            done: Boolean,
            listener: () -> Unit
        ) {
            inflate(context, R.layout.activator_step_group_progress, this)
            val progressBar = findViewById<ProgressBar>(R.id.mProgress)
            if (animate) {
                // Fills the bar from 0 to 100 over one second, then reports the end to the owner.
                // This is how the group moves past a line without outside calls.
                val valueAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100)
                valueAnimator.duration = 1000
                valueAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        listener()
                    }
                })
                valueAnimator.start()
                mAnimator = valueAnimator
            }
            // A line that has already been passed is shown full, without animation.
            if (done) {
                progressBar.progress = 100
            }
        }

        /**
         * onStepChange detaches old lines through removeAllViews. Dropping the listener here stops
         * a fill still running on a removed line from advancing the group a second time.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            mAnimator?.removeAllListeners()
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            // Only the first child is placed, at the top left with its measured size.
            if (childCount == 0) return
            getChildAt(0)?.let {
                logi("ConnectLine : childView = ${it.measuredWidth}")
                it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(
                MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(lineHeight, MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(lineWidth, lineHeight)
        }
    }

    /**
     * A vertical icon-and-label cell for one step, styled once at construction according to its
     * status.
     */
    class Step : LinearLayout {
        constructor(context: Context) : super(context)
        constructor(
            context: Context,
            data: StepData,
            status: Int
        ) : this(context) {
            init(data, status)
        }

        companion object {
            const val STATU_ORIGIN = 1
            const val STATU_LOADING = 2
            const val STATU_DONE = 3
        }

        /**
         * Tinted with the theme color on first use. The non-null assertion throws if the drawable
         * cannot be loaded.
         */
        private val stepIvLoadingDrawable by lazy {
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_config_progress_step
                )!!, ThingTheme.M1().n1
            )
        }
        private val stepIvSuccessDrawable by lazy {
            DrawableUtils.tintDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_config_success_step
                )!!, ThingTheme.M1().n1
            )
        }

        private var tvStep: TextView? = null

        private fun init(data: StepData, status: Int) {
            orientation = VERTICAL
            inflate(context, R.layout.activator_step_group, this)
            tvStep = findViewById<TextView>(R.id.tvStep).apply {
                setText(data.descResId)
            }
            val stepBg = findViewById<View>(R.id.stepBg)
            val stepIv = findViewById<SimpleDraweeView>(R.id.mStepIv)
            // ORIGIN hides the background and uses the data's image. LOADING shows the background
            // and spins the tinted icon with a linear interpolator. DONE keeps the label color
            // from the layout, swaps in the success icon and stops the rotation.
            when (status) {
                STATU_ORIGIN -> {
                    stepBg.visibility = View.GONE
                    stepIv.setImageResource(data.originImageResId)
                    tvStep?.setTextColor(context.getActivatorColor(4))
                }
                STATU_LOADING -> {
                    stepBg.visibility = View.VISIBLE
                    stepIv.setImageDrawable(stepIvLoadingDrawable)
                    val rotateAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.anim_config_progress)
                    rotateAnimation.interpolator = LinearInterpolator()
                    stepIv.startAnimation(rotateAnimation)
                    tvStep?.setTextColor(context.getActivatorColor(2))
                }
                STATU_DONE -> {
                    stepBg.visibility = View.VISIBLE
                    stepIv.setImageDrawable(stepIvSuccessDrawable)
                    stepIv.clearAnimation()
                }
            }

        }
    }

    /**
     * Resource ids for the icon shown before a step is reached and for its label text.
     */
    data class StepData(val originImageResId: Int, val descResId: Int)
}
