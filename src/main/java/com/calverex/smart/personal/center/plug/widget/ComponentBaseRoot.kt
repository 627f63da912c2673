package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Stands in a layout for a UI business component (named attrComponentN): inflate() makes the
 * component's view through the factory set with setDelegateViewFactory, puts it in this stub's
 * place with the stub's layout parameters, and returns it. Until then the stub takes no space.
 */
abstract class ComponentBaseRoot<VA : Any>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val attrComponentN: String
) : View(context, attrs, defStyleAttr) {

    /** The component, once the factory made it. */
    var delegate: VA? = null

    private var delegateViewFactory: (() -> View?)? = null

    init {
        visibility = GONE
        setWillNotDraw(true)
    }

    /** The app's own view of the component, used when no other implementation is given. */
    abstract fun makeNativeImplCreator(context: Context, attrs: AttributeSet?, defStyleAttr: Int): VA

    fun setDelegateViewFactory(factory: () -> View?) {
        delegateViewFactory = factory
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    fun inflate(): View {
        val parent = parent as? ViewGroup
            ?: throw IllegalStateException("$attrComponentN stub must have a parent")
        val view = delegateViewFactory?.invoke()
            ?: throw IllegalStateException("$attrComponentN stub made no view")
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        val params = layoutParams
        if (params != null) {
            parent.addView(view, index, params)
        } else {
            parent.addView(view, index)
        }
        return view
    }
}
