/*
 * Publishes a loaded scene to the view model's scene detail flow and, after a name has been
 * generated once, sends an auto-save signal on a channel; the detail is always emitted first.
 */
package com.calverex.smart.scene.construct.detail

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import kotlinx.coroutines.channels.ClosedSendChannelException

internal class SceneDetailLoadAction(private val viewModel: NormalSceneDetailViewModel) {
    suspend fun invoke(it: Result<NormalScene>) {
        L.i("EditScene", "loadEditSceneUseCase on collect, nameGenerated: ${viewModel._generateNameOnce.value}, it.data: ${JSON.toJSONString(it.data)}")
        viewModel._sceneDetail.emit(it.data)
        // Auto-save is signalled only after a name was generated once and while the channel
        // holds no pending elements. trySend never suspends.
        if (viewModel._generateNameOnce.value && viewModel._sceneAutoSave.isEmpty) {
            try {
                viewModel._sceneAutoSave.trySend(true).run {
                    // A closed channel becomes an exception carrying its close cause or a fresh
                    // ClosedSendChannelException, so the catch logs it; other send failures throw
                    // nothing.
                    if (isClosed) throw exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                    isFailure
                }.also { L.d("EditScene", "_sceneAutoSave send true successful.") }
            } catch (e: Exception) {
                // Logged and swallowed.
                L.e("EditScene", e.message, e)
            }
        }
    }
}
