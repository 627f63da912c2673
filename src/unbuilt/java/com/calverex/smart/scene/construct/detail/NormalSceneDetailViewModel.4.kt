package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.filterZigbeeActions
import com.calverex.smart.scene.business.extensions.isAlreadyBoundPanel
import com.calverex.smart.scene.business.extensions.isLocalAction
import com.calverex.smart.scene.business.extensions.isNeedValidate
import com.calverex.smart.scene.business.extensions.isZigbeeLocal
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.action.LoadSupportAction
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.PanelType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import javax.inject.Inject

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    private val loadSupportAction: LoadSupportAction,
    private val loadSupportCondition: LoadSupportCondition,
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase
) : ViewModel() {

    suspend fun filterSupportConditions(conditions: List<SceneCondition>?): List<SceneCondition> {
        // Null or empty input returns at once, without loading the supported list.
        if (conditions.isNullOrEmpty()) return emptyList()
        val supportConditions = loadSupportCondition(Unit).data
        return mutableListOf<SceneCondition>().also {
            conditions.forEach { condition ->
                if (supportConditions!!.contains(condition.entityType)) {
                    it.add(condition)
                }
            }
        }
    }

    private var localParam: LocalSceneParamBean? = null
    /**
     * An unlimited channel makes trySend never fail for lack of capacity, so dialog signals are
     * not dropped.
     */
    private val _showZigbeeValidateDialog = Channel<Triple<Boolean, Int, String>>(capacity = Channel.UNLIMITED)
    open fun initCreateNormalScene(normalScene: NormalScene) {
        normalScene.apply {
            // This applies only when initEditNormalScene set localParam earlier. It replaces any
            // existing conditions with that single condition.
            localParam?.let {
                L.d("EditScene", "initCreateNormalScene with localParam")
                // The panel type is stored as its enum ordinal.
                panelType = it.panelType.ordinal
                conditions = listOf(SceneCondition().apply {
                    entityType = 99
                })
            }
        }
    }

    private val _showValidateResultDialog =
        Channel<Pair<Boolean, String?>>(capacity = Channel.UNLIMITED)

    private suspend fun saveSceneOnEdit(normalScene: NormalScene) {
        val oldScene =
            loadSimpleSceneUseCase(RelationUtil.relationId to normalScene.id).data as NormalScene?
        val oldSceneIsAlreadyBound = oldScene?.isAlreadyBoundPanel() ?: false
        val oldIsZigbeeLocal = oldScene?.isZigbeeLocal() ?: false
        // Validation is skipped when the stored scene was neither panel-bound nor Zigbee-local, so
        // a missing stored scene counts as neither. It is also skipped when the new scene is a
        // local linkage or needs no validation.
        val shouldNotValidate = (!oldSceneIsAlreadyBound && !oldIsZigbeeLocal)
                || normalScene.isLocalLinkage()
                || !normalScene.isNeedValidate()
        if (shouldNotValidate) {
            saveSceneToCloud()
        } else {
            // Keeps only the local actions among the stored scene's Zigbee actions. The list is
            // empty when no stored scene was loaded.
            val oldZigActionFromNewScene = mutableListOf<SceneAction>().apply {
                oldScene?.filterZigbeeActions?.forEach { action ->
                    if (action.isLocalAction) {
                        add(action)
                    }
                }
            }
            val newActions = normalScene.filterZigbeeActions
            val ret = getValidator().run(
                scene = null,
                name = normalScene.name ?: "",
                actionEnum = ValidateSceneActionEnum.ACTION_EDIT_SCENE,
                newActions = newActions,
                oldActions = oldZigActionFromNewScene
            )

            // Runs before the result is acted on, so it sees the result before any save, delete or
            // dialog.
            beforeSolveValidateResult(ret, oldScene, normalScene)

            solveValidateResult(ret)
        }
    }

    private suspend fun solveSaveAsValidateResult(
        normalScene: NormalScene,
        ret: Result<ValidateSceneResultBean>
    ) {
        if (ret.succeeded) {
            setLastValidSceneResult(ret.data!!)
            // Same rule as solveValidateResult, except that the save-as path takes the scene and
            // deletes with false.
            if (ret.data!!.actionType != ValidateSceneActionEnum.ACTION_DELETE_SCENE &&
                ret.data!!.failTasks.isNullOrEmpty() &&
                ret.data!!.successTasks.isNullOrEmpty()
            ) {
                saveAsSceneToCloud(normalScene)
                return
            }
            if (ret.data!!.actionType == ValidateSceneActionEnum.ACTION_DELETE_SCENE) {
                deleteSceneToCloud(false)
            } else if (!ret.data!!.failTasks.isNullOrEmpty() || !ret.data!!.successTasks.isNullOrEmpty()
            ) {
                _showValidateResultDialog.trySend(true to null)
            } else {
                deleteSceneToCloud(false)
            }
        } else {
            _showValidateResultDialog.trySend(false to "exception error")
        }
    }

    private fun solveValidateResult(
        ret: Result<ValidateSceneResultBean>
    ) {
        if (ret.succeeded) {
            setLastValidSceneResult(ret.data!!)
            // A non-delete result with no failed and no succeeded tasks leaves nothing to show, so
            // the scene is saved directly.
            if (ret.data!!.actionType != ValidateSceneActionEnum.ACTION_DELETE_SCENE
                && ret.data!!.failTasks.isNullOrEmpty()
                && ret.data!!.successTasks.isNullOrEmpty()
            ) {
                saveSceneToCloud()
                return
            }
            // When tasks are reported, saving waits for the user; confirmValidateResult continues
            // it.
            if (ret.data!!.actionType != ValidateSceneActionEnum.ACTION_DELETE_SCENE && (!ret.data!!.failTasks.isNullOrEmpty() || !ret.data!!.successTasks.isNullOrEmpty())) {
                _showValidateResultDialog.trySend(true to null)
                return
            }
            // Only a delete result reaches here.
            deleteSceneToCloud()
        } else {
            // A failed validation call shows the result dialog with false and a fixed message, and
            // nothing is saved.
            _showValidateResultDialog.trySend(false to "exception error")
        }
    }

    open fun confirmValidateResult() {
        // The user confirmed the validation result: continue with the pending save
        if (isSaveAsZigbeeValidate) {
            saveAsSceneToCloud(null)
        } else {
            saveSceneToCloud()
        }
    }

    private var isSaveAsZigbeeValidate = false

    suspend fun filterSupportActions(actions: List<SceneAction>?): List<SceneAction> {
        if (actions.isNullOrEmpty()) return emptyList()
        val supportActions = loadSupportAction(Unit).data
        return mutableListOf<SceneAction>().also {
            actions.forEach { action ->
                if (supportActions!!.contains(action.actionExecutor)) {
                    it.add(action)
                }
            }
        }
    }

    fun hideValidatingDialog() {
        // false, -1 and "" form the hide signal.
        _showZigbeeValidateDialog.trySend(Triple(false, -1, ""))
    }

    open fun initEditNormalScene(normalScene: NormalScene) {
        // Only panel-bound scenes of type NOT_ALL_DEVICES get a localParam. The entityId comes
        // from the first Zigbee-local action, or "" when there is none.
        if (normalScene.isBoundForPanel() && normalScene.panelType == PanelType.NOT_ALL_DEVICES.ordinal) {
            val key = findZigbeeLocalSceneActionInList(normalScene).firstOrNull()
            localParam = LocalSceneParamBean(
                entityId = key?.entityId ?: "",
                panelType = PanelType.NOT_ALL_DEVICES
            )
        }
    }
}
