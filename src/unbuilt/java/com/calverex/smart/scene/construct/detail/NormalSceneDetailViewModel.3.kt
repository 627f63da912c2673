package com.calverex.smart.scene.construct.detail

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.extensions.getFilterZigbeeActions
import com.calverex.smart.scene.business.extensions.isNeedValidate
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.getSceneType
import com.calverex.smart.scene.core.domain.action.LoadSupportAction
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.rn.LocalSceneParamBean
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.SecureRandom
import javax.inject.Inject

@HiltViewModel
open class NormalSceneDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val generateIconStyleUseCase: GenerateIconStyleUseCase,
    private val loadIconStyleUseCase: LoadIconStyleUseCase,
    private val loadSupportAction: LoadSupportAction,
    private val loadSupportConditionType: LoadSupportConditionType
) : ViewModel() {

    private lateinit var internalActionList: List<String>
    private lateinit var internalConditionList: List<Int>
    private var localParam: LocalSceneParamBean? = null

    // After an edit validation, drops the standard scene info from edited actions that the validation reported without it
    private fun beforeSolveValidateResult(
        result: Result<ValidateSceneResultBean>,
        originNormalScene: NormalScene,
        newNormalScene: NormalScene?
    ) {
        // Pairs each edited action that validation reported without standard scene info with the
        // same-id action in newNormalScene. Create results give null and end the method early.
        val actionId_normalSceneAction_Pair_list = getData(result)?.let { validateSceneResultBean ->
            if (validateSceneResultBean.actionType == ValidateSceneActionEnum.ACTION_EDIT_SCENE) {
                validateSceneResultBean.successTasks?.filter { successTask ->
                    successTask.sceneAction.containStandardSceneInfo().not()
                }?.mapNotNull { validateSceneSuccessTaskBean ->
                    val sceneAction = newNormalScene?.actions?.find { action ->
                        action.id == validateSceneSuccessTaskBean.sceneAction.id
                    }
                    sceneAction?.let { validateSceneSuccessTaskBean.sceneAction.id to it }
                }
            } else {
                null
            }
        }
        // Nothing to clear when validation is not an edit, nothing qualified, or newNormalScene
        // has no matching actions.
        if (actionId_normalSceneAction_Pair_list.isNullOrEmpty()) return
        actionId_normalSceneAction_Pair_list.forEach { actionId_sceneAction: Pair<String, SceneAction> ->
            val (actionId, sceneAction) = actionId_sceneAction
            // Only actions that still carry standard scene info need clearing.
            if (sceneAction.containStandardSceneInfo().not()) return@forEach
            val extraProperty = sceneAction.extraProperty
            // Removes the keys from the action object held in newNormalScene, so that scene
            // changes. A null extraProperty removes nothing but is still logged.
            extraProperty?.apply {
                remove("gid")
                remove("sid")
                remove("gwId")
            }
            L.w("EditScene", "actionId{devId: ${sceneAction.entityId}, action: ${sceneAction.actionDisplayNew}}: $actionId clearStandardSceneInfo.")
            // Identity hashes tie this log line to the exact action and scene instances that were
            // changed.
            L.d("EditScene", "action hash: ${Integer.toHexString(System.identityHashCode(sceneAction))}")
            L.d("EditScene", "newNormalScene hash: ${Integer.toHexString(System.identityHashCode(newNormalScene))}")
        }
    }

    private suspend fun checkIsSupportActionType(actionItem: ActionItem): Boolean {
        // An extendItem's actionExecutor takes precedence over actionType and may be null.
        var actionType: String? = if (actionItem.extendItem != null) {
            actionItem.extendItem!!.actionExecutor
        } else {
            actionItem.actionType
        }
        // Only types in internalActionList are checked against the loaded list; any other type
        // counts as supported. A load without data gives false. internalActionList must be set
        // before this runs.
        return if (internalActionList.contains(actionType)) {
            val supportActionList = getData(loadSupportAction.invoke(Unit))
            supportActionList?.contains(actionType) ?: false
        } else {
            true
        }
    }

    private suspend fun checkIsSupportConditionType(conditionItem: ConditionItem): Boolean {
        // A non-numeric entityType makes parseInt throw NumberFormatException.
        val conditionType: Int = if (conditionItem.extendItem?.entityType != null) {
            Integer.parseInt(conditionItem.extendItem!!.entityType)
        } else {
            conditionItem.type
        }
        // Same rule as for actions: unlisted types are supported, and a failed load gives false.
        return if (internalConditionList.contains(conditionType)) {
            val supportConditionTypeList = getData(loadSupportConditionType.invoke(Unit))
            supportConditionTypeList?.contains(conditionType) ?: false
        } else {
            true
        }
    }

    private fun deleteSendTianYanEvent(scene: NormalScene) {
        AnalysisUtil.eventMap("thing_mymqtsant8kdcfp4ub275pfludop0rvd", mutableMapOf<String, String>().apply {
            this["sceneId"] = scene.id
            this["sceneType"] = getSceneType(scene)
            this["homeId"] = RelationUtil.getRelationId().toString()
        })
    }

    open suspend fun initWithIntent(intent: Intent) {
        // A click-execution launch waits for the condition update with code 99 before returning.
        if (intent.getStringExtra("biz_type") == "click_execution") {
            updateEditCondition(99).apply {
                invokeOnCompletion { }
            }.join()
        }
    }

    private suspend fun saveSceneOnCreate(scene: NormalScene) {
        // Validation runs only with a local param and a scene that needs it; otherwise the scene
        // goes straight to the cloud.
        if (localParam != null && scene.isNeedValidate()) {
            val deviceValidateSceneResultBeanResult = getValidator().run(
                null,
                scene.name,
                ValidateSceneActionEnum.ACTION_CREATE_SCENE,
                scene.getFilterZigbeeActions(),
                null
            )
            solveValidateResult(deviceValidateSceneResultBeanResult)
        } else {
            saveSceneToCloud()
        }
    }

    private fun findZigbeeLocalSceneActionInList(scene: NormalScene): List<SceneAction> {
        // A scene with null actions yields an empty list.
        return scene.actions?.let { scene.getFilterZigbeeActions() } ?: emptyList()
    }

    private suspend fun getDefaultDisplayColor(): String {
        generateIconStyleUseCase.invoke(Unit)
        return getData(loadIconStyleUseCase.invoke(Unit))?.run {
            // Picks a random cover color, so coverColors must not be empty; nextInt(0) throws.
            coverColors?.let { it[SecureRandom().nextInt(it.size)] }
        } ?: "63A993"
    }

    // The last cover icon containing "label.png" wins
    private suspend fun getDefaultDisplayIcon(): String {
        generateIconStyleUseCase.invoke(Unit)
        return getData(loadIconStyleUseCase.invoke(Unit))?.run {
            coverIconList?.lastOrNull { coverIcon: String ->
                coverIcon.contains("label.png")
            }
        } ?: ""
    }
}
