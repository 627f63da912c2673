package com.calverex.smart.scene.construct.detail

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.service.SceneRNRouterService
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase
import com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase
import com.calverex.smart.scene.core.domain.action.LoadSupportAction
import com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType
import com.calverex.smart.scene.core.domain.device.InitDevGroupBuilderUseCase
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayUseCase
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The scene detail of a scene made on a device without a gateway (a local scene the React Native
 * panel of the device opened): everything the normal detail does, and every outcome of the page
 * (saved, saved and added, deleted, left unchanged, validated) is handed back to that panel under
 * the without-gateway key: {"sceneId", "actionType", "result"}.
 */
@HiltViewModel
class WithoutGatewaySceneDetailViewModel @Inject constructor(
    loadEditSceneUseCase: LoadEditSceneUseCase,
    loadEditStatusConditionsUseCase: LoadEditStatusConditionsUseCase,
    updateEditSceneUseCase: UpdateEditSceneUseCase,
    clearEditSceneUseCase: ClearEditSceneUseCase,
    resetEditStatusConditionsUseCase: ResetEditStatusConditionsUseCase,
    loadSceneDetailUseCase: LoadSceneDetailUseCase,
    nameUpdateEventUserCase: NameUpdateEventUserCase,
    loadConditionAllUseCase: LoadConditionAllUseCase,
    loadExtendConditionItemUseCase: LoadExtendConditionItemUseCase,
    saveEditSceneUseCase: SaveEditSceneUseCase,
    deleteSceneUseCase: DeleteSceneUseCase,
    loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    updateEditConditionUseCase: UpdateEditConditionUseCase,
    loadConditionItemUseCase: LoadConditionItemUseCase,
    updateSceneExtConditionUseCase: UpdateSceneExtConditionUseCase,
    updateSceneEffectScopeUseCase: UpdateSceneEffectScopeUseCase,
    generateIconStyleUseCase: GenerateIconStyleUseCase,
    switchAutomationUseCase: SwitchAutomationUseCase,
    removeStatusConditionUseCase: RemoveStatusConditionUseCase,
    removeConditionUseCase: RemoveConditionUseCase,
    removeActionUseCase: RemoveActionUseCase,
    sortActionsUseCase: SortActionsUseCase,
    loadSceneChangeUseCase: LoadSceneChangeUseCase,
    loadIconStyleUseCase: LoadIconStyleUseCase,
    validateSceneUseCase: ValidateSceneUseCase,
    internal val initDevGroupBuilderUseCase: InitDevGroupBuilderUseCase,
    internal val validateSceneWithoutGatewayUseCase: ValidateSceneWithoutGatewayUseCase,
    loadSupportAction: LoadSupportAction,
    internal val loadSceneDetailFromNetUseCase: LoadSceneDetailFromNetUseCase,
    internal val deleteDbSceneUseCase: DeleteDbSceneUseCase,
    getEditSceneUseCase: GetEditSceneUseCase,
    refreshSecuritySwitchUsecase: RefreshSecuritySwitchUseCase,
    loadSecuritySwitchUsecase: LoadSecuritySwitchUseCase,
    refreshExtendActionsUseCase: RefreshExtendActionsUseCase,
    loadExtendActionItemUseCase: LoadExtendActionItemUseCase,
    loadSupportCondition: LoadSupportCondition,
    loadSupportConditionType: LoadSupportConditionType,
) : NormalSceneDetailViewModel(
    loadEditSceneUseCase, loadEditStatusConditionsUseCase, updateEditSceneUseCase, clearEditSceneUseCase,
    resetEditStatusConditionsUseCase, loadSceneDetailUseCase, nameUpdateEventUserCase, loadConditionAllUseCase,
    loadExtendConditionItemUseCase, saveEditSceneUseCase, deleteSceneUseCase, loadSimpleSceneUseCase,
    updateEditConditionUseCase, loadConditionItemUseCase, updateSceneExtConditionUseCase,
    updateSceneEffectScopeUseCase, generateIconStyleUseCase, switchAutomationUseCase,
    removeStatusConditionUseCase, removeConditionUseCase, removeActionUseCase, sortActionsUseCase,
    loadSceneChangeUseCase, loadIconStyleUseCase, validateSceneUseCase, loadSupportAction, getEditSceneUseCase,
    refreshSecuritySwitchUsecase, loadSecuritySwitchUsecase, refreshExtendActionsUseCase,
    loadExtendActionItemUseCase, loadSupportCondition, loadSupportConditionType,
) {

    override fun rnSaveCallback(data: String?, actionType: RNCallbackActionEnum, result: Any?) {
        val payload = JSON.toJSONString(
            mapOf("sceneId" to data, "actionType" to actionType.type, "result" to result)
        )
        L.i(TAG, "without gateway callback: $payload")
        MicroServiceUtil.sceneRnRouterService?.callbackSuccess(SceneRNRouterService.KEY_WITHOUT_GATEWAY_ROUTER, payload)
    }

    companion object {
        private const val TAG = "EditScene_WithoutGateway"
    }
}
