package com.calverex.smart.scene.home.manual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectListUseCase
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
 * The tap-to-run list of the scene home: the home's runnable manual scenes (narrowed by the rooms
 * and categories the user filters by), its invalid ones, and the manual scenes recommended to it.
 * Running, opening and switching scenes go through the shared scene operations.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ManualListViewModel @Inject constructor(
    private val loadNormalManualListUseCase: LoadNormalManualListUseCase,
    private val loadNormalManualSelectListUseCase: LoadNormalManualSelectListUseCase,
    private val loadNormalManualListUseCaseFromRemote: LoadNormalManualListUseCaseFromRemote,
    private val loadInvalidManualListUseCase: LoadInvalidManualListUseCase,
    private val sceneOperateViewModelDelegate: SceneOperateViewModelDelegate,
    private val loadRecommendListUseCase: LoadRecommendListUseCase,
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
     * The runnable manual scenes of the current home under the current filter; null until the
     * first list is loaded. When the local list can't be read, the cloud's list is shown.
     */
    val combineSelectionNormalManualList: StateFlow<List<NormalScene>?> =
        combine(relationId, _selectedConditionsBean) { id, bean -> id to bean }
            .flatMapLatest { (id, bean) ->
                if (bean == null || bean.isEmpty()) {
                    loadNormalManualListUseCase(id)
                } else {
                    loadNormalManualSelectListUseCase(
                        SelectionsParams(id, bean.roomIds, bean.categoryIds.keys.toList(), bean.noRoomFilter)
                    )
                }.map { result ->
                    when (result) {
                        is Result.Success -> result.data
                        else -> loadNormalManualListUseCaseFromRemote(id).getData() ?: emptyList()
                    }
                }.onEach { list ->
                    // Only the unfiltered list tells whether the home has no manual scene at all.
                    if (bean == null || bean.isEmpty()) {
                        writeSceneListIsEmpty(SceneType.SCENE_TYPE_MANUAL to list.isEmpty())
                    }
                }
            }
            .stateIn(viewModelScope, whileViewSubscribed, null)

    /** The invalid manual scenes of the current home; null until loaded. */
    val refreshInvalidManualCount: StateFlow<List<NormalScene>?> =
        relationId.flatMapLatest { id -> loadInvalidManualListUseCase(id) }
            .map { it.getData() ?: emptyList() }
            .stateIn(viewModelScope, whileViewSubscribed, null)

    /** The manual scenes recommended to the current home. */
    val recommendManualList: StateFlow<List<RecommendScene>> =
        relationId.flatMapLatest { id -> loadRecommendListUseCase(id) }
            .map { result ->
                result.getData()?.filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL } ?: emptyList()
            }
            .stateIn(viewModelScope, whileViewSubscribed, emptyList())
}
