/*
 * Loads the invalid automation and manual scene lists for the current relation, keeps them as
 * state for the view, and deletes them in batches. Both lists come from one shared relation id
 * flow, so a change of relation reloads each list. deleteBatchScene reads the lists' current
 * values, so it deletes nothing while a list is still null. Results and geofencing prompts go out
 * through conflated channels, and an analytics event is sent for each deleted scene.
 */
package com.calverex.smart.scene.home.invalid

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.extensions.filterOutInoperableGeofencing
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase
import com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase
import com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class InvalidSceneViewModel @Inject constructor(
    private val loadInvalidAutomationListUseCase: LoadInvalidAutomationListUseCase,
    private val loadInvalidManualListUseCase: LoadInvalidManualListUseCase,
    private val deleteBatchSceneUseCase: DeleteBatchSceneUseCase
) : ViewModel() {

    /**
     * Seeded with RelationUtil.currentRelationId so both lists have a key before the upstream flow
     * emits.
     */
    private val relationId: StateFlow<Long> = RelationUtil.relationId.stateIn(
        viewModelScope,
        whileViewSubscribed,
        RelationUtil.currentRelationId
    )

    /**
     * flatMapLatest cancels the load for the previous relation when the id changes. A Result
     * without data becomes an empty list, so null means only that nothing has been emitted yet.
     */
    val invalidAutomationList: StateFlow<List<NormalScene>?> = relationId.flatMapLatest {
        loadInvalidAutomationListUseCase(it).map { result ->
            result.data ?: emptyList()
        }
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        null
    )

    val invalidManualList: StateFlow<List<NormalScene>?> = relationId.flatMapLatest {
        loadInvalidManualListUseCase(it).map { result ->
            result.data ?: emptyList()
        }
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        null
    )

    /**
     * CONFLATED keeps only the newest unreceived value, so trySend never fails for lack of
     * capacity, but an older result is dropped if nobody collected it in time.
     */
    private val _deleteResult: Channel<Result<Boolean>> = Channel(Channel.CONFLATED)
    val deleteResult: Flow<Result<Boolean>> = _deleteResult.receiveAsFlow()

    private val _inOpGeofenceConfirmDialog: Channel<List<NormalScene>> = Channel(Channel.CONFLATED)
    val inOpGeofenceConfirmDialog: Flow<List<NormalScene>> =
        _inOpGeofenceConfirmDialog.receiveAsFlow()

    /**
     * homeId is read from currentRelationId when the event is sent, not taken from the pair passed
     * to the delete call.
     */
    private fun deleteSendTianYanEvent(
        sceneId: String,
        isManual: Boolean
    ) {
        val map = mutableMapOf("sceneId" to sceneId)
        map["sceneType"] = if (isManual) "yijianRun" else "automation"
        map["homeId"] = RelationUtil.currentRelationId.toString()
        AnalysisUtil.eventMap("thing_mymqtsant8kdcfp4ub275pfludop0rvd", map)
    }

    /**
     * Example: automations [x, y] with x flagged by filterOutInoperableGeofencing gives the dialog
     * [x] and deletes only [y]. Manual [a, b] deletes both.
     */
    fun deleteBatchScene(isManual: Boolean, context: Context) {
        viewModelScope.launch {
            val delList = mutableListOf<String>()
            if (isManual) {
                invalidManualList.value?.forEach {
                    delList.add(it.id)
                }
            } else {
                invalidAutomationList.value?.let {
                    // Scenes with geofencing that cannot run are confirmed separately, not deleted here
                    val geofenceInOperable = filterOutInoperableGeofencing(it, context)
                    if (geofenceInOperable.isNotEmpty()) {
                        _inOpGeofenceConfirmDialog.trySend(geofenceInOperable)
                    }
                    it.forEach { scene ->
                        if (!geofenceInOperable.contains(scene)) {
                            delList.add(scene.id)
                        }
                    }
                }
            }
            // With nothing to delete, the use case is not called and deleteResult emits nothing.
            if (delList.isNotEmpty()) {
                // Every Result the use case emits is forwarded, but events fire only for those
                // that succeeded; a second success would send them again.
                deleteBatchSceneUseCase(Pair(RelationUtil.currentRelationId, delList)).collect {
                    if (it.succeeded) {
                        delList.forEach { sceneId ->
                            deleteSendTianYanEvent(sceneId, isManual)
                        }
                    }
                    _deleteResult.trySend(it)
                }
            }
        }
    }
}
