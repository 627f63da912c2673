/*
 * Inflates a title layout once, at construction, while keeping only a weak reference to the
 * context. The same view is returned on every request, and onDestroy clears and drops that
 * reference.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import java.lang.ref.WeakReference

abstract class ISceneTitleManager(context: Context?, layoutId: Int) {
    var mContentView: View
    private var activityWeakReference: WeakReference<Context>? = null
    init {
        activityWeakReference = WeakReference(context)
        // Inflated with no parent, so the caller must attach the view itself.
        mContentView = LayoutInflater.from(activityWeakReference!!.get()).inflate(layoutId, null)
    }

    fun getContentView(): View? = mContentView

    fun onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference!!.clear()
            activityWeakReference = null
        }
    }
}
