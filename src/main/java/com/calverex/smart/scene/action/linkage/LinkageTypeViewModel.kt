package com.calverex.smart.scene.action.linkage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.business.aircraft.SceneActionExtPlugUtil
import com.calverex.smart.scene.core.domain.action.LoadLinkLightSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.edit.plug.api.action.bean.ActionLinkeageBean
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.repository.util.RelationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The kinds of "run a smart" action the edited scene can take: run a tap-to-run scene (only an
 * automation may; a tap-to-run scene can't run another), enable or disable an automation, run a
 * light scene when the home has any, then the kinds plug-ins add.
 */
@HiltViewModel
class LinkageTypeViewModel @Inject constructor(
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadLinkLightSceneUseCase: LoadLinkLightSceneUseCase
) : ViewModel() {

    private val _linkageTypeList = MutableStateFlow<List<ActionLinkeageBean>?>(null)

    /** The kinds, null until loaded. */
    val linkageTypeList: StateFlow<List<ActionLinkeageBean>?> = _linkageTypeList

    /**
     * The edited scene's action count each time it changes after the screen opened: an action
     * chosen on a page this screen led to (a light scene's mini app) was added.
     */
    val sceneDetailChangeFlow: Flow<Int> = loadEditSceneUseCase(Unit)
        .map { it.getData()?.actions?.size ?: 0 }
        .distinctUntilChanged()
        .drop(1)

    private var isAutomation = false
    private var lightSceneCount = 0

    init {
        viewModelScope.launch {
            lightSceneCount = loadLinkLightSceneUseCase(RelationUtil.relationId).getData()?.size ?: 0
            publish()
        }
        // The edited scene may come later (or never, when RN opened the screen): until it does,
        // running a tap-to-run scene stays off.
        viewModelScope.launch {
            loadEditSceneUseCase(Unit).collect {
                val automation = it.getData()?.sceneType() == SceneType.SCENE_TYPE_AUTOMATION
                if (automation != isAutomation || _linkageTypeList.value == null) {
                    isAutomation = automation
                    publish()
                }
            }
        }
    }

    private suspend fun publish() {
        val context = MicroContext.getApplication()
        val list = mutableListOf(
            ActionLinkeageBean(context.getString(R.string.scene_execute_manual), 0, isAutomation, "ruleTrigger"),
            ActionLinkeageBean(context.getString(R.string.scene_linkage_switch_automation), 0, true, "ruleEnable")
        )
        if (lightSceneCount > 0) {
            list.add(
                ActionLinkeageBean(context.getString(R.string.scene_linkage_light_scene), lightSceneCount, true, "ruleLightTrigger")
            )
        }
        _linkageTypeList.value =
            SceneActionExtPlugUtil.mActionLinkageListContainer?.getActionLinkedList(list) ?: list
    }
}
