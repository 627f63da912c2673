/*
 * Holds the request state that BaseStateActivity observes. Before publishing a finishing state, it
 * hides whichever loading view the current state opened.
 */
package com.calverex.smart.family.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calverex.smart.family.base.bean.NetRequestState
import com.calverex.smart.uispecs.component.ProgressUtils

open class BaseViewModel(currApplication: Application) : AndroidViewModel(currApplication) {

    private val _progressLiveData = MutableLiveData<NetRequestState>()
    val progressLiveData: LiveData<NetRequestState> = _progressLiveData

    fun updateEndState(state: NetRequestState) {
        // With no prior state, nothing is hidden. For example, if the current state is
        // LoadingInPage, updateEndState(Success()) hides the in-page loader and then publishes
        // Success.
        progressLiveData.value?.let {
            when (it) {
                is NetRequestState.LoadingFullPage -> {
                    ProgressUtils.hideLoadingViewFullPage()
                }

                is NetRequestState.LoadingInPage -> {
                    ProgressUtils.hideLoadingViewInPage()
                }

                else -> {
                }
            }
        }

        updateProgressState(state)
    }

    fun updateProgressState(state: NetRequestState) {
        // Assigns the value directly, so it must be called on the main thread.
        _progressLiveData.value = state
    }

}
