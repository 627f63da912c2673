package com.calverex.smart.timer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.ui.enums.TIME_MODE
import com.calverex.smart.timer.ui.util.toMutable
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase
import com.calverex.smart.timer.usecase.impl.TimerUseCaseManager
import com.calverex.smart.timing.api.enums.BleAlarmAction
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.bean.AlarmDpBean
import com.calverex.stencil.bean.AlarmTimerWrapperBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The timer setting page: the timer being added (mode 0) or changed (mode 1), its time, days,
 * name, notice switch and data points, saved to the cloud through the use case.
 */
open class TimerSettingViewModel : ViewModel(), ITimerSettingUseCase.ICallback {
    /** 0 adding a timer, 1 changing one. */
    val timerMode: LiveData<Int> = MutableLiveData()
    /** The time the pickers start at, "HH:mm" (24-hour). */
    val defaltPickerTimer: LiveData<String> = MutableLiveData()
    /** True when the device is no longer known (unbound meanwhile). */
    val nullDevice: LiveData<Boolean> = MutableLiveData()
    val deviceBean: LiveData<DeviceBean> = MutableLiveData()
    /** The device's time zone id, when it differs from the phone's. */
    val gcmTip: LiveData<String> = MutableLiveData()
    val showLoding: LiveData<Boolean> = MutableLiveData()
    val showErrorTip: LiveData<Result<*>> = MutableLiveData()
    /** Whether the device can tell the app when the timer runs. */
    val isSupporPush: LiveData<Boolean> = MutableLiveData()
    val remark: LiveData<String> = MutableLiveData()
    /** Seven '0'/'1', Sunday first; all '0' runs once. */
    val loops: LiveData<String> = MutableLiveData()
    val alarmDpList: LiveData<List<AlarmDpBean>> = MutableLiveData()
    val isGroup: LiveData<Boolean> = MutableLiveData()
    val isAppPush: LiveData<Boolean> = MutableLiveData()
    val crashError: LiveData<String> = MutableLiveData()
    val finishActivity: LiveData<Boolean> = MutableLiveData()

    @JvmField
    var timerUS: ITimerSettingUseCase? = null
    @JvmField
    var mDevId: String = ""
    private var mTaskName: String = ""
    private var mMode: Int = 0
    private var mAppPush = false
    private var mAlarmTimerBean: AlarmTimerBean = AlarmTimerBean()

    /** The name typed in the remark dialog; an empty name is kept as empty. */
    val saveListener: FamilyDialogUtils.SaveListener = object : FamilyDialogUtils.SaveListener {
        override fun onConfirm(text: String?): Boolean {
            remark.toMutable().value = text ?: ""
            return true
        }

        override fun onCancel() {}
    }

    open fun initUseCase(repository: ITimerSettingRepository) {
        timerUS = TimerUseCaseManager.getNewTimerSettingUseCase(repository, this)
    }

    fun initData(bean: AlarmTimerWrapperBean?, taskName: String?, repository: ITimerSettingRepository) {
        val wrapper = bean ?: AlarmTimerWrapperBean().also { it.alarmTimerBean = AlarmTimerBean() }
        mDevId = wrapper.devId ?: ""
        mTaskName = taskName ?: ""
        mMode = wrapper.mode
        mAlarmTimerBean = wrapper.alarmTimerBean ?: AlarmTimerBean()
        initUseCase(repository)

        timerMode.toMutable().value = mMode
        val time = mAlarmTimerBean.time
        defaltPickerTimer.toMutable().value =
            if (time.isNullOrEmpty()) SimpleDateFormat("HH:mm", Locale.US).format(Date()) else time
        remark.toMutable().value = mAlarmTimerBean.aliasName ?: ""
        loops.toMutable().value = mAlarmTimerBean.loops ?: "0000000"
        mAppPush = mAlarmTimerBean.isAppPush
        isAppPush.toMutable().value = mAppPush

        val dps = wrapper.alarmDpBeanList ?: emptyList()
        applyTimerValue(dps, mAlarmTimerBean.value)
        alarmDpList.toMutable().value = dps

        val group = mDevId.toLongOrNull()?.let { timerUS?.getGroupBean(it) }
        if (group != null && timerUS?.getDeviceBean(mDevId) == null) {
            isGroup.toMutable().value = true
        } else {
            val device = timerUS?.getDeviceBean(mDevId)
            if (device == null) {
                nullDevice.toMutable().value = true
                return
            }
            deviceBean.toMutable().value = device
            val zone = device.timezoneId
            if (!zone.isNullOrEmpty() && zone != TimeZone.getDefault().id) {
                gcmTip.toMutable().value = zone
            }
        }
        timerUS?.isSupportTimerNotice(mDevId)
    }

    /** A timer being changed shows the values it sets: each data point picks the index of its value. */
    private fun applyTimerValue(dps: List<AlarmDpBean>, value: String?) {
        if (value.isNullOrEmpty()) return
        val set = try {
            JSON.parseObject(value)
        } catch (e: RuntimeException) {
            return
        }
        for (dp in dps) {
            val keys = dp.rangeKeys ?: continue
            if (!set.containsKey(dp.dpId)) continue
            val index = keys.indexOfFirst { it?.toString() == set[dp.dpId]?.toString() }
            if (index >= 0) {
                dp.selected = index
                dp.realSelected = index
            }
        }
    }

    fun updateDevTimeZone(devId: String) {
        timerUS?.updateDevTimeZone(devId)
    }

    fun setSwitchStatus(isChecked: Boolean) {
        mAppPush = isChecked
    }

    fun savaLoop(loop: String) {
        loops.toMutable().value = loop
    }

    /**
     * Saves the timer at the picked time. In 12-hour mode the hour is 1..12 and meridiem 0 is AM,
     * 1 PM: 12 AM is 00, 12 PM is 12, 1 PM is 13.
     */
    fun savaTimer(mode: TIME_MODE, hour: Int, minute: Int, meridiem: Int) {
        try {
            var hour24 = hour
            if (mode == TIME_MODE.MODE_12) {
                hour24 = when {
                    meridiem == 0 && hour == 12 -> 0
                    meridiem == 1 && hour < 12 -> hour + 12
                    else -> hour
                }
            }
            val time = String.format(Locale.US, "%02d:%02d", hour24, minute)
            val loop = loops.value ?: "0000000"
            val dps = JSONObject()
            for (dp in alarmDpList.value ?: emptyList()) {
                val keys = dp.rangeKeys ?: continue
                if (dp.selected in keys.indices) dps[dp.dpId] = keys[dp.selected]
            }
            val action = JSONObject()
            action["time"] = time
            action["dps"] = dps
            if (loop == "0000000") action["date"] = onceDate(hour24, minute)
            val actions = JSONArray()
            actions.add(action)

            val bean = mAlarmTimerBean
            bean.time = time
            bean.loops = loop
            bean.aliasName = remark.value ?: ""
            bean.value = dps.toJSONString()
            bean.setIsAppPush(mAppPush)
            bean.timezoneId = TimeZone.getDefault().id

            val builder = ThingTimerBuilder.Builder()
                .taskName(mTaskName)
                .devId(mDevId)
                .deviceType(if (isGroup.value == true) TimerDeviceTypeEnum.GROUP else TimerDeviceTypeEnum.DEVICE)
                .loops(loop)
                .aliasName(bean.aliasName)
                .actions(actions.toJSONString())
                .appPush(mAppPush)
            showLoding.toMutable().value = true
            if (mMode == 0) {
                bean.status = 1
                timerUS?.addNewTimer(builder.status(1).build(), bean)
            } else {
                builder.status(bean.status)
                bean.groupId?.toLongOrNull()?.let { builder.timerId(it) }
                timerUS?.updateTimer(builder.build(), bean)
            }
        } catch (e: Exception) {
            showLoding.toMutable().value = false
            crashError.toMutable().value = e.toString()
        }
    }

    /** A timer that runs once runs today when its time is still ahead, else tomorrow ("yyyyMMdd"). */
    private fun onceDate(hour: Int, minute: Int): String {
        val now = Calendar.getInstance()
        val at = Calendar.getInstance()
        at.set(Calendar.HOUR_OF_DAY, hour)
        at.set(Calendar.MINUTE, minute)
        at.set(Calendar.SECOND, 0)
        if (!at.after(now)) at.add(Calendar.DAY_OF_MONTH, 1)
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(at.time)
    }

    override fun <D : AlarmTimerBean> addNewTimerSuccess(data: D) {
        showLoding.toMutable().value = false
        finishActivity.toMutable().value = true
    }

    override fun <D : AlarmTimerBean> bleAddNewTimerSuccess(data: D) {}

    override fun <D : AlarmTimerBean> updateSuccess(data: D) {
        showLoding.toMutable().value = false
        finishActivity.toMutable().value = true
    }

    override fun <D : AlarmTimerBean> bleUpdateSuccess(data: D) {}

    override fun supportTimerNotice(isSupport: Boolean) {
        isSupporPush.toMutable().value = isSupport
    }

    override fun error(code: String?, detail: String?) {
        showLoding.toMutable().value = false
        showErrorTip.toMutable().value = Result<Any>(code, detail)
    }

    override fun deviceError(
        code: Int,
        msg: String?,
        action: BleAlarmAction,
        devId: String?,
        alarmTimerBean: AlarmTimerBean?
    ) {
        showLoding.toMutable().value = false
    }

    override fun deviceOffline() {
        showLoding.toMutable().value = false
    }

    override fun onCleared() {
        timerUS?.onDestroy()
    }
}
