/*
 * Lets the user create or edit a timer with an hour and minute picker (plus AM/PM), an on/off
 * switch, a remark, a repeat pattern and a list of data-point rows, all saved from the toolbar.
 * onCreate builds the view model and registers its LiveData observers. It then reads the intent
 * extras, passes the alarm bean and repository to the view model, and only after that builds the
 * title and pickers. The view model sends state back through observers tagged with integer codes.
 * The companion's static functions forward to the private UI updaters, so code outside an instance
 * can drive them.
 */
package com.calverex.smart.timer.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.crashcaught.report.api.ThingCrashService
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.bean.AlarmDpBean
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.adapter.TimerDpListAdapter
import com.calverex.smart.timer.ui.enums.TIME_MODE
import com.calverex.smart.timer.ui.viewmodel.TimerSettingViewModel
import com.calverex.smart.uispecs.component.AdaptiveItemView
import com.calverex.smart.uispecs.component.NumberPicker
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.uispecs.component.recyclerView.decorator.HorizontalDividerItemDecoration
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.utils.TimeZoneUtils
import com.calverex.smart.utils.ToastUtil
import com.calverex.smart.widget.loading.ThingLoadingToastController
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.base.activity.InternalActivity
import com.calverex.stencil.bean.AlarmTimerWrapperBean

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override initData, initViewModel, initViewModelListener, initExtraData
 * and getRepository to change setup without touching the UI flow.
 */
open class TimerSettingActivity : BaseActivity(), View.OnClickListener {
    private var mTaskName: String? = null
    /**
     * Read from the "extra_repeat_mode" extra; any non-zero value hides the repeat row in
     * initView.
     */
    private var mRepeatMode = 0
    /**
     * Toolbar background from the intent; 0 means keep the default. It is also forwarded to the
     * repeat-day screen.
     */
    private var mTitleColor = 0
    @JvmField
    var alarmBean: AlarmTimerWrapperBean? = null
    open var mViewModel: TimerSettingViewModel? = null
    private var mLoadingDialog: IThingLoadingToastController? = null

    private val NORMAL_HOUR = 8
    private val MAX_HOUR_24 = 23
    private val MAX_HOUR_12 = 12
    private val MIN_HOUR_12 = 1
    private val MAX_MINUTE = 59
    private var MIN_MINUTE = 0
    private var MIN_HOUR_24 = 0
    private var NORMAL_MINUTE = 0

    /**
     * adapter
     */
    @JvmField
    var mTimerDpListAdapter: TimerDpListAdapter? = null
    /**
     * Chosen in initTimeMode from the system 12/24-hour setting. It decides the hour range,
     * whether the AM/PM picker shows, and is passed to savaTimer.
     */
    private var mTimeMode = TIME_MODE.MODE_24

    /**
     * get current class name
     * @return current class name
     */
    override fun getPageName(): String {
        return "TimerSettingActivity"
    }

    /**
     * The order matters: initExtraData calls mViewModel.initData, so initViewModel must run first.
     * Observers are registered before the view model receives the bean.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panel_activity_setting_alarm)
        initToolbar()
        hideTitleBarLine()
        initListener()
        initViewModel()
        initViewModelListener()
        initExtraData()
        initData()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_remark).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_add_alarm_repeat_layout)
            .setOnClickListener(this)
    }

    open fun initData() {}

    /**
     * init view model
     */
    open fun initViewModel() {
        mViewModel = ViewModelProvider(this)[TimerSettingViewModel::class.java]
    }

    /**
     * init view model listeners
     */
    open fun initViewModelListener() {
        // Each observer gets a distinct integer code that tells it which update it handles.
        // crashError uses the shared NavigationObserver.modeZero instead of a coded
        // TimerSettingObserver.
        mViewModel?.timerMode?.observe(this, TimerSettingObserver(this, 0))
        mViewModel?.defaltPickerTimer?.observe(this, TimerSettingObserver(this, 5))
        mViewModel?.nullDevice?.observe(this, TimerSettingObserver(this, 6))
        mViewModel?.deviceBean?.observe(this, TimerSettingObserver(this, 7))
        mViewModel?.gcmTip?.observe(this, TimerSettingObserver(this, 8))
        mViewModel?.showLoding?.observe(this, TimerSettingObserver(this, 9))
        mViewModel?.showErrorTip?.observe(this, TimerSettingObserver(this, 10))
        mViewModel?.isSupporPush?.observe(this, TimerSettingObserver(this, 11))
        mViewModel?.remark?.observe(this, TimerSettingObserver(this, 12))
        mViewModel?.loops?.observe(this, TimerSettingObserver(this, 13))
        // dp list
        mViewModel?.alarmDpList?.observe(this, TimerSettingObserver(this, 1))
        mViewModel?.isGroup?.observe(this, TimerSettingObserver(this, 2))
        mViewModel?.isAppPush?.observe(this, TimerSettingObserver(this, 3))
        mViewModel?.crashError?.observe(this, NavigationObserver.modeZero)
        mViewModel?.finishActivity?.observe(this, TimerSettingObserver(this, 4))
    }

    /**
     * Only mode 0 counts as adding a timer. Null or any other value shows the edit title, e.g. the
     * default bean from initExtraData (mode 0) gives "add".
     */
    private fun updateTitleForMode(mode: Int?) {
        if (mode == null || mode != 0) {
            this@TimerSettingActivity.setTitle(this@TimerSettingActivity.getString(R.string.edit_timer))
        } else {
            this@TimerSettingActivity.setTitle(this@TimerSettingActivity.getString(R.string.add_alarm_timer))
        }
    }

    private fun updateNumberPickers(defaultTime: String) {
        this@TimerSettingActivity.setNumberPicker(defaultTime)
    }

    /**
     * Shows the unbind toast, then finishes the screen 15 seconds later. The delay runs in
     * viewModelScope, so it is cancelled if the view model is cleared first.
     */
    private fun onDeviceUnbound(b: Boolean) {
        if (b) {
            ToastUtil.shortToast(this@TimerSettingActivity, R.string.device_has_unbinded)
            mViewModel?.viewModelScope?.launch {
                delay(15 * 1000L)
                this@TimerSettingActivity.finish()
            }
        }
    }

    /**
     * A device with no time zone id asks the view model to update it, but only when the device is
     * not shared. Virtual devices hide the switch row regardless of other settings.
     */
    private fun onDeviceBeanChanged(bean: DeviceBean) {
        if (bean.timezoneId.isEmpty() && !bean.isShare) {
            mViewModel?.updateDevTimeZone(bean.devId)
        }
        if (bean.isVirtual()) {
            this@TimerSettingActivity.findViewById<RelativeLayout>(R.id.rl_timer_switch).visibility = View.GONE
        }
    }

    private fun showGcmTip(gcm: String) {
        this@TimerSettingActivity.initGCMTip(gcm)
    }

    /**
     * Each show builds a new controller and overwrites the field, so a later hide dismisses only
     * the most recently shown one.
     */
    private fun toggleLoadingDialog(isShow: Boolean) {
        if (isShow) {
            this@TimerSettingActivity.mLoadingDialog = ThingLoadingToastController.newBuilder()
            this@TimerSettingActivity.mLoadingDialog?.show(this@TimerSettingActivity)
        } else {
            this@TimerSettingActivity.mLoadingDialog?.dismiss()
        }
    }

    private fun showErrorTip(result: Result<*>) {
        this@TimerSettingActivity.run {
            NetworkErrorHandler.showErrorTip(this, result.errorCode, result.error)
        }
    }

    private fun updateRemarkSubtitle(remark: String?) {
        this@TimerSettingActivity.findViewById<AdaptiveItemView>(R.id.tv_remark).setSubtitle(remark)
    }

    private fun updateRepeatText(loops: String) {
        this@TimerSettingActivity.setRepeatShowTime(loops)
    }

    private fun hideTimerSwitch(isGroup: Boolean) {
        if (isGroup) {
            this@TimerSettingActivity.findViewById<RelativeLayout>(R.id.rl_timer_switch).visibility = View.GONE
        }
    }

    private fun setSwitchChecked(isChecked: Boolean) {
        this@TimerSettingActivity.findViewById<SwitchButton>(R.id.timer_switch).isChecked = isChecked
    }

    /**
     * Marks the result OK before going back, so the caller's onActivityResult sees RESULT_OK.
     */
    private fun finishWithResult(shouldClose: Boolean) {
        setResult(RESULT_OK)
        onBackPressed()
    }

    /**
     * Unlike hideTimerSwitch, this can also make the row visible again.
     */
    private fun setTimerSwitchVisible(isSupportPush: Boolean) {
        if (isSupportPush) {
            findViewById<RelativeLayout>(R.id.rl_timer_switch).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_timer_switch).visibility = View.GONE
        }
    }

    /**
     * Reveals the tip and fills the template with the GMT offset that TimeZoneUtils computes for
     * the given zone id.
     */
    private fun initGCMTip(zone: String) {
        InternalActivity.setViewVisible(findViewById<TextView>(R.id.tv_gcm_tip))
        findViewById<TextView>(R.id.tv_gcm_tip).text = String.format(
            getString(R.string.thing_tp_timer_zone_remian),
            TimeZoneUtils.getTimezoneGCMById(zone)
        )
    }

    /**
     * init time mode，24 or 12
     */
    private fun initTimeMode() {
        //time mode
        findViewById<NumberPicker>(R.id.np_meridiem).apply {
            // The AM/PM picker has exactly two positions, 0 and 1, labelled with the AM and PM
            // strings. setNumberPicker and savaTimer rely on 0 meaning AM and 1 meaning PM.
            maxValue = 1
            minValue = 0
            value = 0
            disableInput()
            displayedValues =
                arrayOf(getString(R.string.timer_am), getString(R.string.timer_pm))
        }
        //12 or 24
        if (CommonUtil.isTimeMode12Hour(this)) {
            mTimeMode = TIME_MODE.MODE_12
            findViewById<NumberPicker>(R.id.np_hour).apply {
                maxValue = MAX_HOUR_12
                minValue = MIN_HOUR_12
            }

        } else {
            mTimeMode = TIME_MODE.MODE_24
            findViewById<NumberPicker>(R.id.np_hour).apply {
                maxValue = MAX_HOUR_24
                minValue = MIN_HOUR_24
            }
        }
        // The ranges must be set before the value. The default hour 8 lies inside both 1–12 and
        // 0–23, and setNumberPicker later overwrites it once the view model sends a default time.
        findViewById<NumberPicker>(R.id.np_hour).apply {
            value = NORMAL_HOUR
            setFormatter { formatHourValue(it) }
        }
        //minute
        findViewById<NumberPicker>(R.id.np_minute).apply {
            minValue = MIN_MINUTE
            maxValue = MAX_MINUTE
            value = NORMAL_MINUTE
            setFormatter { formatMinuteValue(it) }
        }
    }

    /**
     * init title
     */
    private fun initTitle() {
        // The toolbar's save item is routed to the companion's handleMenuItem, which reads the
        // pickers and saves.
        setMenu(R.menu.panel_toolbar_top_add_alarm) { item -> handleMenuItem(this, item) }
        val item = mToolBar.menu.findItem(R.id.action_menu_save)
        //set menu text color
        val spanTitle = SpannableString(item.title)
        // The span covers the whole title, from 0 to its length, so the entire save label takes
        // the primary button colour.
        spanTitle.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.primary_button_bg_color)),
            0,
            spanTitle.length,
            0
        )
        item.title = spanTitle

        setDisplayHomeAsUpEnabled()

        if (mTitleColor != 0) {
            mToolBar.setBackgroundColor(mTitleColor)
        }
    }

    /**
     * init Ui
     */
    private fun initView() {
        // Every user toggle is forwarded to the view model through onSwitchChanged.
        findViewById<SwitchButton>(R.id.timer_switch).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener({buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)}))
        if (mRepeatMode != 0) {
            findViewById<RelativeLayout>(R.id.rl_add_alarm_repeat_layout).visibility =
                View.GONE
        }
        initTimeMode()
    }

    /**
     * switch listener
     */
    @SensorsDataInstrumented
    private fun onSwitchChanged(view: CompoundButton?, isChecked: Boolean) {
        mViewModel?.setSwitchStatus(isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * set time
     *
     * @param time
     */
    private fun setNumberPicker(time: String) {
        // Expects "HH:mm" with both parts parseable as integers; any other shape throws. For
        // example, "13:05" sets the minute to 5 before the hour is adjusted.
        val minuteAndHour = time.split(":").toTypedArray()
        findViewById<NumberPicker>(R.id.np_minute).value =
            Integer.parseInt(minuteAndHour[1])
        var hour = Integer.parseInt(minuteAndHour[0])
        // In 12-hour mode, hours 13–23 become 1–11 PM, 12 stays 12 PM, and 0 becomes 12 AM. For
        // example, "13:05" shows 1:05 PM and "00:30" shows 12:30 AM. In 24-hour mode the hour is
        // kept and AM/PM is hidden.
        if (mTimeMode == TIME_MODE.MODE_12) {
            findViewById<NumberPicker>(R.id.np_meridiem).visibility = View.VISIBLE
            if (hour >= 12) {
                if (hour == 12) {
                    hour = 12
                } else {
                    hour -= 12
                }
                findViewById<NumberPicker>(R.id.np_meridiem).value = 1

            } else {
                if (hour == 0) {
                    hour = 12
                }
                findViewById<NumberPicker>(R.id.np_meridiem).value = 0
            }
        } else {
            findViewById<NumberPicker>(R.id.np_meridiem).visibility = View.GONE
        }
        findViewById<NumberPicker>(R.id.np_hour).value = hour
    }

    /**
     * The loop string is compared as a whole. Four exact seven-character patterns get fixed labels
     * (weekday, weekend, every day, once); anything else is described by
     * CommonUtil.getRepeatString.
     */
    private fun setRepeatShowTime(loops: String) {
        if ("0111110" == loops) {
            findViewById<TextView>(R.id.tv_add_alarm_repeat_setting).setText(R.string.weekday)
        } else if ("1000001" == loops) {
            findViewById<TextView>(R.id.tv_add_alarm_repeat_setting).setText(R.string.weekend)
        } else if ("1111111" == loops) {
            findViewById<TextView>(R.id.tv_add_alarm_repeat_setting)
                .setText(R.string.everyday)
        } else if ("0000000" == loops) {
            findViewById<TextView>(R.id.tv_add_alarm_repeat_setting)
                .setText(R.string.clock_timer_once)
        } else {
            findViewById<TextView>(R.id.tv_add_alarm_repeat_setting).text = CommonUtil.getRepeatString(this, loops)
        }

    }

    /**
     * get Intent Parcelable data
     */
    open fun initExtraData() {
        // A missing task name becomes an empty string, so the view model never receives null for
        // it.
        mTaskName = intent.getStringExtra("extra_task_name") ?: ""
        mRepeatMode =
            intent.getIntExtra("extra_repeat_mode", 0)
        mTitleColor =
            intent.getIntExtra("extra_title_background_color", 0)
        // With no parcelable under GWTIMER, a new wrapper with mode 0 and an empty AlarmTimerBean
        // is used, which puts the screen in "add" mode.
        alarmBean = getIntent()
            .getParcelableExtra(GWTIMER) ?: AlarmTimerWrapperBean().also {
            it.mode = 0
            it.alarmTimerBean = AlarmTimerBean()
        }
        // The view model must hold the bean before initTitle and initView run. initView configures
        // the pickers that the view model's default time later fills.
        mViewModel?.initData(alarmBean, mTaskName, getRepository())
        initTitle()
        initView()
    }

    /**
     * The default builds a fresh repository around a new ThingTimerService. Subclasses can return
     * another implementation.
     */
    open fun getRepository(): ITimerSettingRepository =
        TimerRepositoryManager.getNewTimerSettingRepository(ThingTimerService())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 matches the code passed to UrlRouter for the repeat screen. The chosen
        // loop comes back under the same "extra_choose_day_mode" key that onClick sends, and a
        // null loop is ignored.
        if (resultCode == RESULT_OK && requestCode == 3 && data != null) {
            val loop =
                data.getStringExtra("extra_choose_day_mode")
            loop?.let { mViewModel?.savaLoop(it) }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.rl_remark) {
            val title = resources.getString(R.string.thing_share_edit_alias)
            // The input dialog is pre-filled with the current remark. The view model's
            // saveListener receives the entered text.
            val remark = mViewModel?.remark?.getValue()
            FamilyDialogUtils.showInputDialog(
                this,
                title,
                "",
                "",
                remark,
                mViewModel?.saveListener
            )
        } else if (id == R.id.rl_add_alarm_repeat_layout) {
            val bundle = Bundle()
            // Sends the current loop string and toolbar colour to the repeat screen, which is
            // opened for a result with request code 3.
            bundle.putString("extra_choose_day_mode", mViewModel?.loops?.getValue())
            bundle.putInt("extra_title_background_color", mTitleColor)
            val urlBuilder = UrlRouter.makeBuilder(this, "alarmOptionActivity", bundle, 3)
            UrlRouter.execute(urlBuilder)
        }
        // Every click, including ids that match neither branch, is reported to analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


    companion object {
        /**
         * Intent extra key under which callers pass the AlarmTimerWrapperBean to edit.
         */
        const val GWTIMER = "GWTIMER"

        @JvmStatic
        fun setDpListAdapter(activity: TimerSettingActivity, list: List<AlarmDpBean>?) = with(activity) {
            findViewById<RecyclerView>(R.id.rv_add_alarm_list).addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                    .color(resources.getColor(R.color.thing_theme_color_b6_n7))
                    .sizeResId(R.dimen.single_pix)
                    .build()
            )
            mTimerDpListAdapter = TimerDpListAdapter(
                this,
                R.layout.panel_list_item_setting, list
            )
            findViewById<RecyclerView>(R.id.rv_add_alarm_list).adapter =
                mTimerDpListAdapter
        }

        /**
         * Static forwarders that expose the private updaters to code holding only an activity
         * reference. Each one only delegates to the matching private method.
         */
        @JvmStatic
        fun updateTitleForMode(activity: TimerSettingActivity, mode: Int?) = activity.updateTitleForMode(mode)
        @JvmStatic
        fun hideTimerSwitch(activity: TimerSettingActivity, isGroup: Boolean) = activity.hideTimerSwitch(isGroup)
        @JvmStatic
        fun setSwitchChecked(activity: TimerSettingActivity, isChecked: Boolean) = activity.setSwitchChecked(isChecked)
        @JvmStatic
        fun finishWithResult(activity: TimerSettingActivity, shouldClose: Boolean) = activity.finishWithResult(shouldClose)
        @JvmStatic
        fun updateNumberPickers(activity: TimerSettingActivity, defaultTime: String) = activity.updateNumberPickers(defaultTime)
        @JvmStatic
        fun onDeviceUnbound(activity: TimerSettingActivity, b: Boolean) = activity.onDeviceUnbound(b)
        @JvmStatic
        fun onDeviceBeanChanged(activity: TimerSettingActivity, bean: DeviceBean) = activity.onDeviceBeanChanged(bean)
        @JvmStatic
        fun showGcmTip(activity: TimerSettingActivity, gcm: String) = activity.showGcmTip(gcm)
        @JvmStatic
        fun toggleLoadingDialog(activity: TimerSettingActivity, isShow: Boolean) = activity.toggleLoadingDialog(isShow)
        @JvmStatic
        fun showErrorTip(activity: TimerSettingActivity, result: Result<*>) = activity.showErrorTip(result)
        @JvmStatic
        fun setTimerSwitchVisible(activity: TimerSettingActivity, isSupportPush: Boolean) = activity.setTimerSwitchVisible(isSupportPush)
        @JvmStatic
        fun updateRemarkSubtitle(activity: TimerSettingActivity, remark: String?) = activity.updateRemarkSubtitle(remark)
        @JvmStatic
        fun updateRepeatText(activity: TimerSettingActivity, loops: String) = activity.updateRepeatText(loops)

        /**
         * Pads to two digits with Locale.US, so the digits stay ASCII on any device locale; for
         * example 7 becomes "07".
         */
        @JvmStatic
        fun formatHourValue(value: Int): String =
            String.format(Locale.US, "%02d", value)
        @JvmStatic
        fun formatMinuteValue(value: Int): String =
            String.format(Locale.US, "%02d", value)

        @SensorsDataInstrumented
        private fun handleMenuItem(activity: TimerSettingActivity, item: MenuItem): Boolean {
            // Only the save item acts. It passes the time mode and the raw picker values, so the
            // meridiem value is sent even in 24-hour mode, where it stays 0 from initTimeMode.
            if (item.itemId == R.id.action_menu_save) {
                activity.mViewModel?.savaTimer(
                    activity.mTimeMode,
                    activity.findViewById<NumberPicker>(R.id.np_hour).value,
                    activity.findViewById<NumberPicker>(R.id.np_minute).value,
                    activity.findViewById<NumberPicker>(R.id.np_meridiem).value
                )
            }
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            // Always returns false, after the analytics tracking call.
            return false
        }

        /**
         * crash exception
         */
        @JvmStatic
        fun reportCrash(msg: String) {
            (MicroContext.getServiceManager().findServiceByInterface(ThingCrashService::class.java.name) as ThingCrashService)
                .let {
                    // The report map holds a single "crash" entry with the message. The service
                    // must be registered, because the non-null cast throws if the lookup returns
                    // null.
                    val map: MutableMap<String, Any?> = HashMap()
                    map["crash"] = msg
                    it.reportJavaCrash(ThingSdk.getApplication().applicationContext, map)
                }

        }
    }
}
