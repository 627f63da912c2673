/*
 * Inflates a footer layout once, at construction, and holds it with the confirm/cancel listener,
 * the dialog it is shown in and an optional content manager set later. Callers pass the dialog
 * through getContentView, attach the content manager through handleData, and call onDestroy to
 * clear and drop the weak context reference.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import java.lang.ref.WeakReference

abstract class IFooterManager(context: Context?, layoutId: Int, listener: SceneBooleanConfirmAndCancelListener) {
    var mContentView: View
    var mDialog: Dialog? = null
    var activityWeakReference: WeakReference<Context>? = null
    var mListener: SceneBooleanConfirmAndCancelListener
    var mContentManager: ISceneContentManager? = null
    init {
        activityWeakReference = WeakReference(context)
        mContentView = LayoutInflater.from(activityWeakReference!!.get()).inflate(layoutId, null)
        mListener = listener
    }

    /**
     * Records the dialog as a side effect and returns the same inflated view on every call.
     */
    fun getContentView(dialog: Dialog?): View {
        mDialog = dialog
        return mContentView
    }

    fun onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference!!.clear()
            activityWeakReference = null
        }
    }

    fun handleData(contentManager: ISceneContentManager?) {
        mContentManager = contentManager
    }

}
