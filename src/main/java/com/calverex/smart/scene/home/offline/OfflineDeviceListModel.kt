package com.calverex.smart.scene.home.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.home.LoadOfflineDeviceUserCase
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.sdk.bean.DeviceBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The offline devices of one scene of the current home, for the dialog that asks whether to go on.
 */
@HiltViewModel
class OfflineDeviceListModel @Inject constructor(
    private val offlineDeviceUserCase: LoadOfflineDeviceUserCase,
) : ViewModel() {

    private val _offlineDevices = MutableStateFlow<List<DeviceBean>>(emptyList())
    val offlineDevices: StateFlow<List<DeviceBean>> = _offlineDevices

    fun loadOfflineDevices(sceneId: String) {
        viewModelScope.launch {
            _offlineDevices.value =
                offlineDeviceUserCase(RelationUtil.getRealRelationId() to sceneId).getData() ?: emptyList()
        }
    }
}
