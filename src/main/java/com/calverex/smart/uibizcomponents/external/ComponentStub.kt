package com.calverex.smart.uibizcomponents.external

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.calverex.smart.api.logger.LogUtil
import java.lang.ref.WeakReference

/**
 * A lightweight component that can be used to defer the inflation of layouts at runtime. When
 * visibility of this component changes, it will replace itself with the delegate view set by
 * [setDelegateView].
 *
 */
open class ComponentStub : View {
    interface OnInflateListener {
        /**
         * Called when an [ComponentStub] is inflated. The strong reference to the inflated view
         * is removed as soon as this method is invoked, unless you manually add the inflated view
         * to a View container. In other words, setting the inflated view to null in this callback
         * will most likely result in garbage collecting the inflated view.
         *
         * @param stub     The ViewStub that was inflated.
         * @param inflated The inflated View.
         */
        fun onInflate(stub: ComponentStub?, inflated: View?)
    }

    private var mInflatedViewRef: WeakReference<View>? = null
    private var mInflateListener: OnInflateListener? = null
    private var mDelegateViewRef: WeakReference<View>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(
        context, attrs, defStyle, 0
    )

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        init(context, attrs, defStyle, defStyleRes)
    }

    /**
     * Use [attrs] to initialize the id of this View.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ComponentStub,
            defStyle,
            defStyleRes
        )
        // cmp_stub_id takes precedence and ComponentStub_id is the fallback. -1 means neither
        // attribute is set.
        var id = array.getResourceId(R.styleable.ComponentStub_cmp_stub_id, -1)
        if (id == -1) {
            id = array.getResourceId(R.styleable.ComponentStub_id, -1)
            LogUtil.i(TAG, "get ComponentStub_id: $id as id.")
        }

        // An id already assigned by the View constructor is kept. getResourceName throws for ids
        // without a resource name, so its failure is only logged.
        if (this.id != -1) {
            try {
                LogUtil.i(TAG, "id: ${resources.getResourceName(this.id)}")
            } catch (e: Exception) {
                LogUtil.e(TAG, e.message)
            }
        } else {
            this.id = id.also {
                LogUtil.i(TAG, "view id: $it")
            }
        }
        array.recycle()
        // Starts GONE. This goes through the overridden setVisibility, and GONE never triggers
        // inflation.
        setVisibility(GONE)
        setWillNotDraw(true)
    }

    /**
     * Prevents this StubbedView from drawing and currently does not support animations.
     * If overridden make sure to not call super.draw(canvas).
     */
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas?) {
    }

    /**
     * Prevents this StubbedView from dispatching draw and currently does not support animations.
     * If overridden make sure to not call super.dispatchDraw(canvas).
     *
     * @param canvas The canvas to not draw on.
     */
    override fun dispatchDraw(canvas: Canvas?) {
    }

    /**
     * Inflates and replaces the layout of this StubbedView with the delegate view.
     *
     * @return The inflated layout. <strong>Cannot be null</strong>.
     */
    fun inflate(): View {
        val parent = parent
        if (parent != null && parent is ViewGroup) {
            // Fails fast when no delegate is set or the delegate has been collected, since only a
            // weak reference is held.
            requireNotNull(mDelegateViewRef?.get()) { "ViewStub must have a valid layoutResource" }
            val mParent = parent
            val view = inflateViewNoAdd(mParent)
            replaceSelfWithView(view, mParent)
            // Later setVisibility calls are forwarded to the inflated view through this reference.
            mInflatedViewRef = WeakReference(view)
            mInflateListener?.onInflate(this, view)
            return view
        } else {
            throw IllegalStateException("ViewStub must have a non-null ViewGroup viewParent")
        }
    }

    /**
     * Returns the delegate view with the delegate id set, but does not add it to layout.
     */
    private fun inflateViewNoAdd(parent: ViewGroup): View {
        val view = mDelegateViewRef?.get()
            ?: throw IllegalStateException("inflateViewNoAdd called on un-referenced delegateView")
        // The delegate always gets R.id.delegate_cmp_id, replacing any id it had. The stub's own
        // id is not carried over.
        view.id = R.id.delegate_cmp_id
        return view
    }

    /**
     * Replace this view in its [parent] with the [view].
     *
     * @param view The inflated view that will replace the current view.
     */
    private fun replaceSelfWithView(view: View, parent: ViewGroup) {
        // The index is read before removal so the delegate takes the stub's exact slot among its
        // siblings.
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        // The stub's layout params are reused so the delegate keeps the stub's placement.
        val layoutParams = layoutParams
        if (layoutParams != null) {
            parent.addView(view, index, layoutParams)
        } else {
            parent.addView(view, index)
        }
    }

    fun setDelegateView(delegateView: View) {
        // Only a weak reference is kept, so the caller must hold the delegate until inflation.
        // Setting VISIBLE inflates immediately and throws if the stub has no ViewGroup parent yet.
        this.mDelegateViewRef = WeakReference(delegateView)
        visibility = VISIBLE
    }

    /**
     * Use it like [View.setVisibility]. When set visibility [View.VISIBLE] or
     * [View.INVISIBLE], it will request inflate the real layout. while if set other value, just
     * the same as [View.setVisibility].
     *
     * @see [View.setVisibility]
     *
     * @see [View.GONE]
     *
     * @see [View.INVISIBLE]
     *
     * @see [View.VISIBLE]
     */
    override fun setVisibility(visibility: Int) {
        // After inflation, visibility goes to the inflated view instead of the stub. It throws if
        // that view has been collected.
        mInflatedViewRef?.let {
            val view = it.get()
                ?: throw IllegalStateException("setVisibility called on un-referenced view")
            view.visibility = visibility
        } ?: run {
            super.setVisibility(visibility)
            // Only VISIBLE and INVISIBLE inflate. GONE merely hides the stub.
            if (visibility == VISIBLE || visibility == INVISIBLE) {
                inflate()
            }
        }
    }

    /**
     * Prepare the delegate view and defer replacing this stub with it.
     *
     * Only prepares the view if [visibility] is [VISIBLE] or [INVISIBLE]. The returned
     * [ViewReplaceRunnable] must be run to apply the view to the layout.
     *
     * @param visibility [View.VISIBLE] or [View.INVISIBLE] and others which should be
     * reference [View.setVisibility].
     *
     * @return Runnable if a view was prepared else null.
     */
    fun setVisibilityAsync(visibility: Int): Runnable? {
        var runnable: ViewReplaceRunnable? = null
        // Unlike setVisibility, this leaves the stub's own visibility and the inflate listener
        // untouched. Any other value returns null.
        if (visibility == VISIBLE || visibility == INVISIBLE) {
            val parent = parent
            runnable = ViewReplaceRunnable(
                inflateViewNoAdd(parent as ViewGroup)
            )
        }
        return runnable
    }

    /**
     * Measure this view need all sizes: width and height are 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The placeholder takes no space before it is replaced.
        setMeasuredDimension(0, 0)
    }

    fun setOnInflateListener(inflateListener: OnInflateListener?) {
        mInflateListener = inflateListener
    }

    /**
     * The parent is read when run, not when created. The stub must still sit in a ViewGroup at
     * that point.
     */
    inner class ViewReplaceRunnable(private val view: View) : Runnable {
        override fun run() {
            this@ComponentStub.replaceSelfWithView(
                view, (this@ComponentStub.parent) as ViewGroup
            )
        }
    }

    companion object {
        private const val TAG = "ComponentStub"
    }
}
