/*
 * Keeps the current relation id as a shared state flow. From construction, it refreshes the normal
 * scene list each time that id settles on a non-zero value. Scene operations are delegated to the
 * injected SceneOperateViewModelDelegate through Kotlin interface delegation.
 */
package com.calverex.smart.scene.home.dashboard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.whileViewSubscribed
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase
import com.calverex.smart.scene.home.SceneNavigationAction
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SceneDashboardWholeHouseViewModel @Inject constructor(
    private val refreshNormalListUseCase: RefreshNormalListUseCase,
    private val sceneOperateViewModelDelegate: SceneOperateViewModelDelegate,
) : ViewModel(), SceneOperateViewModelDelegate by sceneOperateViewModelDelegate {

    companion object {
        const val TAG = "SceneDashboardWholeHouseViewModel"
    }

    /**
     * Current relation id, shared while a view is subscribed.
     * @see RelationUtil
     */
    private val relationId: StateFlow<Long> = RelationUtil.relationId.stateIn(
        scope = viewModelScope,
        started = whileViewSubscribed,
        initialValue = RelationUtil.getRelationIdInitial()
    )

    /**
     * Starting the collection here means the refresh loop runs as soon as the view model exists,
     * with no call needed from the view.
     */
    init {
        refreshManualList()
    }

    /**
     * Refreshes the manual scene list whenever the relation id settles on a non-zero value.
     * @see RelationUtil
     */
    private fun refreshManualList() {
        // Launched in viewModelScope, so the collection stops when the view model is cleared.
        viewModelScope.launch {
            // The debounce lets a value through only after 500 ms with no newer one. For example,
            // ids 0 then 7 emitted 200 ms apart deliver only 7. A state flow also skips equal
            // consecutive values, so a repeated id does not trigger another refresh.
            relationId
                .debounce(500L)
                .collect {
                    // An id of zero is skipped and causes no refresh.
                    if (it == 0L) return@collect
                    refreshNormalListUseCase.invoke(it)
                    L.i(TAG, "Whole house: $it scene biz init, refreshNormalListUseCase called.")
                }
        }
    }
}
