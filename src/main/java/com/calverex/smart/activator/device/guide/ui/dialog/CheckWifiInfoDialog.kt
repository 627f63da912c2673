/*
 * Shows a centered dialog with the Wi-Fi name and password for the user to confirm. It reports the
 * choice through OnClickListener: true for Next and false for Cancel. The view is built in init,
 * so the dialog is ready as soon as it is constructed. Ticking the checkbox before pressing Next
 * stores NOT_SHOW_WIFI_CHECK_TIP as true in secure preferences.
 */
package com.calverex.smart.activator.device.guide.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorDialogCheckWifiInfoBinding
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.utils.dp2px
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil

class CheckWifiInfoDialog(
    context: Context,
    private val ssid: String,
    private val pwd: String?,
    private val onClickListener: CheckWifiInfoDialog.OnClickListener
) : Dialog(context) {

    init {
        initView()
    }

    private fun initView(){
        val binding = ActivatorDialogCheckWifiInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val screenW = ActivatorLargeScreenWrapper.getActivitySafeSize(context).get(0)
        val windowManager = this.window!!
        // The width is the activity's safe width less 64 dp. For example, 1080 px at density 3
        // gives 1080 - 192 = 888 px.
        windowManager.setLayout(screenW - dp2px(64), ViewGroup.LayoutParams.WRAP_CONTENT)
        windowManager.setGravity(Gravity.CENTER)
        windowManager.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.activator_shape_b4_all_c2))
        binding.tvSsid.text = ssid
        binding.tvPwd.text = pwd
        binding.btnNext.setOnClickListener {
            if(binding.checkbox.isChecked){
                logi("next_dont_tip checkbox is true ")
                // The flag is written only when the box is checked; this dialog never clears a
                // stored value.
                ThingSecurityPreferenceGlobalUtil.set(NOT_SHOW_WIFI_CHECK_TIP, true)
            }
            // Both buttons dismiss first and then call the listener, so the callback runs with the
            // dialog already closing.
            dismiss()
            onClickListener.onClick(true)
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            onClickListener.onClick(false)
        }
    }

    interface OnClickListener{
        fun onClick(isConfirm: Boolean)
    }

    companion object{
        /**
         * Preference key under which the checkbox choice is stored as a Boolean.
         */
        const val NOT_SHOW_WIFI_CHECK_TIP = "activator_wifi_check_dont_tip"
    }

}
