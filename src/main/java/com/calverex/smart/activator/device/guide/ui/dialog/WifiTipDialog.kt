/*
 * Shows a bottom sheet asking the user to connect the phone to Wi-Fi, with a 2.4G variant for
 * devices that lack 5G support. The constructor inflates the layout and caches four views. It then
 * hooks each clickable view to a WifiTipClickListener that carries this dialog and a distinct
 * code. Finally it fills the texts and image through checkWifiState. onCloseClick and
 * onSettingClick report events tagged with linkMode, while onHelpClick opens a help page through
 * CommonServiceManager.
 */
package com.calverex.smart.activator.device.guide.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.drawable.ScalingUtils
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.dialog.BaseBottomDialog
import com.calverex.smart.activator.ui.kit.utils.CommonServiceManager
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.widget.ThingSimpleDraweeView

/**
 * isSupport5G chooses the content variant, iconUrl is read only when isSupport5G is false, and
 * linkMode is passed unchanged to each event upload.
 */
internal class WifiTipDialog(
    private val context:Activity,
    private val isSupport5G: Boolean,
    private val iconUrl: String?,
    private val linkMode: Int

) :
    BaseBottomDialog(context) {

    /**
     * These view references stay null until init looks them up, which is why every later access
     * uses safe calls.
     */
    private var title: TextView? = null
    private var tvTip: TextView? = null
    private var imgTip: ThingSimpleDraweeView? = null
    private var tvIgnore: TextView? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.activator_dialog_wifi_tip, null, false)
        setContentView(view)
        val layout = view.findViewById<ConstraintLayout>(R.id.cl_root)
        title = view.findViewById(R.id.tv_title)
        tvTip = view.findViewById(R.id.tv_wifi_tip)
        imgTip = view.findViewById(R.id.img_wifi_tip)
        tvIgnore = view.findViewById(R.id.tv_ignore)

        setWindowParams(layout, window)
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener(WifiTipClickListener(this, 3))

        view.findViewById<Button>(R.id.btn_setting).setOnClickListener(WifiTipClickListener(this, 1))

        tvTip?.setOnClickListener(WifiTipClickListener(this, 2))

        // 不连接2.4G 点击后可以关闭弹框
        tvIgnore?.setOnClickListener(WifiTipClickListener(this, 0))

        // Must run last, because it writes to the views cached above; any view still null would be
        // skipped silently by the safe calls.
        checkWifiState()
    }

    /**
     * Unlike onIgnoreClick, which only dismisses, this also reports the ignore event for linkMode
     * after dismissing.
     */
    fun onCloseClick(view: View) {
            dismiss()
            ThingActivatorEventPointsUploadKit.getInstance().clickWifiConnectDialogIgnore(linkMode)
    }

    /**
     * Does not dismiss, so the dialog is still showing once the settings screen is left; the
     * go-setting event is reported with linkMode.
     */
    fun onSettingClick(view: View) {
            // 打开wifi设置
            Wifi.openWifiSetting()
            ThingActivatorEventPointsUploadKit.getInstance().clickWifiConnectDialogGoSetting(linkMode)
    }

    /**
     * The help URL arrives through a callback, and only its router_help field is opened, with the
     * dialog's activity as context.
     */
    fun onHelpClick(view: View) {
            CommonServiceManager.getHelpUrl {
                CommonServiceManager.jumpHelp(context, it.router_help)
            }
    }

    fun onIgnoreClick(view: View) {
           dismiss()
    }


    /**
     * Applies the generic manual-connect content first: the tip text is disabled and colored with
     * ThingTheme.B4().n1, and the ignore link is hidden. For devices without 5G, the block below
     * then overrides that content.
     */
    private fun checkWifiState() {
        title?.text = getString(R.string.thing_activator_manual_connect_wifi_title)
        tvTip?.text = getString(R.string.thing_activator_manual_connect_wifi_message)
        imgTip?.setActualImageResource(R.drawable.activator_connect_wifi_tip)
        tvTip?.isEnabled = false
        tvTip?.setTextColor(ThingTheme.B4().n1)
        tvIgnore?.visibility = View.GONE
        // 设备不支持5G，提示连接2.4G的wifi
        if (!isSupport5G) {
            title?.text =
                getString(R.string.thing_activator_manual_connect_wifi_2_4G_title)
            tvTip?.text =
                getString(R.string.thing_activator_manual_connect_wifi_2_4G_message)
            // Only in the 2.4G variant is the tip text enabled, switching its color to
            // ThingTheme.m4.
            tvTip?.isEnabled = true
            tvTip?.setTextColor(ThingTheme.m4)

            // 如果iconUrl不为空 为icon图片设置
            if (!iconUrl.isNullOrBlank()) {
                val genericDraweeHierarchy = imgTip?.hierarchy
                genericDraweeHierarchy?.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
                imgTip?.setImageURI(iconUrl)

            } else {
                imgTip?.setActualImageResource(R.drawable.activator_connect_two_four_wifi_tip)

            }

            tvIgnore?.visibility = View.VISIBLE

        }
    }

}
