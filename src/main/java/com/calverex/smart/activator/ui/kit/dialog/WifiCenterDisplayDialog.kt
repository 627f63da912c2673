package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.ui.kit.R

/**
 * Centered dialog warning that the phone is on a 5 GHz network: change the Wi-Fi, continue with
 * it, or close. message replaces the default warning text when given.
 */
class WifiCenterDisplayDialog(context: Context, message: String?) : Dialog(context) {

    interface DisplayClickListener {
        fun onConfirm()

        fun onContinue()

        fun onClose()
    }

    private var listener: DisplayClickListener? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val tvMessage = TextView(context)
        tvMessage.text = message ?: context.getString(R.string.activator_wifi_center_5g_message)
        root.addView(tvMessage)
        val btnConfirm = Button(context)
        btnConfirm.setText(R.string.activator_wifi_center_change_wifi)
        btnConfirm.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
        root.addView(btnConfirm)
        val btnContinue = Button(context)
        btnContinue.setText(R.string.activator_wifi_center_continue)
        btnContinue.setOnClickListener {
            dismiss()
            listener?.onContinue()
        }
        root.addView(btnContinue)
        setContentView(root)
        setOnCancelListener { listener?.onClose() }
    }

    fun setWifiCenterDisplayListener(listener: DisplayClickListener) {
        this.listener = listener
    }
}
