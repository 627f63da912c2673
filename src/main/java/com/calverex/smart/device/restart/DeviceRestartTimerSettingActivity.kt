/*
 * Edits one device restart timer, which arrives as a serialized bean and a device id in the
 * launching intent. The hour, minute and meridiem pickers, the on/off switch and the repeat row
 * are driven by the view model's LiveData; user edits go into both the bean and the view model.
 * Saving sends the bean through the view model, and the outcome comes back on a listener
 * registered with DeviceRestartManager under the device id in initData and removed in onDestroy.
 * On success the updated bean is returned as the activity result and the screen closes.
 */
package com.calverex.smart.device.restart

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.DeviceRestartManager
import com.calverex.smart.device.restart.business.IDeviceRestartResultListener
import com.calverex.smart.device.restart.utils.DeviceRestartUtils
import com.calverex.smart.device.restart.utils.TIME_MODE
import com.calverex.smart.device.restart.utils.toMutable
import com.calverex.smart.device.restart.viewmodel.TimerSettingViewModel
import com.calverex.smart.uispecs.component.AdaptiveItemView
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.loading.ThingLoadingToastController
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils
import java.util.Locale

class DeviceRestartTimerSettingActivity : BaseActivity() {

    private val MAX_HOUR_24 = 23

    private val MAX_HOUR_12 = 12

    private val MIN_HOUR_12 = 1

    /**
     * Default hour shown before the view model publishes a time; 8 lies inside both the 12-hour
     * range (1..12) and the 24-hour range (0..23).
     */
    private val NORMAL_HOUR = 8

    private val MAX_MINUTE = 59

    private var MIN_HOUR_24 = 0

    private var MIN_MINUTE = 0

    private var NORMAL_MINUTE = 0

    /**
     * Set once in initTimeMode from the system clock setting; setNumberPicker and getHour read it
     * to convert between stored 24-hour times and what the pickers show.
     */
    private var mTimeMode = TIME_MODE.MODE_24

    private var deviceID: String? = null

    /**
     * Only the add and update success callbacks set this; onBackPressed checks it to decide
     * whether to hand the bean back to the caller.
     */
    private var isAddOrEditSuccess = false

    /**
     * Edited in place by the switch, the loop result and save; every write uses a safe call, so it
     * does nothing when the intent carried no bean.
     */
    private var deviceTimerData: DeviceTimerWrapperBean? = null

    private val mViewModel: TimerSettingViewModel by viewModels()

    private var loadingToast: IThingLoadingToastController? = null

    /**
     * Only add, update and error reach the UI; each of them dismisses the loading toast shown by
     * save.
     */
    private val listener = object : IDeviceRestartResultListener {
        override fun onAddTimersSuccess(timerIdList: List<String>?) {
            loadingToast?.dismiss()
            ThingToast.show(this@DeviceRestartTimerSettingActivity, getString(R.string.remote_reboot_timer_success))
            isAddOrEditSuccess = true
            // The first returned id becomes the bean's tid so the caller gets the new timer's id;
            // a null list leaves tid null.
            deviceTimerData?.tid = timerIdList?.get(0)
            // The success flag is set before this, so onBackPressed returns the bean as the
            // result.
            onBackPressed()
        }

        override fun onUpdateTimersSuccess() {
            loadingToast?.dismiss()
            ThingToast.show(this@DeviceRestartTimerSettingActivity, getString(R.string.remote_reboot_timer_success))
            isAddOrEditSuccess = true
            onBackPressed()
        }

        override fun onQueryTimersSuccess(timerList: List<DeviceTimerWrapperBean>?) {

        }

        override fun onDeleteTimersSuccess() {}

        override fun onImmediateRestartDeviceSuccess() {

        }

        // Code "1001" shows the offline message; "1002" and every other code show the same failure
        // text. The flag stays false, so the screen stays open.
        override fun onError(code: String?, error: String?) {
            loadingToast?.dismiss()
            ThingToast.show(this@DeviceRestartTimerSettingActivity, when (code) {
                "1001" -> {getString(R.string.remote_reboot_device_offline)}
                "1002" -> {getString(R.string.remote_reboot_immediately_failure)}
                else -> {getString(R.string.remote_reboot_immediately_failure)}
            })
        }
    }

    /**
     * initView must run before initData: it fixes mTimeMode and the picker ranges and registers
     * the observers before the view model receives the bean and publishes its values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_timer_restart)
        initToolbar()
        initView()
        initData()
    }

    private fun initData() {
        deviceTimerData = intent.getSerializableExtra("device_timer_data") as DeviceTimerWrapperBean?
        deviceID = intent.getStringExtra("device_restart_devId")
        mViewModel.initData(deviceTimerData)
        // The device id extra is required, since this line and onDestroy unwrap it with !!.
        DeviceRestartManager.getInstance().addDeviceRestartResultListener(deviceID!!, listener);
    }

    private fun initTimeMode() {
        // Meridiem picker values: 0 shows AM, 1 shows PM; getHour and setNumberPicker rely on this
        // mapping.
        findViewById<NumberPicker>(R.id.np_meridiem).maxValue = 1
        findViewById<NumberPicker>(R.id.np_meridiem).minValue = 0
        findViewById<NumberPicker>(R.id.np_meridiem).value = 0
        findViewById<NumberPicker>(R.id.np_meridiem).disableInput()
        findViewById<NumberPicker>(R.id.np_meridiem).displayedValues = arrayOf(
            getString(com.calverex.smart.base.R.string.timer_am),
            getString(com.calverex.smart.base.R.string.timer_pm)
        )
        if (CommonUtil.isTimeMode12Hour(this)) {
            mTimeMode = TIME_MODE.MODE_12
            findViewById<NumberPicker>(R.id.np_hour).maxValue = MAX_HOUR_12
            findViewById<NumberPicker>(R.id.np_hour).minValue = MIN_HOUR_12
        } else {
            mTimeMode = TIME_MODE.MODE_24
            findViewById<NumberPicker>(R.id.np_hour).maxValue = MAX_HOUR_24
            findViewById<NumberPicker>(R.id.np_hour).minValue = MIN_HOUR_24
        }
        findViewById<NumberPicker>(R.id.np_hour).value = NORMAL_HOUR
        findViewById<NumberPicker>(R.id.np_hour)
            .setFormatter { value -> formatHourLabel(value) }
        findViewById<NumberPicker>(R.id.np_minute).minValue = MIN_MINUTE
        findViewById<NumberPicker>(R.id.np_minute).maxValue = MAX_MINUTE
        findViewById<NumberPicker>(R.id.np_minute).value = NORMAL_MINUTE
        findViewById<NumberPicker>(R.id.np_minute)
            .setFormatter { value -> formatMinuteLabel(value) }
    }

    /**
     * Static bridges into the private click handlers, plus the picker label formatters.
     */
    companion object {
        /** The back and loop-option clicks for the merged click listener. */
        @JvmStatic
        fun onBackNavigationClick(activity: DeviceRestartTimerSettingActivity, view: View) {
            activity.onBackNavigationClick(view)
        }

        @JvmStatic
        fun onLoopOptionClick(activity: DeviceRestartTimerSettingActivity, view: View) {
            activity.onLoopOptionClick(view)
        }

        @JvmStatic
        fun formatHourLabel(value: Int): String {
            // Locale.US keeps the digits ASCII; for example, 5 becomes "05".
            return String.format(Locale.US, "%02d", value)
        }

        @JvmStatic
        fun formatMinuteLabel(value: Int): String {
            return String.format(Locale.US, "%02d", value)
        }
    }

    private fun initTitle() {
        setTitle(getString(R.string.remote_reboot_timer))
        setMenu(R.menu.panel_toolbar_top_add_alarm) { item -> onSaveMenuItemSelected(item) }
        var saveItem = mToolBar.menu.findItem(R.id.action_menu_save)
        val currentMenuText = SpannableString(saveItem.title)
        // Colors the whole save title with the theme color by spanning from 0 to its length.
        currentMenuText.setSpan(
            ForegroundColorSpan(resources.getColor(com.calverex.smart.base.R.color.thing_theme_color_m1)), 0,
            currentMenuText.length, 0
        )
        saveItem.title = currentMenuText
        setDisplayHomeAsUpEnabled(View.OnClickListener { view -> onBackNavigationClick(view) })
    }

    /**
     * Builds the bean's time in 24-hour form from the pickers. For example, 12-hour mode showing
     * 7, PM and minute 5 converts 7 to 19 in getHour, and both parts then go through
     * CommonUtil.formatTimer around ":". The result arrives on the listener, not here.
     */
    private fun onSaveMenuItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_menu_save) {
            deviceTimerData?.apply {
                time = CommonUtil.formatTimer(
                    getHour(
                        mTimeMode,
                        findViewById<NumberPicker>(R.id.np_hour).value,
                        findViewById<NumberPicker>(R.id.np_meridiem).value
                    )
                ) + ":" +
                        CommonUtil.formatTimer(findViewById<NumberPicker>(R.id.np_minute).value)
            }
            loadingToast?.show(this)
            mViewModel.updateDeviceTimer(deviceID!!, deviceTimerData)
        }

        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returns false on every path, including for the save item.
        return false;
    }

    private fun onBackNavigationClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun initView() {
        findViewById<SwitchButton>(R.id.timer_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            onTimerSwitchChanged(buttonView, isChecked)
        }

        findViewById<AdaptiveItemView>(R.id.tvRemark).setOnClickListener { view ->
            onLoopOptionClick(view)
        }

        // Builds the loading controller only once; save shows it and the listener callbacks
        // dismiss it.
        if (loadingToast == null) {
            loadingToast = ThingLoadingToastController.newBuilder()
        }
        initTitle()
        initTimeMode()
        initViewModelListener()
    }

    /**
     * Writes the new state to the bean and the status LiveData; the status observer then shows or
     * hides the time controls.
     */
    private fun onTimerSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        deviceTimerData?.apply {
            isStatus = isChecked
        }
        mViewModel.status.toMutable().value = isChecked
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    private fun onLoopOptionClick(view: View) {
        val intent = Intent()
        intent.putExtra("device_timer_loop", deviceTimerData?.loops)
        intent.setClass(this, TimerOptionActivity::class.java)
        // Request code 3 is the one onActivityResult matches to read the chosen loops back.
        ActivityUtils.startActivityForResult(this, intent, 3, 0, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initViewModelListener() {
        mViewModel.defaultPickerTimer.observe(this) {
            it?.let {
                setNumberPicker(it)
            }
        }
        mViewModel.loops.observe(this) {
            it?.let {
                findViewById<AdaptiveItemView>(R.id.tvRemark).subtitle =
                    DeviceRestartUtils.setRepeatShowTime(this, it)
            }
        }
        // When the timer is off, the repeat row, the time title and the picker block are all GONE;
        // when on, all three are VISIBLE.
        mViewModel.status.observe(this) {
            it?.let {
                findViewById<SwitchButton>(R.id.timer_switch).isChecked = it
                if (it) {
                    findViewById<AdaptiveItemView>(R.id.tvRemark).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvTimerSelectTitle).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rlNp).visibility = View.VISIBLE
                } else {
                    findViewById<AdaptiveItemView>(R.id.tvRemark).visibility = View.GONE
                    findViewById<TextView>(R.id.tvTimerSelectTitle).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rlNp).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Parses "H:mm" into the pickers, converting to 12-hour form when needed. Examples: "00:30"
     * becomes 12 AM, "12:15" becomes 12 PM, and "18:45" becomes 6 PM. In 24-hour mode the hour is
     * used unchanged and the meridiem picker is hidden.
     */
    private fun setNumberPicker(time: String) {
        var h: Int
        val ds: Array<out String> = time.split(":").toTypedArray()
        findViewById<NumberPicker>(R.id.np_minute).value = ds[1].toInt()
        h = ds[0].toInt()
        if (mTimeMode == TIME_MODE.MODE_12) {
            findViewById<NumberPicker>(R.id.np_meridiem).visibility = View.VISIBLE
            if (h >= MAX_HOUR_12) {
                if (h == MAX_HOUR_12) {
                    h = MAX_HOUR_12
                } else {
                    h = h - MAX_HOUR_12
                }
                findViewById<NumberPicker>(R.id.np_meridiem).value = 1
            } else {
                if (h == 0) {
                    h = MAX_HOUR_12
                }
                findViewById<NumberPicker>(R.id.np_meridiem).value = 0
            }
        } else {
            findViewById<NumberPicker>(R.id.np_meridiem).visibility = View.GONE
        }
        findViewById<NumberPicker>(R.id.np_hour).value = h
    }

    /**
     * The inverse of setNumberPicker. Examples: 12 PM gives 12, 7 PM gives 19, 12 AM gives 0, and
     * 7 AM gives 7. In 24-hour mode the picker value is returned as is.
     */
    private fun getHour(timerMode: TIME_MODE, strHour: Int, strAmOrPm: Int): Int {
        var intHour = strHour
        if (timerMode == TIME_MODE.MODE_12) {
            if (strAmOrPm == 1) {
                if (intHour == MAX_HOUR_12) {
                    intHour = MAX_HOUR_12
                } else {
                    intHour = intHour + MAX_HOUR_12
                }
            } else {
                if (intHour == MAX_HOUR_12) {
                    intHour = 0
                }
            }
        }
        return intHour
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A loop choice is applied only with RESULT_OK, request 3 and a non-null string; the loops
        // observer then refreshes the repeat row's subtitle.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3 -> {
                    data?.run {
                        val loop = getStringExtra("device_timer_loop")
                        if (loop != null) {
                            deviceTimerData?.apply {
                                loops = loop
                            }
                            mViewModel.loops.toMutable().value = loop
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Serves both the system back key and the success callbacks. Only after a successful add or
     * update is the bean marked with mode 1 and returned with RESULT_OK; otherwise the activity
     * just finishes and the caller gets no result data.
     */
    override fun onBackPressed() {
        if(isAddOrEditSuccess) {
            deviceTimerData?.apply {
                mode = 1
            }
            val intent = Intent()
            intent.putExtra(
                "device_timer_data",
                deviceTimerData
            )
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same listener instance under the same id used in initData, so the
        // manager stops calling back into a destroyed activity.
        DeviceRestartManager.getInstance().removeDeviceRestartResultListener(deviceID!!, listener);
    }

    override fun getPageName()= "DeviceTimerRestartActivity"
}
