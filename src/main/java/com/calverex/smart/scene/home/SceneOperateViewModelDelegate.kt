package com.calverex.smart.scene.home

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * The scene operations the scene lists and cards share: run a tap-to-run scene, open a scene's
 * detail, switch an automation on or off. What the screen has to do next (open a page, ask for a
 * confirmation, show a warning) comes out of navigationActions.
 */
interface SceneOperateViewModelDelegate {

    /** Pages and dialogs the operations ask the screen to show. */
    val navigationActions: Flow<SceneNavigationAction>

    /** Taps a scene in the foreground activity. */
    fun clickScene(sceneId: String, source: String)

    /** Runs a tap-to-run scene from the foreground activity after checking its data. */
    fun validateExecuteData(sceneId: String, source: String)

    /** Taps a scene: a tap-to-run scene runs (or asks first), any other opens its detail. */
    fun clickScene(activity: Context, sceneId: String, source: String)

    /** Runs a tap-to-run scene after loading its detail. */
    fun validateExecuteData(activity: Context, sceneId: String, source: String)

    /** Opens the detail page of a scene. */
    fun launchSceneDetail(sceneId: String)

    /** Switches an automation on or off without asking. */
    fun switchEnable(sceneId: String)

    /** Switches an automation on or off, asking first when its devices are offline. */
    fun validateSwitchEnable(sceneId: String)
}
