/*
 * Holds the scene list for a sort and manage screen and runs the reorder, delete, batch delete and
 * batch room-change requests against it. Scenes are loaded into _normalList through either the
 * local-aware or the remote use case, picked per scene type by the local linkage flag. If
 * whole-house is supported, init mirrors every list emission into choose items whose checked flags
 * come from chooseList, and hands those items to a collector. Deletes, room changes and dialog
 * requests are reported once each through conflated channels, while the sort outcome stays in a
 * StateFlow. chooseList is shared mutable state read by the init mapping, batch delete and batch
 * modify, so it must be filled before those run.
 */
package com.calverex.smart.scene.home.sort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.scene.business.api.IThingSceneBusinessService
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.extensions.isLocalAction
import com.calverex.smart.scene.business.extensions.isManual
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.getSceneType
import com.calverex.smart.scene.core.sceneType
import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase
import com.calverex.smart.scene.core.domain.device.ValidateSceneLocalParam
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote
import com.calverex.smart.scene.core.domain.DeleteSceneParam
import com.calverex.smart.scene.core.domain.home.SortSceneListUseCase
import com.calverex.smart.scene.core.domain.home.SortScenesParam
import com.calverex.smart.scene.core.domain.manage.ModifyRoomsBatchSceneUseCase
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.getSucceeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * View model injected by Hilt; every public action launches in viewModelScope, so work is
 * cancelled when the view model is cleared.
 */
@HiltViewModel
class SceneSortViewModel @Inject constructor(
    private val loadNormalManualListUseCase: LoadNormalManualListUseCase,
    private val loadNormalAutomationListUseCase: LoadNormalAutomationListUseCase,
    private val loadNormalManualListUseCaseFromRemote: LoadNormalManualListUseCaseFromRemote,
    private val loadNormalAutomationListUseCaseFromRemote: LoadNormalAutomationListUseCaseFromRemote,
    private val sortSceneListUseCase: SortSceneListUseCase,
    private val validateSceneUseCase: ValidateSceneUseCase,
    internal val deleteSceneUseCase: DeleteSceneUseCase,
    private val deleteBatchSceneUseCase: DeleteBatchSceneUseCase,
    internal val modifyRoomsBatchSceneUseCase: ModifyRoomsBatchSceneUseCase
) : ViewModel() {

    /**
     * Single source of truth for the loaded scenes: delete lookups, batch filtering and the choose
     * item mapping all read its current value.
     */
    internal val _normalList = MutableStateFlow<List<NormalScene>>(emptyList())
    val normalList: StateFlow<List<NormalScene>> = _normalList

    /**
     * Only the first element of each pair, the scene id, is read here; the list is not observable,
     * so edits reach the choose items only on the next normalList emission.
     */
    val chooseList = mutableListOf<Pair<String, String>>()

    /**
     * A conflated channel keeps only the newest size if the receiver lags, and receiveAsFlow hands
     * each value to a single collector.
     */
    internal val _chooseSize = Channel<Int>(Channel.CONFLATED)
    val chooseSize = _chooseSize.receiveAsFlow()

    /**
     * Checkbox view of normalList; it stays empty unless the whole-house branch in init is active.
     */
    internal val _normalSceneChooseItemList =
        MutableStateFlow<List<NormalSceneChooseItem>>(emptyList())
    val normalSceneChooseItemList: StateFlow<List<NormalSceneChooseItem>> =
        _normalSceneChooseItemList

    /**
     * Set only by updateNormalList and never reset here, so it records that the user reordered the
     * list at least once.
     */
    var listChanged: Boolean = false

    /**
     * Resolved on first use, which is the first loadNormalList call.
     */
    private val sceneBizService: IThingSceneBusinessService by lazy {
        MicroContext.findServiceByInterface(IThingSceneBusinessService::class.java.name)
    }

    init {
        val absWholeHouseService: AbsWholeHouseService? =
            MicroContext.findServiceByInterface(AbsWholeHouseService::class.java.name)
        // With no whole-house service, or one reporting no support, neither collector starts and
        // normalSceneChooseItemList stays empty.
        if (absWholeHouseService != null && absWholeHouseService.isSupportWholeHouse()) {
            viewModelScope.launch {
                normalList.collect { list ->
                    _normalSceneChooseItemList.emit(
                        list.map {
                            val item = NormalSceneChooseItem.empty()
                            item.id = it.id
                            item.name = it.name
                            item.iconUrl = it.coverIcon
                            // Linear scan of chooseList by id. For example, if chooseList holds
                            // ("s2", …) then scene s2 maps to checked true and scene s1 to false.
                            var sta = false
                            for (choose in chooseList) {
                                if (choose.first == it.id) {
                                    sta = true
                                    break
                                }
                            }
                            item.checked = sta
                            item
                        }
                    )
                }
            }
            // Runs in parallel with the mapping collector above and receives each new choose item
            // list, including the ones from updateNormalSceneChooseItemList.
            viewModelScope.launch {
                normalSceneChooseItemList.collect(SceneSortViewModelChooseCollector(this@SceneSortViewModel))
            }
        }
    }

    /**
     * Sync local scenes that cannot be deleted and prompt the dialog navigation confirmation
     */
    private val _navigationConfirmDialog = Channel<List<NormalScene>>(Channel.CONFLATED)
    /**
     * Receives the scenes that batchDeleteScenes leaves out of the batch request.
     */
    val navigationConfirmDialog = _navigationConfirmDialog.receiveAsFlow()

    //批量修改房间结果
    internal val _modifyRoomResult = Channel<Result<Boolean>>(Channel.CONFLATED)
    val modifyRoomResult = _modifyRoomResult.receiveAsFlow()

    //批量删除结果
    internal val _batchDeleteResult = Channel<Result<Boolean>>(Channel.CONFLATED)
    val batchDeleteResult = _batchDeleteResult.receiveAsFlow()

    // 排序动作结果
    private val _sortResult = MutableStateFlow<Result<Boolean>?>(null)
    /**
     * Null until the first sort, then Loading, then the use case result; as a StateFlow the last
     * value is replayed to new collectors.
     */
    val sortResult: StateFlow<Result<Boolean>?> = _sortResult

    // 删除结果
    internal val _deleteResult = Channel<Result<Boolean>>(Channel.CONFLATED)
    val deleteResult = _deleteResult.receiveAsFlow()

    /**
     * Triple of visible flag, action ordinal and scene name; the hide form is (false, -1, "").
     */
    private val _showZigbeeValidateDialog = Channel<Triple<Boolean, Int, String>>(Channel.CONFLATED)
    val showZigbeeValidateDialog = _showZigbeeValidateDialog.receiveAsFlow()

    /**
     * Four paths: automation or manual, each loaded locally when local linkage is supported and
     * from the remote use case otherwise.
     */
    fun loadNormalList(sceneType: SceneType) {
        viewModelScope.launch {
            if (sceneType == SceneType.SCENE_TYPE_AUTOMATION) {
                if (sceneBizService.getLocalSceneListManager().isSupportLocalLinkage) {
                    loadNormalAutomationList()
                } else {
                    loadNormalAutomationListFromRemote()
                }
            } else {
                if (sceneBizService.getLocalSceneListManager().isSupportLocalLinkage) {
                    loadNormalManualList()
                } else {
                    loadNormalManualListFromRemote()
                }
            }
        }
    }

    private fun loadNormalManualList() {
        viewModelScope.launch {
            // Takes the first emission that is not Loading and then stops collecting; if the flow
            // ends with only Loading values, the list becomes empty.
            val firstSnapshot = loadNormalManualListUseCase(
                RelationUtil.getRelationId_2()
            ).firstOrNull { it !is Result.Loading }
            _normalList.emit(firstSnapshot?.getData() ?: emptyList())
        }
    }

    private fun loadNormalManualListFromRemote() {
        viewModelScope.launch {
            // The remote use case returns a single Result; a null from getData falls back to an
            // empty list, which clears the screen.
            loadNormalManualListUseCaseFromRemote(
                RelationUtil.getRelationId_2()
            ).let { result ->
                _normalList.emit(result.getData() ?: emptyList())
            }
        }
    }


    /**
     * Same first non-Loading snapshot rule as the manual loader.
     */
    private fun loadNormalAutomationList() {
        viewModelScope.launch {
            val firstSnapshot = loadNormalAutomationListUseCase(
                RelationUtil.getRelationId_2()
            ).firstOrNull { it !is Result.Loading }
            _normalList.emit(firstSnapshot?.getData() ?: emptyList())
        }
    }

    private fun loadNormalAutomationListFromRemote() {
        viewModelScope.launch {
            loadNormalAutomationListUseCaseFromRemote(
                RelationUtil.getRelationId_2()
            ).let { result ->
                _normalList.emit(result.getData() ?: emptyList())
            }
        }
    }

    /**
     * Replaces the list locally without any request; persisting the order is left to
     * sortNormalList.
     */
    fun updateNormalList(normalList: List<NormalScene>) {
        viewModelScope.launch {
            _normalList.emit(normalList)
            listChanged = true
        }
    }

    /**
     * Only the ids are sent, in list order; reordering [A, B] to [B, A] sends ["B", "A"] for the
     * current relation id.
     */
    fun sortNormalList(normalList: List<NormalScene>) {
        viewModelScope.launch {
            _sortResult.emit(Result.Loading)
            val action = sortSceneListUseCase(
                SortScenesParam(
                    RelationUtil.getRelationId_2(),
                    normalList.map { it.id },
                )
            )
            _sortResult.emit(action)
        }
    }

    /**
     * Returns a copy with the check flag inverted for any item equal to newItem, and leaves every
     * other item unchanged.
     */
    private fun mapReplaceChooseStatus(
        ch: NormalSceneChooseItem,
        newItem: NormalSceneChooseItem
    ): NormalSceneChooseItem {
        return if (ch == newItem) {
            newItem.copy(isChecked = newItem.checked.not())
        } else {
            ch
        }
    }

    /**
     * An unknown id returns without emitting. Matching uses item equality, so every item equal to
     * the found one is flipped.
     */
    fun updateNormalSceneChooseItemList(sceneId: String) {
        viewModelScope.launch {
            val newItem = normalSceneChooseItemList.value.find { it.id == sceneId } ?: return@launch
            val newList = normalSceneChooseItemList.value
                .map { mapReplaceChooseStatus(it, newItem) }
            _normalSceneChooseItemList.emit(newList)
        }
    }

    /**
     * Goes straight to the cloud delete when the scene uses local linkage or is not manual, or
     * when it has no local zigbee actions; otherwise it checks devices and validates first.
     */
    fun deleteScene(sceneId: String) {
        viewModelScope.launch {
            val scene = normalList.value.find { it.id == sceneId } ?: return@launch
            if (scene.isLocalLinkage || isManual(scene.conditions).not()) {
                deleteSceneToCloud(scene)
                return@launch
            }
            val actions = scene.getFilterZigbeeActions().filter { it.isLocalAction() }
            if (actions.isEmpty()) {
                deleteSceneToCloud(scene)
                return@launch
            }
            // zigbee设备离线,不能删除
            try {
                // Actions whose device is missing, is not a zigbee sub-device or has no mesh id
                // are skipped; the first offline device aborts the delete with an error result.
                for (action in actions) {
                    val entityId = action.entityId
                    val device = DeviceUtil.getDevice(entityId)
                    if (device == null || device.isZigBeeSubDev.not()) {
                        continue
                    }
                    val meshId: String? = device.meshId
                    if (meshId == null || meshId.isEmpty()) {
                        continue
                    }

                    if (action.isLocalAction() && !device.isOnline) {
                        val exception = Result.Error(
                            Exception(
                                MicroContext.getApplication()
                                    .resources
                                    .getString(R.string.scene_zigbee_offline)
                            )
                        )
                        _deleteResult.trySend(exception)
                        return@launch
                    }
                }
            } catch (exception: Exception) {
                // An exception during the device check is logged only, and the flow goes on to
                // validation.
                L.e(TAG, exception.message, exception)
            }

            // 行为关联
            showDeleteValidatingDialog(scene.name)
            // No scene object is passed, only the filtered local actions tagged as a delete.
            val validateResult = validateSceneUseCase(
                ValidateSceneLocalParam(null, actions, ValidateSceneActionEnum.ACTION_DELETE_SCENE)
            )
            solveValidateResult(validateResult, scene)
        }
    }

    /**
     * Whatever the validation outcome, the dialog is hidden and the cloud delete goes ahead; only
     * the log line differs.
     */
    private fun solveValidateResult(result: Result<ValidateSceneResultBean>, scene: NormalScene) {
        hideDeleteValidatingDialog()
        if (result.getSucceeded()) {
            val data = result.getData()
            if (data?.actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE) {
                L.i(TAG, "ACTION_DELETE_SCENE succeeded.")
            } else {
                L.e(TAG, "exception error")
            }
        } else {
            L.e(TAG, "exception error")
        }
        deleteSceneToCloud(scene)
    }

    private fun deleteSceneToCloud(scene: NormalScene) {
        // The collector drops the scene from the list, sends the analytics event on success and
        // publishes the result.
        viewModelScope.launch {
            // Each call starts its own coroutine and reads the relation id at call time.
            deleteSceneUseCase(DeleteSceneParam(RelationUtil.getRelationId_2(), scene.id))
                .collect(SceneSortViewModelDeleteCollector(this@SceneSortViewModel, scene, scene.id))
        }
    }

    /**
     * Sends the delete action's ordinal with the scene name so the receiver can label the dialog.
     */
    private fun showDeleteValidatingDialog(sceneName: String) {
        _showZigbeeValidateDialog.trySend(
            Triple(
                true,
                ValidateSceneActionEnum.ACTION_DELETE_SCENE.ordinal,
                sceneName
            )
        )
    }

    private fun hideDeleteValidatingDialog() {
        _showZigbeeValidateDialog.trySend(Triple(false, -1, ""))
    }

    /**
     * Analytics payload with the scene id, its type and the relation id as a string, sent under a
     * fixed event key.
     */
    internal fun deleteSendTianYanEvent(scene: NormalScene) {
        val map = mutableMapOf<String, String>()
        map["sceneId"] = scene.id
        map["sceneType"] = scene.sceneType
        map["homeId"] = RelationUtil.getRelationId_2().toString()
        AnalysisUtil.eventMap("thing_mymqtsant8kdcfp4ub275pfludop0rvd", map)
    }

    /**
     * With two or more chosen scenes, a batch request is made. With exactly one, the work goes to
     * deleteScene with its full zigbee checks. With none, nothing happens.
     */
    fun batchDeleteScenes() {
        viewModelScope.launch {
            val batchDeleteIds = chooseList.map { it.first }
            if (chooseList.size > 1) {
                val tempScenes = normalList.value.filter { scene -> batchDeleteIds.contains(scene.id) }
                val needNavigationScenes =
                    tempScenes.filter { scene -> !scene.isLocalLinkage && isManual(scene.conditions) && scene.getFilterZigbeeActions().filter { it.isLocalAction() }.isNotEmpty() }
                val finalScenes = tempScenes.toMutableList()
                if (needNavigationScenes.isNotEmpty()) {
                    _navigationConfirmDialog.trySend(needNavigationScenes)
                    finalScenes.removeAll(needNavigationScenes)
                }
                val finalSceneIdList = finalScenes.map { it.id }
                L.i(TAG, "deleteBatchSceneUseCase, finalSceneIdList: $finalSceneIdList")
                // If every chosen scene needs confirmation, no batch request is made.
                if (finalSceneIdList.isNotEmpty()) {
                    deleteBatchSceneUseCase(
                        Pair(
                            RelationUtil.getRelationId_2(),
                            finalSceneIdList
                        )
                    ).collect(SceneSortViewModelBatchDeleteCollector(finalScenes, this@SceneSortViewModel))
                }
            } else {
                batchDeleteIds.firstOrNull()?.let { deleteScene(it) }
            }
        }
    }

    /**
     * Scene ids and room ids are each joined with commas, and a null room list becomes an empty
     * string.
     */
    fun batchModifyScenes(rooms: List<String>?) {
        viewModelScope.launch {
            val batchModifyIds = chooseList.map { it.first }
            modifyRoomsBatchSceneUseCase(
                Triple(
                    RelationUtil.getRelationId_2(),
                    batchModifyIds.joinToString(","),
                    rooms?.joinToString(",") ?: ""
                )
            ).collect { result ->
                if (result.getData() == true) {
                    // Only results whose data is true are published, so a failed or false result
                    // produces no event.
                    _modifyRoomResult.trySend(result)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag used by all log calls in the view model.
         */
        const val TAG = "SceneSortViewModel"
    }
}
