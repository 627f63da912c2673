/*
 * Supplies a dialog's body view and records the dialog it is shown in. getData returns null unless
 * a subclass overrides it. onDestroy clears and drops the weak context reference.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import java.lang.ref.WeakReference

abstract class ISceneContentManager(context: Context?, layoutId: Int, contentView: View?) {
    var activityWeakReference: WeakReference<Context>? = null
    var mContentView: View? = null
    var mDialog: Dialog? = null
    init {
        activityWeakReference = WeakReference(context)
        // A non-null contentView is used as is and layoutId is ignored. Only when it is null is
        // the layout inflated, with no parent.
        mContentView = contentView ?: LayoutInflater.from(activityWeakReference!!.get()).inflate(layoutId, null)
    }

    fun getContentView(dialog: Dialog?): View? {
        mDialog = dialog
        return mContentView
    }

    open fun getData(): Any? {
        return null
    }
    fun onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference!!.clear()
            activityWeakReference = null
        }
    }
}
