package com.calverex.smart.message.base.activity.remind.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService
import com.calverex.smart.message.base.activity.remind.repository.AlarmRemindRepository
import com.calverex.smart.message.base.activity.remind.usecase.ServerStatus
import com.calverex.smart.message.base.activity.remind.usecase.ServerType
import com.calverex.smart.message.base.activity.remind.usecase.WarnDeviceUsecase
import com.calverex.smart.message.base.activity.remind.usecase.base.ErrorException
import com.calverex.smart.message.base.activity.remind.usecase.base.Result
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.personal.message.core.bean.WarnNoticeExpr
import kotlinx.coroutines.launch

/**
 * The phone and SMS alarm services of the current home: the service's state, the devices it covers
 * (a page at a time) and, per device, which of its alarms it reminds of.
 */
class AlarmRemindViewModel(
    private val repo: AlarmRemindRepository,
    private val usecase: WarnDeviceUsecase
) : ViewModel() {

    private val _errorTipLiveData = MutableLiveData<Pair<String?, String?>>()
    val errorTipLiveData: LiveData<Pair<String?, String?>> get() = _errorTipLiveData

    private val _deviceConfigList = MutableLiveData<ArrayList<WarnDeviceConfig>>()
    val deviceConfigList: LiveData<ArrayList<WarnDeviceConfig>> get() = _deviceConfigList

    private val _saveDeviceConfigError = MutableLiveData<String>()
    val saveDeviceConfigError: LiveData<String> get() = _saveDeviceConfigError

    /** The number of alarms now reminded of, once saved. */
    private val _saveDeviceConfigSuccess = MutableLiveData<Int>()
    val saveDeviceConfigSuccess: LiveData<Int> get() = _saveDeviceConfigSuccess

    private val _serverStatus = MutableLiveData<ServerStatus>()
    val serverStatus: LiveData<ServerStatus> get() = _serverStatus

    /** The devices loaded so far, all pages together. */
    private val _warnDevices = MutableLiveData<List<WarnDeviceBean.WarnDevice>>()
    val warnDevices: LiveData<List<WarnDeviceBean.WarnDevice>> get() = _warnDevices
    private var nextPage = 1
    var hasMoreDevices = true
        private set

    private fun gid(): String {
        val family = MicroContext.findServiceByInterface<AbsBizBundleFamilyService>(AbsBizBundleFamilyService::class.java.name)
        return (family?.currentHomeId ?: 0L).toString()
    }

    private fun error(e: ErrorException) = _errorTipLiveData.postValue(Pair(e.errorCode, e.errorMsg))

    fun getDeviceConfigList(deviceId: String, serverType: ServerType) {
        viewModelScope.launch {
            when (val result = usecase.getWarnDeviceConfig(gid(), serverType, deviceId)) {
                is Result.Success -> _deviceConfigList.postValue(result.data ?: arrayListOf())
                is Result.Error -> error(result.exception)
                else -> {}
            }
        }
    }

    fun updateDeviceConfigList(deviceId: String, serverType: ServerType, list: List<WarnDeviceConfig>) {
        val selected = list.filter { it.isSelected }
        val expr = WarnNoticeExpr(gid(), serverType.value, deviceId, selected.joinToString(",") { it.id })
        viewModelScope.launch {
            when (val result = usecase.updateWarnDeviceConfig(expr)) {
                is Result.Success -> _saveDeviceConfigSuccess.postValue(selected.size)
                is Result.Error -> _saveDeviceConfigError.postValue(result.exception.errorMsg ?: "")
                else -> {}
            }
        }
    }

    /** The mini app that sells the service, by its code. */
    private val _payCode = MutableLiveData<String>()
    val payCode: LiveData<String> get() = _payCode

    fun requestPayCode(serverType: ServerType) {
        viewModelScope.launch {
            try {
                _payCode.postValue(repo.getAlarmMiniAppCode(gid(), serverType.value))
            } catch (e: ErrorException) {
                error(e)
            }
        }
    }

    /** The service's state; SMS asks with its notification type, phone with none. */
    fun requestServerStatus(serverType: ServerType) {
        viewModelScope.launch {
            try {
                val count = if (serverType == ServerType.SMS) repo.getAlarmSMSTimesCount(serverType.value)
                else repo.getAlarmPhoneTimesCount()
                _serverStatus.postValue(ServerStatus.of(count))
            } catch (e: ErrorException) {
                error(e)
            }
        }
    }

    /** The first page again when [first], else the page after the last one loaded. */
    fun loadWarnDevices(serverType: ServerType, first: Boolean) {
        if (first) nextPage = 1
        val page = nextPage
        viewModelScope.launch {
            when (val result = usecase.getWarnDeviceList(gid(), serverType, page)) {
                is Result.Success -> {
                    val devices = result.data?.list.orEmpty()
                    hasMoreDevices = result.data?.isHasMore == true
                    nextPage = page + 1
                    _warnDevices.postValue(if (page == 1) devices else _warnDevices.value.orEmpty() + devices)
                }
                is Result.Error -> error(result.exception)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        usecase.onDestroy()
    }

    companion object {
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repo = AlarmRemindRepository()
                return AlarmRemindViewModel(repo, WarnDeviceUsecase(repo)) as T
            }
        }
    }
}
