package com.calverex.smart.message.base.activity.remind.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The subscribe dialog's choice, handed to its page: subscribe to the service, or leave the page. */
class SubscribeServiceViewModel : ViewModel() {
    private val _subscribe = MutableLiveData<Boolean>()

    /** True to subscribe, false to leave. */
    val subscribe: LiveData<Boolean> get() = _subscribe

    fun openServer() {
        _subscribe.value = true
    }

    fun finish() {
        _subscribe.value = false
    }
}
