/*
 * A ViewPager that lets multi-finger gestures reach the pager even after a child has blocked
 * interception, and makes re-selecting page 0 still report onPageSelected.
 * requestDisallowInterceptTouchEvent records each request in a flag that dispatchTouchEvent reads,
 * and addOnPageChangeListener keeps the latest listener for setCurrentItem to call.
 */
package com.calverex.smart.gallery.preview.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class PreviewViewPager : ViewPager {
    private var mIsDisallowIntercept = false
    /**
     * Only the most recently added listener is kept here; earlier ones stay registered with
     * ViewPager but are not called by setCurrentItem below.
     */
    var listener : OnPageChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        super.addOnPageChangeListener(listener)
        this.listener = listener
    }

    override fun dispatchTouchEvent( ev : MotionEvent ): Boolean {
        // Let multi-touch events reach the pager even when a child has disallowed interception
        return if ( ev.pointerCount > 1 && mIsDisallowIntercept ) {
            // Clearing and then restoring the block means only this multi-touch event reaches the
            // pager; both calls go through the override, so the flag ends up true again.
            requestDisallowInterceptTouchEvent(false)
            val handled: Boolean = super.dispatchTouchEvent(ev)
            requestDisallowInterceptTouchEvent(true)
            handled
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun requestDisallowInterceptTouchEvent( disallowIntercept : Boolean ) {
        mIsDisallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent( disallowIntercept )
    }

    override fun setCurrentItem(item: Int) {
        // ViewPager does not call onPageSelected when the item is already current, so choosing
        // page 0 while on page 0 fires it here by hand.
        val isCallOnPageSelected: Boolean = super.getCurrentItem() == 0 && item == 0
        super.setCurrentItem(item)
        if ( isCallOnPageSelected ) listener?.onPageSelected( 0 )
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // Unlike the one-argument overload, this adds no extra page-0 callback.
        super.setCurrentItem(item, smoothScroll)
    }
}
