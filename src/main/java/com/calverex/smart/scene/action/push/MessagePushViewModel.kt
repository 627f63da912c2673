package com.calverex.smart.scene.action.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.extensions.pushMap
import com.calverex.smart.scene.business.extensions.reversePushMap
import com.calverex.smart.scene.core.domain.action.LoadMobilePushUseCase
import com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase
import com.calverex.smart.scene.core.domain.action.LoadPushListUseCase
import com.calverex.smart.scene.core.domain.action.LoadSmsPushUseCase
import com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The notice ways of a scene action: the in-app message first, then the SMS and phone-call
 * services the cloud offers, each with the notices left, the package text and the members
 * called. The page ticks and unticks ways here; the chosen ones are saved as the edited scene's
 * actions.
 */
@HiltViewModel
class MessagePushViewModel @Inject constructor(
    private val loadPushListUseCase: LoadPushListUseCase,
    private val updateEditActionUseCase: UpdateEditActionUseCase,
    private val loadMobilePushUseCase: LoadMobilePushUseCase,
    private val loadSmsPushUseCase: LoadSmsPushUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadMobileStatusUseCase: LoadMobileStatusUseCase,
    private val loadSmsStatusUseCase: LoadSmsStatusUseCase
) : ViewModel() {

    private val _pushList = MutableStateFlow<List<PushItemData>>(emptyList())

    /** The notice ways shown, empty until the list is loaded. */
    val pushList: StateFlow<List<PushItemData>> = _pushList

    /**
     * Loads the notice ways; pushChecked holds the executors of the ways already chosen
     * (appPushTrigger, smsSend, mobileVoiceSend), which start ticked. Without it, the ways the
     * edited scene already notifies by start ticked once that scene is known.
     */
    fun loadPushList(pushChecked: Array<String>?) {
        if (pushChecked == null) {
            viewModelScope.launch {
                val scene = loadEditSceneUseCase(Unit).first().getData() ?: return@launch
                val inScene = scene.actions.orEmpty().mapNotNull { pushMap[it?.actionExecutor] }
                if (inScene.isNotEmpty()) {
                    pushChecked(inScene)
                }
            }
        }
        viewModelScope.launch {
            val checkedTypes = pushChecked?.mapNotNull { pushMap[it] } ?: sceneChecked
            val list = loadPushListUseCase(Unit).getData() ?: return@launch
            _pushList.value = list.map { item ->
                val checked = item.pushType in checkedTypes
                when (item.pushType) {
                    PushType.PUSH_TYPE_MESSAGE -> item.copy(checked = checked)
                    else -> {
                        val key = reversePushMap[item.pushType]
                        val status = if (item.pushType == PushType.PUSH_TYPE_MOBILE) {
                            loadMobilePushUseCase(key).getData()
                        } else {
                            loadSmsPushUseCase(key).getData()
                        }
                        if (status == null) {
                            item.copy(checked = checked)
                        } else {
                            item.copy(
                                checked = checked,
                                lastTimes = status.first,
                                unableTip = status.second,
                                contacts = status.third
                            )
                        }
                    }
                }
            }.map { if (pushChecked == null && it.pushType in sceneChecked) it.copy(checked = true) else it }
        }
    }

    private var sceneChecked: List<PushType> = emptyList()

    /** Ticks the ways the edited scene notifies by, now and when the list arrives later. */
    private fun pushChecked(types: List<PushType>) {
        sceneChecked = types
        _pushList.value = _pushList.value.map { if (it.pushType in types) it.copy(checked = true) else it }
    }

    /** Flips the ticked state of the given ways. */
    fun updatePushList(types: List<PushType>) {
        _pushList.value = _pushList.value.map {
            if (it.pushType in types) it.copy(checked = !it.checked) else it
        }
    }

    /** Reloads the notices left of a paid way, after its shop page returns. */
    fun loadServiceStatus(pushType: PushType) {
        viewModelScope.launch {
            val leftTime = when (pushType) {
                PushType.PUSH_TYPE_MOBILE -> loadMobileStatusUseCase(Unit).getData()
                PushType.PUSH_TYPE_SMS -> loadSmsStatusUseCase(Unit).getData()
                else -> null
            } ?: return@launch
            _pushList.value = _pushList.value.map {
                if (it.pushType == pushType) {
                    it.copy(lastTimes = leftTime.remainingTimes, unableTip = leftTime.packageDesc)
                } else {
                    it
                }
            }
        }
    }

    /** The shop page of a paid way, empty when the cloud offers none. */
    fun getPushUrl(pushType: PushType): String =
        _pushList.value.firstOrNull { it.pushType == pushType }?.shopUrl.orEmpty()

    /**
     * Saves the chosen notice actions into the scene being edited: appended at the end (index -1),
     * where they take the place of the notice actions the scene had.
     */
    fun savePushAction(actions: List<SceneAction>) {
        viewModelScope.launch {
            updateEditActionUseCase(Pair(actions, -1))
        }
    }
}
