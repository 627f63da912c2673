package com.calverex.smart.scene.home.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.dpc.ISceneDashboadViewModel
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.home.LoadDashboardNormalManualListUseCase
import com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase
import com.calverex.smart.scene.core.domain.recommend.DislikeRecommendParams
import com.calverex.smart.scene.core.domain.recommend.DislikeRecommendResult
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase
import com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendParams
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendResult
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase
import com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.PageNormalSceneReqParams
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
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
 * The scene part of the app's home dashboard: the pinned tap-to-run scenes of the current home and
 * the scenes recommended to it, with disliking a recommendation and hiding recommendations for
 * good. Running scenes goes through the shared scene operations.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SceneDashboardDPCViewModel @Inject constructor(
    private val loadDashboardNormalManualListUseCase: LoadDashboardNormalManualListUseCase,
    private val refreshNormalListByTypeUseCase: RefreshNormalListByTypeUseCase,
    private val loadDashboardRecommendUseCase: LoadDashboardRecommendUseCase,
    private val unlikeRecommendUseCase: UnlikeRecommendUseCase,
    private val unifiedDislikeRecommendUseCase: UnifiedDislikeRecommendUseCase,
    private val loadDashboardRecommendConfig: LoadDashboardRecommendConfig,
    @Suppress("DEPRECATION") private val refreshRecommendListUseCase: RefreshRecommendListUseCase,
    private val refreshUnifiedRecommendListUseCase: RefreshUnifiedRecommendListUseCase,
    private val sceneOperateViewModelDelegate: SceneOperateViewModelDelegate,
    private val writeDashboardRecommendConfig: WriteDashboardRecommendConfig,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
) : ViewModel(), SceneOperateViewModelDelegate by sceneOperateViewModelDelegate, ISceneDashboadViewModel {

    companion object {
        const val TAG = "SceneDashboardDPCViewModel"
        const val RECOMMEND_SOURCE = "HOME"
    }

    /** The current home. */
    val relationId: StateFlow<Long>? = RelationUtil.relationId.stateIn(
        viewModelScope, whileViewSubscribed, RelationUtil.getRealRelationId()
    )

    /** The home the lists were last refreshed for. */
    val lastRefreshRelationId = AtomicLong(0L)

    /** The pinned tap-to-run scenes of the current home. */
    val dashboardManualList: Flow<List<NormalScene>> =
        RelationUtil.relationId.flatMapLatest { loadDashboardNormalManualListUseCase(it) }
            .map { it.getData() ?: emptyList() }

    private val _dashboardRecommendList = MutableStateFlow<List<RecommendScene>?>(null)

    /** The scenes recommended to the current home; null until loaded, empty when hidden. */
    val dashboardRecommendList: StateFlow<List<RecommendScene>?> = _dashboardRecommendList

    private val _unlikeRecommendResult = Channel<Result<UnlikeRecommendResult>>(Channel.CONFLATED)
    val unlikeRecommendResult: Flow<Result<UnlikeRecommendResult>> = _unlikeRecommendResult.receiveAsFlow()

    private val _dislikeRecommendResult = Channel<Result<DislikeRecommendResult>>(Channel.CONFLATED)
    val dislikeRecommendResult: Flow<Result<DislikeRecommendResult>> = _dislikeRecommendResult.receiveAsFlow()

    private var recommendJob: Job? = null

    override fun loadDashboardRecommendList() {
        recommendJob?.cancel()
        recommendJob = viewModelScope.launch {
            val relationId = RelationUtil.getRealRelationId()
            // Hidden for good once the user chose not to see recommendations again.
            if (loadDashboardRecommendConfig(Unit).getData() == true) {
                _dashboardRecommendList.value = emptyList()
                return@launch
            }
            refreshUnifiedRecommendListUseCase(RefreshRecommendListParams(relationId, RECOMMEND_SOURCE))
            _dashboardRecommendList.value = loadDashboardRecommendUseCase(relationId).getData() ?: emptyList()
        }
    }

    override fun emptyDashboardRecommendList() {
        recommendJob?.cancel()
        _dashboardRecommendList.value = emptyList()
    }

    override fun refreshManualList() {
        viewModelScope.launch {
            val relationId = RelationUtil.getRealRelationId()
            lastRefreshRelationId.set(relationId)
            refreshNormalListByTypeUseCase(
                PageNormalSceneReqParams(relationId, SceneType.SCENE_TYPE_MANUAL.type)
            )
        }
    }

    @Deprecated(
        message = "Multi-window mode has poor compatibility, not recommend to use.",
        replaceWith = ReplaceWith("sceneClicked(activity, sceneId, source)"),
        level = DeprecationLevel.HIDDEN
    )
    override fun sceneClicked(sceneId: String, source: String) {
        sceneOperateViewModelDelegate.clickScene(sceneId, source)
    }

    override fun sceneClicked(context: Context, sceneId: String, source: String) {
        clickScene(context, sceneId, source)
    }

    override fun dislikeRecommendScene(recommendId: String, recommendSource: String) {
        viewModelScope.launch {
            val result = unifiedDislikeRecommendUseCase(
                DislikeRecommendParams(RelationUtil.getRealRelationId(), recommendId, recommendSource)
            )
            if (result is Result.Success && result.data.result) {
                removeRecommend(recommendId)
            }
            _dislikeRecommendResult.trySend(result)
        }
    }

    @Deprecated("not recommend to use", replaceWith = ReplaceWith("dislikeRecommendScene(recommendId, recommendSource)"))
    override fun unlikeRecommendScene(scenceId: Long) {
        viewModelScope.launch {
            val relationId = RelationUtil.getRealRelationId()
            val result = unlikeRecommendUseCase(UnlikeRecommendParams(relationId, scenceId))
            if (result is Result.Success && result.data.result) {
                @Suppress("DEPRECATION")
                refreshRecommendListUseCase(relationId)
                removeRecommend(scenceId.toString())
            }
            _unlikeRecommendResult.trySend(result)
        }
    }

    private fun removeRecommend(recommendId: String) {
        _dashboardRecommendList.value = _dashboardRecommendList.value?.filterNot { it.recommendId == recommendId }
    }

    override fun neverShowScene() {
        viewModelScope.launch {
            writeDashboardRecommendConfig(true)
            L.i(TAG, "dashboard recommendations hidden for good.")
            emptyDashboardRecommendList()
        }
    }

    override fun onDestroy() {
        recommendJob?.cancel()
        recommendJob = null
    }
}
