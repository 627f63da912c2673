/*
 * Lets the user pick other manual or automation scenes as linkage actions of the scene being
 * edited, then writes that choice back. loadNormalList chooses a local or a remote loader by scene
 * type. Each loader reads the edited scene and marks the listed scenes that its ruleTrigger,
 * ruleEnable or ruleDisable actions already target. It then publishes the rows through linkageList
 * and applies any preselection passed as a JSON array of SceneAction. updateLinkageList toggles
 * single rows from the UI. saveLinkageAction merges the checked rows into the scene's actions,
 * stores them and reports the checked rows as JSON to the router callbacks, but only after a
 * loader has set editScene.
 */
package com.calverex.smart.scene.action.linkage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.calverex.scene.core.protocol.b.usualimpl.LinkageRuleActionBuilder
import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.sceneTypeArray
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.pedestal.utils.SceneBuildUtil
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects local and remote list loaders for both scene types, plus the use cases that read
 * the edited scene and store its action list.
 */
@HiltViewModel
class ChooseLinkageViewModel @Inject constructor(
    private val loadNormalManualListUseCase: LoadNormalManualListUseCase,
    private val loadNormalAutomationListUseCase: LoadNormalAutomationListUseCase,
    private val loadNormalManualListUseCaseFromRemote: LoadNormalManualListUseCaseFromRemote,
    private val loadNormalAutomationListUseCaseFromRemote: LoadNormalAutomationListUseCaseFromRemote,
    private val updateEditActionListUseCase: UpdateEditActionListUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase
) : ViewModel() {

    /**
     * Holds the scene last emitted by loadEditSceneUseCase; it stays null until a loader has run,
     * and saveLinkageAction does nothing while it is null.
     */
    private var editScene: NormalScene? = null

    /**
     * Every update builds a new list and assigns it, so collectors of linkageList see each change
     * as a fresh value.
     */
    private val _linkageList = MutableStateFlow<List<ChooseLinkageData>>(emptyList())

    val linkageList: StateFlow<List<ChooseLinkageData>> = _linkageList

    /**
     * Builds one row from a scene: checked and switch default to false, and containGeo comes from
     * MapUtil checking the scene's conditions.
     */
    private fun NormalScene.mapToChooseLinkage(
        checked: Boolean = false, switch: Boolean = false
    ): ChooseLinkageData {
        return ChooseLinkageData(
            this.displayColor, id, name, checked, switch, this.sceneType(),
            MapUtil.isContainGeoFencing(this.conditions)
        )
    }

    /**
     * Forces rows to checked = true rather than toggling them; ids with no matching row are
     * ignored. The loaders always pass a non-null flag, so the row's switch is overwritten. For
     * example, ("a", false) turns row "a" into checked = true, switch = false even if it was
     * switched on.
     */
    private fun updateCheckedList(checkList: List<Pair<String, Boolean?>>) {
        val list = _linkageList.value.toMutableList()
        checkList.forEach { (id, switch) ->
            list.firstOrNull { it.linkageId == id }?.let { item ->
                val indexOf = list.indexOf(item)
                list[indexOf] = ChooseLinkageData(
                    item.linkageColor,
                    item.linkageId,
                    item.linkageName,
                    true,
                    switch ?: item.switch,
                    item.sceneType,
                    item.containGeo
                )
            }
        }
        // Publishes once after all pairs are applied, so collectors see one change per
        // preselection.
        _linkageList.value = list.toList()
    }

    /**
     * Called for a single row: flips checked and keeps the old switch when switch is null. For
     * example, row "b" with checked = false, switch = true becomes checked = true, switch = true.
     * An unknown id leaves the list untouched and emits nothing.
     */
    fun updateLinkageList(linkageId: String, switch: Boolean? = null) {
        val list = _linkageList.value.toMutableList()
        list.firstOrNull { it.linkageId == linkageId }?.let { item ->
            val indexOf = list.indexOf(item)
            list[indexOf] = ChooseLinkageData(
                item.linkageColor,
                item.linkageId,
                item.linkageName,
                !item.checked,
                switch ?: item.switch,
                item.sceneType,
                item.containGeo
            )
            _linkageList.value = list.toList()
        }
    }

    /**
     * Nested collection: each edit-scene emission starts a new collection of the automation list,
     * and each list emission rebuilds every row from the scene's actions, then reapplies the
     * preselection.
     */
    private fun loadNormalAutomationList(checkedListString: String? = null) {
        viewModelScope.launch {
            loadEditSceneUseCase.invoke(Unit).collect { sceneRes ->
                editScene = sceneRes.getData()
                // Both id lists are null when there is no scene or it has no actions; the elvis
                // fallbacks then leave every row unchecked and switched off.
                val disableIds =
                    editScene?.actions?.filter { it.actionExecutor == "ruleDisable" }
                        ?.map { it.entityId }
                val enableIds =
                    editScene?.actions?.filter { it.actionExecutor == "ruleEnable" }
                        ?.map { it.entityId }
                loadNormalAutomationListUseCase.invoke(RelationUtil.relationIdLong).collect { res ->
                    val list = res.getData()?.map {
                        val isEnable = enableIds?.contains(it.id) ?: false
                        val isDisable = disableIds?.contains(it.id) ?: false
                        // A scene whose id appears under ruleDisable becomes checked = true,
                        // switch = false; under ruleEnable it becomes checked = true, switch =
                        // true; otherwise both stay false.
                        it.mapToChooseLinkage(isDisable || isEnable, isEnable)
                    } ?: emptyList()
                    // Emitted before the preselection so that updateCheckedList, which reads
                    // _linkageList.value, works on the rows just built.
                    _linkageList.emit(list)
                    // Each preselected action becomes a pair of its entity id and whether its
                    // executor is ruleEnable; a malformed string makes parseArray throw inside
                    // this coroutine.
                    if (checkedListString != null) {
                        updateCheckedList(
                            JSON.parseArray(checkedListString, SceneAction::class.java).map {
                                Pair(it.entityId, it.actionExecutor == "ruleEnable")
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Same marking as the local automation loader, but the remote use case is called once per
     * edit-scene emission and its result is used directly instead of being collected.
     */
    private fun loadNormalAutomationListFromRemote(checkedListString: String? = null) {
        viewModelScope.launch {
            loadEditSceneUseCase.invoke(Unit).collect { sceneRes ->
                editScene = sceneRes.getData()
                val disableIds =
                    editScene?.actions?.filter { it.actionExecutor == "ruleDisable" }
                        ?.map { it.entityId }
                val enableIds =
                    editScene?.actions?.filter { it.actionExecutor == "ruleEnable" }
                        ?.map { it.entityId }
                val res = loadNormalAutomationListUseCaseFromRemote.invoke(RelationUtil.relationIdLong)
                val list = res.getData()?.map {
                    val isEnable = enableIds?.contains(it.id) ?: false
                    val isDisable = disableIds?.contains(it.id) ?: false
                    it.mapToChooseLinkage(isDisable || isEnable, isEnable)
                } ?: emptyList()
                _linkageList.emit(list)
                if (checkedListString != null) {
                    updateCheckedList(
                        JSON.parseArray(checkedListString, SceneAction::class.java).map {
                            Pair(it.entityId, it.actionExecutor == "ruleEnable")
                        }
                    )
                }
            }
        }
    }

    /**
     * Public entry point: when the flag read from sceneBizService is true, the remote loaders are
     * used, otherwise the local ones. Scene types other than automation and manual load nothing.
     * Each loader launches its own coroutine, so this one finishes right after dispatching.
     */
    fun loadNormalList(sceneType: SceneType, checkedListString: String? = null) {
        viewModelScope.launch {
            val isOpenCDN = sceneBizService?.init?.get() == true
            when (sceneType) {
                SceneType.SCENE_TYPE_AUTOMATION -> {
                    if (isOpenCDN) {
                        loadNormalAutomationListFromRemote(checkedListString)
                    } else {
                        loadNormalAutomationList(checkedListString)
                    }
                }
                SceneType.SCENE_TYPE_MANUAL -> {
                    if (isOpenCDN) {
                        loadNormalManualListFromRemote(checkedListString)
                    } else {
                        loadNormalManualList(checkedListString)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Manual rows are checked when the edited scene has a ruleTrigger action for their id; their
     * switch is left false by the mapper.
     */
    private fun loadNormalManualList(checkedListString: String? = null) {
        viewModelScope.launch {
            loadEditSceneUseCase.invoke(Unit).collect { sceneRes ->
                editScene = sceneRes.getData()
                val sceneIds = editScene?.actions?.filter {
                    it.actionExecutor == "ruleTrigger"
                }?.map { it.entityId }
                loadNormalManualListUseCase.invoke(RelationUtil.relationIdLong).collect { res ->
                    val list = res.getData()?.map {
                        it.mapToChooseLinkage(sceneIds?.contains(it.id) ?: false)
                    } ?: emptyList()
                    _linkageList.emit(list)
                    if (checkedListString != null) {
                        updateCheckedList(
                            JSON.parseArray(checkedListString, SceneAction::class.java).map {
                                Pair(it.entityId, it.actionExecutor == "ruleEnable")
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Remote counterpart of loadNormalManualList, with one direct call per edit-scene emission
     * instead of a collected flow.
     */
    private fun loadNormalManualListFromRemote(checkedListString: String? = null) {
        viewModelScope.launch {
            loadEditSceneUseCase.invoke(Unit).collect { sceneRes ->
                editScene = sceneRes.getData()
                val sceneIds = editScene?.actions?.filter {
                    it.actionExecutor == "ruleTrigger"
                }?.map { it.entityId }
                val res = loadNormalManualListUseCaseFromRemote.invoke(RelationUtil.relationIdLong)
                val list = res.getData()?.map {
                    it.mapToChooseLinkage(sceneIds?.contains(it.id) ?: false)
                } ?: emptyList()
                _linkageList.emit(list)
                if (checkedListString != null) {
                    updateCheckedList(
                        JSON.parseArray(checkedListString, SceneAction::class.java).map {
                            Pair(it.entityId, it.actionExecutor == "ruleEnable")
                        }
                    )
                }
            }
        }
    }

    /**
     * 反写保存接口
     */
    fun saveLinkageAction() {
        // Runs in three steps: merge the checked rows into a copy of the scene's actions, drop
        // linkage actions whose rows are unchecked, then store the list and notify the router
        // services.
        viewModelScope.launch {
            val editSceneNotNull = editScene ?: return@launch
            // Works on a new ArrayList so edits here don't touch the scene's own actions list
            // before the use case stores the result.
            val actionList =
                if (editSceneNotNull.actions == null) ArrayList() else ArrayList(editSceneNotNull.actions)
            _linkageList.value.filter { it.checked }.forEach { data ->
                val actionExecutor = when (data.sceneType) {
                    SceneType.SCENE_TYPE_AUTOMATION -> {
                        if (data.switch) "ruleEnable" else "ruleDisable"
                    }
                    SceneType.SCENE_TYPE_MANUAL -> "ruleTrigger"
                    else -> return@forEach
                }

                // Manual rows add a new linkage action only when no action has the same executor
                // and entity id, so saving twice does not duplicate triggers.
                if (data.sceneType == SceneType.SCENE_TYPE_MANUAL) {
                    val manualData = actionList.firstOrNull {
                        it.actionExecutor == actionExecutor && it.entityId == data.linkageId
                    }
                    if (manualData == null) {
                        val action = SceneAction(
                            SceneBuildUtil.buildAction(
                                "linkage", LinkageRuleActionBuilder(data.linkageId, actionExecutor)
                            )
                        )
                        action.entityName = data.linkageName
                        actionList.add(action)
                    }
                } else if (data.sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                    // Automation rows rewrite every existing action on the same entity id,
                    // whatever its executor. For example, a stored ruleEnable for "a" becomes
                    // ruleDisable once row "a" is switched off. A new action is appended only when
                    // none matched.
                    var hasChange = false
                    actionList.forEachIndexed { index, it ->
                        if (it.entityId == data.linkageId) {
                            val action = SceneAction(it)
                            action.actionExecutor = actionExecutor
                            actionList[index] = action
                            hasChange = true
                        }
                    }

                    if (!hasChange) {
                        val action = SceneAction(
                            SceneBuildUtil.buildAction(
                                "linkage", LinkageRuleActionBuilder(data.linkageId, actionExecutor)
                            )
                        )
                        action.entityName = data.linkageName
                        actionList.add(action)
                    }
                }
            }
            // Unchecking a row removes its action only here, because the merge loop above only
            // adds or rewrites. Actions whose entity has no row in the list survive untouched.
            val tempActionList = ArrayList<SceneAction>()
            actionList.forEach {
                if (!sceneTypeArray.contains(it.actionExecutor)) {
                    tempActionList.add(it)
                    return@forEach
                }
                // Linkage actions are kept unless their linkage is listed and unchecked
                val linkage = _linkageList.value.firstOrNull { linkage -> linkage.linkageId == it.entityId }
                if (linkage == null || linkage.checked) {
                    tempActionList.add(it)
                }
            }
            // Stores the filtered list as the edited scene's actions.
            updateEditActionListUseCase.invoke(tempActionList)

            // The callback payload is built from the checked rows alone, as fresh actions carrying
            // only id, name and executor, not from the merged action list.
            val resultList = _linkageList.value.filter { it.checked }.map {
                val actionExecutor = when (it.sceneType) {
                    SceneType.SCENE_TYPE_AUTOMATION ->
                        if (it.switch) "ruleEnable"
                        else "ruleDisable"
                    SceneType.SCENE_TYPE_MANUAL -> "ruleTrigger"
                }
                SceneAction().apply {
                    entityId = it.linkageId
                    entityName = it.linkageName
                    this.actionExecutor = actionExecutor
                }
            }
            // The same JSON goes to both router services under both the create and the edit key; a
            // service that is null is skipped by the safe call.
            val result = JSON.toJSONString(resultList)
            AfterMarketUtils.logWithTag("ChooseLinkageViewModel RnRouterService callbackSuccess: ", result, "EditScene")
            MicroServiceUtil.rnRouterService?.callbackSuccess("key_create_action_router", result)
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess("key_create_action_router", result)
            MicroServiceUtil.rnRouterService?.callbackSuccess("key_edit_action_router", result)
            MicroServiceUtil.sceneRnRouterService?.callbackSuccess("key_edit_action_router", result)
        }
    }

    /**
     * Created on first access, which is the first loadNormalList call; when it is null the flag
     * reads false and the local loaders are used.
     */
    private val sceneBizService: IThingSceneBusinessService? by lazy {
        createSceneBizService()
    }

}
