/*
 * Shows an AlertDialog with the connect-success layout that closes itself about one second after
 * show(). show() starts a Timer whose background task sends MSG_TIME_END to mHandler, so the
 * dismissal and the OnDismissListener callback run on the handler's looper thread rather than on
 * the timer thread.
 */
package com.calverex.smart.camera.wifiswitch.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AlertDialog
import com.calverex.smart.ipc.camera.ui.R
import java.util.Timer
import java.util.TimerTask

class SuccessDialog : AlertDialog {
    /**
     * Bound to the Looper of the thread that constructs the dialog, because the callback-only
     * Handler constructor uses the current thread's Looper; that thread therefore needs one.
     */
    private val mHandler: Handler

    /**
     * Set only by the four-argument constructor; with the other constructors it stays null and the
     * timeout just dismisses.
     */
    private var mListener: OnDismissListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeId: Int) : super(context, themeId)

    constructor(context: Context, cancelAble: Boolean, cancelListener: DialogInterface.OnCancelListener) :
        super(context, cancelAble, cancelListener)

    constructor(context: Context, themeId: Int, listener: OnDismissListener) : this(context, themeId) {
        this.mListener = listener
    }


    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_dialog_connect_success)
    }

    override fun show() {
        super.show()
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                mHandler.sendEmptyMessage(MSG_TIME_END)
                timer.cancel()
            }
        }, 1000)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    companion object {
        private const val MSG_TIME_END = 101

        @JvmStatic
        fun handleTimeMessage(dialog: SuccessDialog, msg: Message): Boolean {
            val id = msg.what
            if (id == MSG_TIME_END) {
                dialog.dismiss()
                if (dialog.mListener != null) {
                    dialog.mListener!!.onDismiss()
                }
            }
            // Returns true for every message, so the Handler treats all of them as handled.
            return true
        }
    }

    init {
        // Closes the dialog and notifies the listener once the timer message arrives
        mHandler = Handler { msg -> handleTimeMessage(this, msg) }
    }

}
