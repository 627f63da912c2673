package com.calverex.smart.ipc.recognition.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.calverex.smart.ipc.camera.ui.R

/** Asks before the selected persons are deleted; confirm goes on, cancel closes it. */
class ShowTipsDialog(context: Context, themeResId: Int, private val onConfirm: () -> Unit) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_dialog_show_tips)
        findViewById<TextView>(R.id.tv_tips_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
        findViewById<TextView>(R.id.tv_tips_cancel).setOnClickListener { dismiss() }
    }
}
