package com.calverex.smart.scene.recommend.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The scenes recommended to the current home, split into automations and tap-to-run scenes;
 * null until the list is loaded.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class RecommendListViewModel @Inject constructor(
    private val loadRecommendListUseCase: LoadRecommendListUseCase,
    private val refreshUnifiedRecommendListUseCase: RefreshUnifiedRecommendListUseCase,
) : ViewModel() {

    private val recommendList = RelationUtil.relationId
        .flatMapLatest { loadRecommendListUseCase(it) }
        .map { it.getData() }
        .shareIn(viewModelScope, whileViewSubscribed, 1)

    val recommendAutomationList: StateFlow<List<RecommendScene>?> = recommendList
        .map { list -> list?.filter { it.sceneType() == SceneType.SCENE_TYPE_AUTOMATION } }
        .stateIn(viewModelScope, whileViewSubscribed, null)

    val recommendManualList: StateFlow<List<RecommendScene>?> = recommendList
        .map { list -> list?.filter { it.sceneType() == SceneType.SCENE_TYPE_MANUAL } }
        .stateIn(viewModelScope, whileViewSubscribed, null)

    /** Asks the cloud for the home's recommendations again; the lists follow. */
    fun refreshRecommendList() {
        viewModelScope.launch {
            refreshUnifiedRecommendListUseCase(RefreshRecommendListParams(RelationUtil.getRealRelationId(), "TAB"))
        }
    }
}
