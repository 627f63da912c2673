/*
 * Loads the log detail entries of one action, through an event-specific use case when an event id
 * is given, and exposes them as a read-only StateFlow that the detail screen collects.
 */
package com.calverex.smart.scene.record.exception

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.core.domain.log.LogDetailWithEventIdParams
import com.calverex.smart.scene.core.domain.log.SceneLogDetailUseCase
import com.calverex.smart.scene.core.domain.log.SceneLogDetailWithEventIdUseCase
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.model.result.data
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExceptionDetailViewModel @Inject constructor(
    private val sceneLogDetailUseCase: SceneLogDetailUseCase,
    private val sceneLogDetailWithEventIdUseCase: SceneLogDetailWithEventIdUseCase
) : ViewModel() {
    /**
     * Starts as an empty list, so collectors get a value before any load finishes.
     */
    private val _logDetailList = MutableStateFlow<List<LogDetail>>(emptyList())
    val logDetailList: StateFlow<List<LogDetail>>
        get() = _logDetailList

    @JvmOverloads
    fun loadLogDetail(actionId: String, eventId: String? = null) {
        // Runs in viewModelScope and is cancelled when the view model is cleared; repeated calls
        // launch separate loads, and whichever finishes last sets the list.
        viewModelScope.launch {
            // A null result from either use case becomes an empty list, so the flow never holds
            // null.
            val logDetails = if (eventId != null) {
                sceneLogDetailWithEventIdUseCase(LogDetailWithEventIdParams(actionId, eventId)).data
            } else {
                sceneLogDetailUseCase(actionId).data
            } ?: emptyList()
            _logDetailList.emit(logDetails)
        }
    }
}
