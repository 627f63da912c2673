/*
 * Screen for rebooting one device, either right away or on a timer. On creation it registers a
 * result listener with DeviceRestartManager for the device id passed in the intent and sends a
 * "query" request for existing timers. The first timer returned fills the timer row's subtitle.
 * Tapping "immediate" sends an "immediate" request once the user confirms a dialog. Tapping the
 * timer row opens DeviceRestartTimerSettingActivity with request code 4, and the edited timer
 * comes back in onActivityResult. queryCount tracks whether this screen has a request pending, so
 * errors are shown only for its own requests. The listener is removed in onDestroy.
 */
package com.calverex.smart.device.restart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.DeviceRestartManager
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.device.restart.utils.DeviceRestartUtils
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.smart.uispecs.component.AdaptiveItemView
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.widget.loading.ThingLoadingToastController
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils
import java.util.HashMap

@ThingPageRoute(path = "remote_reboot")
class DeviceRestartActivity : BaseActivity() {

    /**
     * This stays null if the intent lacks the "device_restart_devId" extra; in that case no
     * listener is registered and no query is sent.
     */
    private var deviceID: String? = null

    private var wrapperBean: DeviceTimerWrapperBean? = null
    private var loadingToast: IThingLoadingToastController? = null
    /**
     * Raised by each request this screen sends and set back to 0 by the success and error
     * callbacks; onError shows a toast only while it is above 0.
     */
    private var queryCount: Int = 0
    override fun getPageName(): String {
        return "DeviceRestartActivity"
    }

    /**
     * The listener must be registered before the query is sent so that the query result can be
     * delivered to it. The listener property is initialised during construction, before onCreate,
     * so it is never null here.
     */
    private fun initData() {
        deviceID = intent.getStringExtra("device_restart_devId")
        if (deviceID != null) {
            DeviceRestartManager.getInstance().addDeviceRestartResultListener(deviceID!!, listener)
            queryDeviceTimerData()
        }
    }

    private fun initView() {
        setTitle(getString(R.string.remote_reboot))
        setDisplayHomeAsUpEnabled()
        // The builder is created only once, so a second call keeps the same controller that any
        // shown loading toast belongs to.
        if (loadingToast == null) {
            loadingToast = ThingLoadingToastController.newBuilder()
        }
        val rlImmediatelyRestart = findViewById<AdaptiveItemView>(R.id.rlImmediatelyRestart)
        rlImmediatelyRestart.setOnClickListener { onImmediateRestartClick(this, it) }

        val rlTimerRestart =
            findViewById<AdaptiveItemView>(R.id.rlTimerRestart)
        rlTimerRestart.setOnClickListener { onTimerRestartClick(this, it) }

        initData()
    }

    private fun queryDeviceTimerData() {
        queryCount++
        val command: MutableMap<String, String> = HashMap()
        command.put("rebootType", "query")
        DeviceRestartManager.getInstance().deviceRestart(deviceID!!, command)
        loadingToast?.show(this)
    }

    private fun setTimerRestartSubTitle() {
        val rlTimerRestart =
            findViewById<AdaptiveItemView>(R.id.rlTimerRestart)
        val subTitle: String
        // When the timer is enabled, the subtitle is the repeat-days text, a space, then the time;
        // otherwise it shows the "timer closed" text.
        if (wrapperBean != null && wrapperBean!!.isStatus) {
            subTitle = DeviceRestartUtils.setRepeatShowTime(this, wrapperBean?.getLoops()) + " " + wrapperBean?.getTime()
        } else {
            subTitle = getString(R.string.remote_reboot_timer_close)
        }
        rlTimerRestart.setSubtitle(subTitle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 4 matches the one used in onTimerRestartClick, and the edited timer is
        // returned under the same "device_timer_data" key it was sent with.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            if (data != null) {
                val timerData = data.getSerializableExtra("device_timer_data")
                if (timerData != null) {
                    // Replaces the current timer with the one returned from the settings screen,
                    // and the subtitle is refreshed right away.
                    wrapperBean = timerData as DeviceTimerWrapperBean
                    setTimerRestartSubTitle()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_restart)
        initToolbar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (deviceID != null) {
            // Removal uses the same device id and the same listener instance that initData
            // registered.
            DeviceRestartManager.getInstance().removeDeviceRestartResultListener(deviceID!!, listener)
        }
    }

    private val listener = object : IDeviceRestartResultListener {
        override fun onQueryTimersSuccess(list: List<DeviceTimerWrapperBean>?) {
            if (queryCount > 0) queryCount = 0
            loadingToast?.dismiss()
            // With no timers, wrapperBean is left unchanged and the row shows the "empty" text
            // instead.
            if (list.isNullOrEmpty()) {
                findViewById<AdaptiveItemView>(R.id.rlTimerRestart).setSubtitle(getString(R.string.remote_reboot_timer_empty))
            } else {
                // only the first timer is shown
                wrapperBean = list[0]
                // Marks the bean as one loaded from the device, while onTimerRestartClick gives a
                // newly created bean mode 2.
                wrapperBean?.setMode(1)
                setTimerRestartSubTitle()
            }
        }

        override fun onImmediateRestartDeviceSuccess() {
            if (queryCount > 0) queryCount = 0
            loadingToast?.dismiss()
            ThingToast.show(this@DeviceRestartActivity, this@DeviceRestartActivity.getString(R.string.remote_reboot_immediately_success))
        }

        override fun onAddTimersSuccess(list: List<String>?) {}

        override fun onUpdateTimersSuccess() {}

        override fun onDeleteTimersSuccess() {}

        override fun onError(code: String?, error: String?) {
            loadingToast?.dismiss()

            // Errors that arrive while this screen has no pending request are dismissed without a
            // toast.
            if (queryCount > 0) {
                queryCount = 0
                // Code "1001" maps to the device-offline message and "1002" to the request-timeout
                // message; any other code shows the generic failure text.
                val tip = if (code == "1001") {
                    getString(R.string.remote_reboot_device_offline)
                } else if (code == "1002") {
                    getString(R.string.remote_reboot_request_timeout)
                } else {
                    getString(R.string.remote_reboot_immediately_failure)
                }
                ThingToast.show(this@DeviceRestartActivity, tip)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onImmediateRestartClick(activity: DeviceRestartActivity, view: View) {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, "",
                activity.getString(R.string.remote_reboot_immediately_tip), activity.getString(R.string.remote_reboot_immediately), activity.getString(com.calverex.smart.base.R.string.cancel),
                true, object: BooleanConfirmAndCancelListener {
                    override fun onConfirm(o: Any): Boolean {
                        // The loading toast and the counter are both set before the request is
                        // sent, so a fast callback can dismiss the toast and reset the counter.
                        activity.loadingToast?.show(activity)
                        activity.queryCount++
                        val commond: MutableMap<String, String> = HashMap()
                        commond.put("rebootType", "immediate")
                        DeviceRestartManager.getInstance().deviceRestart(activity.deviceID!!, commond)
                        return true
                    }

                    override fun onCancel(o: Any): Boolean {
                        return true
                    }
                })
        }

        @JvmStatic
        fun onTimerRestartClick(activity: DeviceRestartActivity, view: View) {
            // Creates a blank bean in mode 2 only when no timer is known yet, so an existing timer
            // is passed on for editing.
            if (activity.wrapperBean == null) {
                activity.wrapperBean = DeviceTimerWrapperBean()
                activity.wrapperBean!!.setMode(2)
            }
            val intent = Intent()
            intent.putExtra("device_timer_data", activity.wrapperBean)
            intent.putExtra("device_restart_devId", activity.deviceID)
            intent.setClass(activity, DeviceRestartTimerSettingActivity::class.java)
            ActivityUtils.startActivityForResult(activity, intent, 4, 0, false)
        }
    }
}
