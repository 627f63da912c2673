/*
 * Closes the scene detail page when invoked as a plain callback.
 */
package com.calverex.smart.scene.construct.detail

/**
 * 关闭当前页面动作。
 */
class FinishActivityAction(
    private val activity: SceneDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
