package com.calverex.smart.scene.home

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.home.execute.ExecuteResultFragment
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType

/**
 * What a scene operation asks the screen to show next; navigation shows it from the given
 * context, with dialogs added to the given fragment manager.
 */
sealed class SceneNavigationAction {

    abstract fun navigation(context: Context, fragmentManager: FragmentManager)

    /** The detail (edit) page of the scene. */
    data class NavigationToDetail(val scene: NormalScene) : SceneNavigationAction() {
        override fun navigation(context: Context, fragmentManager: FragmentManager) {
            MicroServiceUtil.constructService?.launchSceneDetailActivity(context, scene.id)
        }
    }

    /**
     * The scene has offline devices: the list of them, asking whether to go on; going on calls
     * onConfirm with the scene id.
     */
    data class NavigationToOffline(
        val sceneId: String,
        val type: SceneType,
        val onConfirm: (String) -> Unit,
    ) : SceneNavigationAction() {
        override fun navigation(context: Context, fragmentManager: FragmentManager) {
            SceneOfflineDeviceListDialogFragment.newInstance(sceneId, type, onConfirm)
                .show(fragmentManager, SceneOfflineDeviceListDialogFragment.TAG)
        }
    }

    /** A warning with one button. */
    data class NavigationToWarning(@StringRes val resId: Int) : SceneNavigationAction() {
        override fun navigation(context: Context, fragmentManager: FragmentManager) {
            UIUtil.showTintDialog(context, context.getString(resId))
        }
    }

    /** How each action of the tap-to-run scene that was just run went. */
    data class NavigationToResult(val sceneId: String) : SceneNavigationAction() {
        override fun navigation(context: Context, fragmentManager: FragmentManager) {
            ExecuteResultFragment.newInstance(sceneId)
                .show(fragmentManager, ExecuteResultFragment.TAG)
        }
    }
}
