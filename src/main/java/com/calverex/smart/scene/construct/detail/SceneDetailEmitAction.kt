/*
 * Logs a loaded scene result as JSON and forwards its data to the view model's scene detail flow.
 */
package com.calverex.smart.scene.construct.detail

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data

internal class SceneDetailEmitAction(private val viewModel: NormalSceneDetailViewModel) {
    suspend fun invoke(it: Result<NormalScene>) {
        L.i("EditScene", "loadEditSceneUseCase on collect, it.data: ${JSON.toJSONString(it.data)}")
        // Null data is emitted unchanged, so collectors must accept null.
        viewModel._sceneDetail.emit(it.data)
    }
}
