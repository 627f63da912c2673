/*
 * Holds the reminder-settings screen state and routes each request through RepeatRemindUsecase,
 * launching the server calls in viewModelScope. Results reach the UI only through three LiveData
 * streams, which are posted from coroutines. Error results push an error code and message pair to
 * errorTipLiveData. The use case is released in onCleared.
 */
package com.calverex.smart.message.base.activity.remind.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calverex.smart.message.base.activity.remind.repository.RepeatRemindRepository
import com.calverex.smart.message.base.activity.remind.usecase.RepeatRemindUsecase
import com.calverex.smart.message.base.activity.remind.usecase.base.Result
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.MenuBean
import kotlinx.coroutines.launch

/**
 * Built through Factory below, so each instance owns its own use case and repository.
 */
class RepeatRemindViewModel(private val repeatRemindUsecase: RepeatRemindUsecase) : ViewModel() {

    val errorTipLiveData: LiveData<Pair<String?, String?>>
        get() = _errorTipLiveData
    private val _errorTipLiveData = MutableLiveData<Pair<String?, String?>>()

    val remindUpdateLiveData: LiveData<Boolean>
        get() = _remindUpdateLiveData
    private val _remindUpdateLiveData = MutableLiveData<Boolean>()

    val noRepeatRemindLiveData: LiveData<Int>
        get() = _noRepeatRemindLiveData
    private val _noRepeatRemindLiveData = MutableLiveData<Int>()


    /**
     * 更新是否打开对应消息类型的提醒开关。
     */
    fun updateRemindSwitch(pushType: PushType, check: Boolean) {
        // Returns early, with no LiveData post, when the use case reports that the value is
        // unchanged.
        if (!repeatRemindUsecase.isChange(pushType, check)) {
            //与服务端数据一样，不需要更新
            return
        }
        viewModelScope.launch {
            val result = repeatRemindUsecase.setSwitchStateByServer(pushType, check)
            // On success the local copy is written before posting, so observers that re-read local
            // data see the new state.
            if (result is Result.Success) {
                //保存至本地
                repeatRemindUsecase.updateLocalRemind(pushType, check)
                _remindUpdateLiveData.postValue(check)
            } else if (result is Result.Error) {
                _errorTipLiveData.postValue(Pair(result.exception.errorCode, result.exception.errorMsg))
                // Posting the opposite of the requested value lets the UI roll its switch back,
                // e.g. check=true becomes false.
                _remindUpdateLiveData.postValue(!check)
            }
        }
    }

    /**
     * 获取对应消息类型的不重复提醒时长。
     */
    fun getNonRepeatRemindMinute(pushType: PushType) {
        viewModelScope.launch {
            val result = repeatRemindUsecase.getNonRepeatRemindMinute(pushType)
            // Errors and null data post nothing, so observers keep their previous duration.
            if (result is Result.Success) {
                result.data?.let {
                    _noRepeatRemindLiveData.postValue(it.noRepeatRemindDuration)
                }
            }
        }
    }

    /**
     * 从本地数据中获取数据
     */
    fun getRemindListByLocal(minute: Int, pushType: PushType): List<MenuBean> {
        // Runs synchronously on the caller's thread, unlike the other methods.
        return repeatRemindUsecase.getRemindList(minute, pushType)
    }

    /**
     * 从服务端获取该消息类型的提醒开关值
     */
    fun getRemindSwitchByServer(pushType: PushType){
        viewModelScope.launch {
            val result = repeatRemindUsecase.getSwitchStateByServer(pushType)
            if (result is Result.Success) {
                // A null server value is stored as false, and true is posted whatever the value,
                // so here the LiveData acts as a refresh signal rather than the switch state.
                repeatRemindUsecase.updateLocalRemind(pushType, result.data ?: false)
                _remindUpdateLiveData.postValue(true)
            }
        }
    }

    fun setNonRepeatRemindMinute(pushType: PushType, noRepeatRemindDuration: Int) {
        viewModelScope.launch {
            val result = repeatRemindUsecase.setNonRepeatRemindMinute(pushType,noRepeatRemindDuration)
            if (result is Result.Success) {
                // Posts the requested duration on success rather than a value read back from the
                // server.
                _noRepeatRemindLiveData.postValue(noRepeatRemindDuration)
            } else if (result is Result.Error) {
                _errorTipLiveData.postValue(Pair(result.exception.errorCode, result.exception.errorMsg))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ties the use case's lifetime to this ViewModel.
        repeatRemindUsecase.onDestroy()
    }

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is not consulted; every call builds a new use case over a new
                // repository.
                return RepeatRemindViewModel(RepeatRemindUsecase(RepeatRemindRepository())) as T
            }
        }
    }

}
