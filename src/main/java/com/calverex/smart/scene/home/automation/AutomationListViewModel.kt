package com.calverex.smart.scene.home.automation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectListUseCase
import com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.home.SelectionsParams
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * The automation list of the scene home: the home's valid automations (narrowed by the rooms
 * and categories the user filters by), its invalid ones, and the automations recommended to it.
 * Running, opening and switching scenes go through the shared scene operations.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AutomationListViewModel @Inject constructor(
    private val loadNormalAutomationList: LoadNormalAutomationListUseCase,
    private val loadNormalAutomationSelectListUseCase: LoadNormalAutomationSelectListUseCase,
    private val loadNormalAutomationListUseCaseFromRemote: LoadNormalAutomationListUseCaseFromRemote,
    private val loadInvalidAutomationListUseCase: LoadInvalidAutomationListUseCase,
    private val loadRecommendListUseCase: LoadRecommendListUseCase,
    private val sceneOperateViewModelDelegate: SceneOperateViewModelDelegate,
    private val writeSceneListIsEmpty: WriteSceneListIsEmpty,
) : ViewModel(), SceneOperateViewModelDelegate by sceneOperateViewModelDelegate {

    private val relationId: StateFlow<Long> = RelationUtil.relationId.stateIn(
        viewModelScope, whileViewSubscribed, RelationUtil.getRealRelationId()
    )

    private val _selectedConditionsBean = MutableStateFlow<DeviceSearchConditionsBean?>(null)

    /** The filter the list is narrowed by; null or empty shows every scene. */
    val selectedConditionsBean: StateFlow<DeviceSearchConditionsBean?> = _selectedConditionsBean

    fun updateSelectionArgs(bean: DeviceSearchConditionsBean?) {
        _selectedConditionsBean.value = bean
    }

    /**
     * The valid automations of the current home under the current filter; null until the
     * first list is loaded. When the local list can't be read, the cloud's list is shown.
     */
    val combineSelectionNormalAutomationList: StateFlow<List<NormalScene>?> =
        combine(relationId, _selectedConditionsBean) { id, bean -> id to bean }
            .flatMapLatest { (id, bean) ->
                if (bean == null || bean.isEmpty()) {
                    loadNormalAutomationList(id)
                } else {
                    loadNormalAutomationSelectListUseCase(
                        SelectionsParams(id, bean.roomIds, bean.categoryIds.keys.toList(), bean.noRoomFilter)
                    )
                }.map { result ->
                    when (result) {
                        is Result.Success -> result.data
                        else -> loadNormalAutomationListUseCaseFromRemote(id).getData() ?: emptyList()
                    }
                }.onEach { list ->
                    // Only the unfiltered list tells whether the home has no automation at all.
                    if (bean == null || bean.isEmpty()) {
                        writeSceneListIsEmpty(SceneType.SCENE_TYPE_AUTOMATION to list.isEmpty())
                    }
                }
            }
            .stateIn(viewModelScope, whileViewSubscribed, null)

    /** The invalid automations of the current home; null until loaded. */
    val refreshInvalidAutomationCount: StateFlow<List<NormalScene>?> =
        relationId.flatMapLatest { id -> loadInvalidAutomationListUseCase(id) }
            .map { it.getData() ?: emptyList() }
            .stateIn(viewModelScope, whileViewSubscribed, null)

    /** The automations recommended to the current home. */
    val recommendAutomationList: StateFlow<List<RecommendScene>> =
        relationId.flatMapLatest { id -> loadRecommendListUseCase(id) }
            .map { result ->
                result.getData()?.filter { it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION } ?: emptyList()
            }
            .stateIn(viewModelScope, whileViewSubscribed, emptyList())
}
