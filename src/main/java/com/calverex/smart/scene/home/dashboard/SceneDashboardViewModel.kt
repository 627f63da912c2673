package com.calverex.smart.scene.home.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendParams
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendResult
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase
import com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The older scene dashboard (before the DPC one): the home's tap-to-run scenes and the scenes
 * recommended to it. Running and opening scenes go through the shared scene operations.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SceneDashboardViewModel @Inject constructor(
    private val loadNormalManualListUseCase: LoadNormalManualListUseCase,
    private val loadNormalManualListUseCaseFromRemote: LoadNormalManualListUseCaseFromRemote,
    private val loadDashboardRecommendUseCase: LoadDashboardRecommendUseCase,
    private val unlikeRecommendUseCase: UnlikeRecommendUseCase,
    private val loadDashboardRecommendConfig: LoadDashboardRecommendConfig,
    @Suppress("DEPRECATION") private val refreshRecommendListUseCase: RefreshRecommendListUseCase,
    private val sceneOperateViewModelDelegate: SceneOperateViewModelDelegate,
    private val writeDashboardRecommendConfig: WriteDashboardRecommendConfig,
) : ViewModel(), SceneOperateViewModelDelegate by sceneOperateViewModelDelegate {

    /** The tap-to-run scenes of the current home; the cloud's list when the local one can't be read. */
    val manualList: StateFlow<List<NormalScene>?> =
        RelationUtil.relationId.flatMapLatest { id ->
            loadNormalManualListUseCase(id).map { result ->
                when (result) {
                    is Result.Success -> result.data
                    else -> loadNormalManualListUseCaseFromRemote(id).getData() ?: emptyList()
                }
            }
        }.stateIn(viewModelScope, whileViewSubscribed, null)

    private val _recommendList = MutableStateFlow<List<RecommendScene>?>(null)

    /** The scenes recommended to the current home; empty once the user hid them for good. */
    val recommendList: StateFlow<List<RecommendScene>?> = _recommendList

    private val _unlikeRecommendResult = Channel<Result<UnlikeRecommendResult>>(Channel.CONFLATED)
    val unlikeRecommendResult: Flow<Result<UnlikeRecommendResult>> = _unlikeRecommendResult.receiveAsFlow()

    fun refreshRecommendData() {
        viewModelScope.launch {
            if (loadDashboardRecommendConfig(Unit).getData() == true) {
                _recommendList.value = emptyList()
                return@launch
            }
            val relationId = RelationUtil.getRealRelationId()
            @Suppress("DEPRECATION")
            refreshRecommendListUseCase(relationId)
            _recommendList.value = loadDashboardRecommendUseCase(relationId).getData() ?: emptyList()
        }
    }

    fun unlikeRecommendScene(recommendId: Long) {
        viewModelScope.launch {
            val result = unlikeRecommendUseCase(UnlikeRecommendParams(RelationUtil.getRealRelationId(), recommendId))
            if (result is Result.Success && result.data.result) {
                _recommendList.value = _recommendList.value?.filterNot { it.recommendId == recommendId.toString() }
            }
            _unlikeRecommendResult.trySend(result)
        }
    }

    /** Hides the dashboard's recommendations for good. */
    fun neverShowScene() {
        viewModelScope.launch {
            writeDashboardRecommendConfig(true)
            _recommendList.value = emptyList()
        }
    }
}
