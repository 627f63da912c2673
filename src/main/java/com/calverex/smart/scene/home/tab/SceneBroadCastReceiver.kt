package com.calverex.smart.scene.home.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hears the scene change broadcast (ACTION_SCENE_REFRESH) and passes its tag (one of
 * AnalysisUtil.TAG_SCENE_ADD / TAG_SCENE_DELETE / TAG_SCENE_MODIFY) to sceneRefreshFlow, where the
 * scene home picks it up and syncs its lists.
 */
class SceneBroadCastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_SCENE_REFRESH = "com.calverex.smart.scene.action.SCENE_REFRESH"
        const val EXTRA_TAG = "tag"

        private val _sceneRefreshFlow = MutableSharedFlow<String?>(extraBufferCapacity = 8)

        /** The tags of the scene change broadcasts received, as they come. */
        val sceneRefreshFlow: SharedFlow<String?> = _sceneRefreshFlow.asSharedFlow()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ACTION_SCENE_REFRESH) return
        _sceneRefreshFlow.tryEmit(intent.getStringExtra(EXTRA_TAG))
    }
}
