/*
 * Runs an icon-style generation step and then a load step on the view model's coroutine scope. A
 * successful load is published through the sceneStyle state flow, which holds null until then. A
 * failed load sends true through a conflated channel exposed as loadFailed.
 */
package com.calverex.smart.scene.construct.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase
import com.calverex.smart.scene.model.edit.SceneStyle
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class IconStyleViewModel @Inject constructor(
    private val loadIconStyleUseCase: LoadIconStyleUseCase,
    private val generateIconStyleUseCase: GenerateIconStyleUseCase
) : ViewModel() {

    /**
     * CONFLATED keeps only the newest unsent value, so repeated failures before collection
     * collapse into one signal; receiveAsFlow hands each value to a single collector.
     */
    private val _loadFailed = Channel<Boolean>(Channel.CONFLATED)
    val loadFailed: Flow<Boolean> = _loadFailed.receiveAsFlow()

    private val _sceneStyle = MutableStateFlow<SceneStyle?>(value = null)
    val sceneStyle: StateFlow<SceneStyle?> = _sceneStyle

    suspend fun loadIconStyle() {
        // The caller resumes as soon as this coroutine is launched. The work runs in
        // viewModelScope and ends when the view model is cleared.
        viewModelScope.launch {
            // This call is awaited before loading starts, and its result is not inspected.
            generateIconStyleUseCase(Unit)
            // 加载图标风格
            val result = loadIconStyleUseCase(Unit)
            if (result.succeeded) {
                _sceneStyle.emit(result.data)
            } else {
                _loadFailed.trySend(true)
            }
        }
    }

}
