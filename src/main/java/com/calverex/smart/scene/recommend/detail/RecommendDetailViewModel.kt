package com.calverex.smart.scene.recommend.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase
import com.calverex.smart.scene.core.domain.action.LoadPushListUseCase
import com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase
import com.calverex.smart.scene.core.domain.recommend.DislikeRecommendParams
import com.calverex.smart.scene.core.domain.recommend.DislikeRecommendResult
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendDetailUseCase
import com.calverex.smart.scene.core.domain.recommend.LoadOemProductUrlUseCase
import com.calverex.smart.scene.core.domain.recommend.LoadProductUrlUseCase
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListParams
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase
import com.calverex.smart.scene.core.domain.recommend.SaveRecommendParams
import com.calverex.smart.scene.core.domain.recommend.SaveRecommendUseCase
import com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.model.ext.PublicProductUrl
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The page of one recommended scene: the scene is loaded (given whole or by its id) into the scene
 * being edited, so its conditions and actions can be adjusted before it is added to the home; also
 * the "not interested" answer, the shop links of its devices and the state of the notification
 * services its actions use.
 */
@HiltViewModel
class RecommendDetailViewModel @Inject constructor(
    private val saveRecommendUseCase: SaveRecommendUseCase,
    private val unifiedDislikeRecommendUseCase: UnifiedDislikeRecommendUseCase,
    private val loadDeviceRecommendDetailUseCase: LoadDeviceRecommendDetailUseCase,
    private val loadPushListUseCase: LoadPushListUseCase,
    private val refreshUnifiedRecommendListUseCase: RefreshUnifiedRecommendListUseCase,
    private val loadOemProductUrlUseCase: LoadOemProductUrlUseCase,
    private val loadProductUrlUseCase: LoadProductUrlUseCase,
    private val loadMobileStatusUseCase: LoadMobileStatusUseCase,
    private val loadSmsStatusUseCase: LoadSmsStatusUseCase,
    private val updateEditSceneUseCase: UpdateEditSceneUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadConditionAllUseCase: LoadConditionAllUseCase,
    private val clearEditSceneUseCase: ClearEditSceneUseCase,
    private val updateEditActionUseCase: UpdateEditActionUseCase,
    private val removeActionUseCase: RemoveActionUseCase,
    private val getEditSceneUseCase: GetEditSceneUseCase,
) : ViewModel() {

    private val _recommendScene = MutableStateFlow<RecommendScene?>(null)
    val recommendScene: StateFlow<RecommendScene?> = _recommendScene

    private val _editScene = MutableStateFlow<Result<NormalScene>>(Result.Idle())

    /** The scene as edited on this page. */
    val editScene: StateFlow<Result<NormalScene>> = _editScene

    private val _requestDetailResult = MutableStateFlow<Boolean?>(null)

    /** null while the scene loads, then whether it could be loaded. */
    val requestDetailResult: StateFlow<Boolean?> = _requestDetailResult

    private val _saveRecommendResult = Channel<Result<Boolean>>(Channel.CONFLATED)
    val saveRecommendResult: Flow<Result<Boolean>> = _saveRecommendResult.receiveAsFlow()

    private val _dislikeRecommendResult = Channel<Result<DislikeRecommendResult>>(Channel.CONFLATED)
    val dislikeRecommendResult: Flow<Result<DislikeRecommendResult>> = _dislikeRecommendResult.receiveAsFlow()

    private val _productUrl = Channel<ProductUrl?>(Channel.CONFLATED)
    val productUrl: Flow<ProductUrl?> = _productUrl.receiveAsFlow()

    private val _publicProductUrl = Channel<PublicProductUrl?>(Channel.CONFLATED)
    val publicProductUrl: Flow<PublicProductUrl?> = _publicProductUrl.receiveAsFlow()

    private val _loadServiceStatusOnce = Channel<Pair<String, ServiceLeftTime?>>(Channel.CONFLATED)

    /** A notification service's state after it was asked for ("smsSend" or "mobileVoiceSend"). */
    val loadServiceStatusOnce: Flow<Pair<String, ServiceLeftTime?>> = _loadServiceStatusOnce.receiveAsFlow()

    /** The notification services the user can buy, with their shop links. */
    var pushList: List<PushItemData> = emptyList()
        private set

    /** "1" when the notification services the scene's actions use have times left, else "0". */
    var serviceStatus: String = "0"
        private set

    private val serviceLeft = mutableMapOf<String, Long>()

    init {
        viewModelScope.launch {
            loadEditSceneUseCase(Unit).collect { result ->
                if (result is Result.Success) {
                    _editScene.value = result
                }
            }
        }
    }

    /** Shows a scene handed over whole. */
    fun loadRecommendDetail(recommendScene: RecommendScene) {
        viewModelScope.launch {
            _requestDetailResult.value = null
            showScene(recommendScene)
            _requestDetailResult.value = true
        }
    }

    /** Loads the recommended scene with this id from the cloud. */
    fun loadRecommendDetail(recommendId: String) {
        viewModelScope.launch {
            _requestDetailResult.value = null
            val scene = loadDeviceRecommendDetailUseCase(RelationUtil.getRealRelationId() to recommendId).getData()
            if (scene != null) {
                showScene(scene)
            }
            _requestDetailResult.value = scene != null
        }
    }

    private suspend fun showScene(scene: RecommendScene) {
        _recommendScene.value = scene
        loadConditionAllUseCase(RelationUtil.getRealRelationId() to ConfigUtil.isFahrenheit)
        updateEditSceneUseCase(scene)
        pushList = loadPushListUseCase(Unit).getData() ?: emptyList()
        loadServiceStatus("smsSend")
        loadServiceStatus("mobileVoiceSend")
    }

    /** Asks how many messages or calls the notification service ("smsSend" or "mobileVoiceSend") has left. */
    fun loadServiceStatus(serviceType: String) {
        viewModelScope.launch {
            val left = if (serviceType == "mobileVoiceSend") {
                loadMobileStatusUseCase(Unit).getData()
            } else {
                loadSmsStatusUseCase(Unit).getData()
            }
            serviceLeft[serviceType] = left?.remainingTimes ?: 0L
            val used = getEditSceneUseCase().value?.actions?.map { it.actionExecutor }?.filter { it in serviceLeft.keys }
            serviceStatus = if (!used.isNullOrEmpty() && used.all { (serviceLeft[it] ?: 0L) > 0L }) "1" else "0"
            _loadServiceStatusOnce.trySend(serviceType to left)
        }
    }

    /** The shop link of a device the scene needs (the app's own shop on OEM builds, else the public one). */
    fun getProductUrl(productId: String) {
        viewModelScope.launch {
            val relationId = RelationUtil.getRealRelationId()
            val recommendId = recommendScene.value?.recommendId ?: ""
            if (ConfigUtil.isOem) {
                _productUrl.trySend(loadOemProductUrlUseCase(Triple(relationId, recommendId, productId)).getData())
            } else {
                _publicProductUrl.trySend(loadProductUrlUseCase(Triple(relationId, recommendId, productId)).getData())
            }
        }
    }

    /** Adds the scene, as edited here, to the home; the home's recommendations are then refreshed. */
    fun saveRecommendScene() {
        viewModelScope.launch {
            val scene = recommendScene.value ?: return@launch
            val relationId = RelationUtil.getRealRelationId()
            val result = saveRecommendUseCase(
                SaveRecommendParams(relationId, scene.recommendId ?: scene.id, getEditSceneUseCase().value)
            )
            if (result.succeeded) {
                refreshUnifiedRecommendListUseCase(RefreshRecommendListParams(relationId, "TAB"))
            }
            _saveRecommendResult.trySend(result)
        }
    }

    /** Tells the cloud the user isn't interested in this recommendation. */
    fun unlikeRecommendScene(source: String) {
        viewModelScope.launch {
            val scene = recommendScene.value ?: return@launch
            val recommendSource = scene.recommendSource ?: source
            _dislikeRecommendResult.trySend(
                unifiedDislikeRecommendUseCase(
                    DislikeRecommendParams(RelationUtil.getRealRelationId(), scene.recommendId ?: scene.id, recommendSource)
                )
            )
        }
    }

    /** Puts an action edited on its own page back into the scene (replacing the one at index). */
    fun updateAction(actions: List<com.calverex.smart.scene.model.action.SceneAction>, index: Int) {
        viewModelScope.launch { updateEditActionUseCase(actions to index) }
    }

    fun removeAction(action: com.calverex.smart.scene.model.action.SceneAction) {
        viewModelScope.launch { removeActionUseCase(action) }
    }

    /** Forgets the scene being edited, when the page closes. */
    fun clearEdit() {
        viewModelScope.launch { clearEditSceneUseCase(Unit) }
    }
}
