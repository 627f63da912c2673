/*
 * Asks the view model's new-scene-log use case whether the red dot should show and returns its
 * Result unchanged.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.scene.model.result.Result

internal class CheckHasNewSceneLogRedDotBlock(private val viewModel: SceneHomeViewModel) {
    suspend operator fun invoke(): Result<Boolean> =
        viewModel.checkHasNewSceneLogUsecase.invoke(Unit)
}
