package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.theme.ThingTheme

/**
 * Bottom sheet listing the home's gateways for Zigbee sub-devices. An online gateway row reports
 * its id and name to onGatewayChoose; offline ones are shown greyed and can't be picked. When the
 * devices are not all Zigbee sub-devices (isOnlyZigbeeSub false) a skip row lets the others pair
 * without a gateway. The sheet does not close itself: the listener dismisses it.
 */
class BottomChooseGatewayDialog(
    context: Context,
    private val gatewayList: List<DeviceGatewayBean>,
    private val isOnlyZigbeeSub: Boolean
) : Dialog(context) {

    interface GatewayChooseListener {
        fun onGatewayChoose(deviceId: String, deviceName: String)

        fun onSkip()

        fun onCancel()
    }

    private var mListener: GatewayChooseListener? = null

    init {
        setContentView(buildContent())
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            attributes = lp
        }
        setOnCancelListener { mListener?.onCancel() }
    }

    fun setGatewayChooseListener(listener: GatewayChooseListener) {
        mListener = listener
    }

    private fun buildContent(): View {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ThingTheme.B4().color)
        }
        root.addView(row(context.getString(R.string.thing_activator_choose_gateway_title), padding).apply {
            setTextColor(ThingTheme.B4().n3)
        })
        for (gateway in gatewayList) {
            val name = gateway.devName ?: ""
            val text = if (gateway.isOnline) name
            else name + " (" + context.getString(R.string.thing_activator_gateway_offline) + ")"
            root.addView(row(text, padding).apply {
                isEnabled = gateway.isOnline
                setTextColor(if (gateway.isOnline) ThingTheme.B4().n1 else ThingTheme.B4().n4)
                setOnClickListener {
                    mListener?.onGatewayChoose(gateway.devId ?: "", name)
                }
            })
        }
        if (!isOnlyZigbeeSub) {
            root.addView(row(context.getString(R.string.thing_activator_skip_not_wifi_device), padding).apply {
                setTextColor(ThingTheme.m4)
                setOnClickListener { mListener?.onSkip() }
            })
        }
        root.addView(row(context.getString(R.string.thing_cancel), padding).apply {
            setOnClickListener { mListener?.onCancel() }
        })
        return root
    }

    private fun row(text: String, padding: Int): TextView = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 16f
        setPadding(padding, padding, padding, padding)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
