/*
 * Backs a timer list screen. initData stores the device, gateway, repeat mode, data point list and
 * use case, and list and status requests then go to that use case. Its callbacks come back here to
 * publish results through LiveData. Requests that start work set showLoading to true, and the
 * success and error callbacks here set it back to false. getAlarmTimerWrapperBean packages a new
 * or existing timer together with the stored context.
 */
package com.calverex.smart.timer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.mvp.bean.Result
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.ui.adapter.TimerListAdapter
import com.calverex.smart.timer.ui.util.toMutable
import com.calverex.smart.timer.usecase.api.ITimerUseCase
import com.calverex.stencil.bean.AlarmDpBean
import com.calverex.stencil.bean.AlarmTimerWrapperBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class TimerViewModel : ViewModel(), ITimerUseCase.ICallback,TimerListAdapter.OnModifyTimerListener {
    @JvmField
    val listData: LiveData<List<AlarmTimerBean?>?> = MutableLiveData<List<AlarmTimerBean?>?>()
    @JvmField
    val showLoading: LiveData<Boolean> = MutableLiveData<Boolean>()
    @JvmField
    val showErrorTip: LiveData<Result<Any>> = MutableLiveData<Result<Any>>()

    @JvmField
    var updateListSwitch: LiveData<String> = MutableLiveData<String>()
    @JvmField
    var deleteTimer: LiveData<String> = MutableLiveData<String>()

    /**
     * Null until initData runs, so any use case call before that is silently skipped.
     */
    @JvmField
    var timerUS: ITimerUseCase? = null
    @JvmField
    var mDevId: String = ""
    @JvmField
    var mGwid: String = ""
    @JvmField
    var mRepeatMode: Int = 0
    @JvmField
    var mTaskName: String = ""
    @JvmField
    var mAlarmDpBeanList: List<AlarmDpBean>? = null

    /**
     * Replaces the whole list at once and ends the loading state.
     */
    override fun <D : AlarmTimerBean> newList(list: List<D>) {
        showLoading.toMutable().value = false
        listData.toMutable().value = list
    }

    /**
     * Each id is set in turn, so an active observer receives one value per deleted timer.
     */
    override fun deleteSuccess(groupId: List<String>) {
        showLoading.toMutable().value = false
        groupId.forEach {
            // 将删除成功的却是更新一下
            deleteTimer.toMutable().value = it
        }
    }

    override fun updateStatusSuccess(groupId: List<String>) {
        showLoading.toMutable().value = false
        groupId.forEach {
            updateListSwitch.toMutable().value = it
        }
    }

    override fun bleDeleteSuccess(groupId: List<String>) {}

    override fun bleUpdateStatusSuccess(groupId: List<String>) {}

    override fun getGroupBean(id: Long): GroupBean? {
        return timerUS?.getGropBean(id)
    }

    override fun error(code: String?, detail: String) {
        showLoading.toMutable().value = false
        showErrorTip.toMutable().value = Result<Any>(code, detail)
    }

    override fun deviceError(code: Int, msg: String?) {}

    override fun deviceOffline(){}

    override fun syncBleDataComplete() {}

    open fun getInfo() {
        showLoading.toMutable().value = true
        timerUS?.refreshList(mGwid)
    }

    /**
     * alarmDpBeanList must not be null, since the loop dereferences it; each bean's realSelected
     * starts as a copy of its selected flag.
     */
    open fun initData(
        id: String,
        gwid: String,
        repeatMode: Int,
        taskName: String?,
        alarmDpBeanList: List<AlarmDpBean>?,
        usecase: ITimerUseCase
    ) {
        mDevId = id
        mGwid = gwid
        timerUS = usecase
        mRepeatMode = repeatMode
        mTaskName = taskName ?: ""
        mAlarmDpBeanList = alarmDpBeanList
        for (bean in alarmDpBeanList!!) {
            bean.realSelected=bean.selected
        }
    }

    /**
     * Any nonzero status opens the timer and zero closes it; for example, status 1 sends OPEN.
     */
    open fun updateTimerStatus(id: String, status: Int) {
        showLoading.toMutable().value = true
        var enum = TimerUpdateEnum.CLOSE
        if (status != 0) {
            enum = TimerUpdateEnum.OPEN
        }
        timerUS?.updateSingleTimerStatus(mDevId, id, enum)
    }

    /**
     * Current local time in 24-hour form such as "07:05", with the US locale keeping the digits
     * ASCII.
     */
    private val nowTime: String
        get() {
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
            return simpleDateFormat.format(Date())
        }

    /**
     * A null bean yields mode 0 with a fresh timer set to now in the default time zone, and an
     * existing bean yields mode 1. Repeat mode 1 forces loops to "0000000" and mode 2 to
     * "1111111". Any other value keeps the bean's own loops. An existing bean is changed in place.
     */
    open fun getAlarmTimerWrapperBean(alarmTimerBean: AlarmTimerBean?): AlarmTimerWrapperBean {
        val alarmTimerWrapperBean = AlarmTimerWrapperBean()
        var bean = alarmTimerBean
        if (bean == null) {
            alarmTimerWrapperBean.setMode(0)
            bean = AlarmTimerBean()
            bean.setTime(nowTime)
            bean.setTimezoneId(TimeZone.getDefault().id)
            alarmTimerWrapperBean.setAlarmTimerBean(bean)
        } else {
            alarmTimerWrapperBean.setMode(1)
            alarmTimerWrapperBean.setAlarmTimerBean(bean)
        }

        val repeatMode = mRepeatMode
        if (repeatMode == 1) {//单次
            val isUnRepeat = "0000000"
            alarmTimerWrapperBean.getAlarmTimerBean().setLoops(isUnRepeat)
        } else if (repeatMode == 2) {//重复
            val isUnRepeat = "1111111"
            alarmTimerWrapperBean.getAlarmTimerBean().setLoops(isUnRepeat)
        }
        alarmTimerWrapperBean.setGwId(mGwid)
        alarmTimerWrapperBean.setDevId(mDevId)
        alarmTimerWrapperBean.setAlarmDpBeanList(mAlarmDpBeanList)
        return alarmTimerWrapperBean
    }


    override fun getSchema(id: String): Map<String?, SchemaBean?>? {
        return if (timerUS != null) {
            timerUS!!.getSchema(id)
        } else null
    }

    open  fun deleteTimer(bean: AlarmTimerBean) {
        showLoading.toMutable().value = true
        timerUS?.deleteSingleTimer(mDevId, bean.groupId)
    }

    /**
     * Ignored when the bean or its groupId is null.
     */
    override fun modifyTimer(alarmTimerBean: AlarmTimerBean?, status: Int) {
        if(null!=alarmTimerBean && null!=alarmTimerBean.getGroupId()){
            updateTimerStatus(alarmTimerBean.groupId,status)
        }
    }

}
