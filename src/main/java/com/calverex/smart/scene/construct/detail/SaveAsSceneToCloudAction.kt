/*
 * Saves a scene to the cloud via the view model's save use case and emits the result on its
 * save-as flow.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded

internal class SaveAsSceneToCloudAction(private val newNormalScene: NormalScene?, private val viewModel: NormalSceneDetailViewModel) {
    suspend operator  fun invoke() {
        // Constructor scene wins over viewModel.saveAsScene; with neither, nothing is saved or
        // emitted.
        val scene = newNormalScene ?: viewModel.saveAsScene ?: return
        val result = viewModel.saveEditSceneUseCase.invoke(Triple(null, RelationUtil.getRelationId(), scene))
        if (result.succeeded && result.data != null) L.d("EditScene", "saveSceneToCloud suc, roomIds:" + result.data?.roomIds)
        // Failures are emitted too.
        viewModel._saveAsResult.emit(result)
    }
}
