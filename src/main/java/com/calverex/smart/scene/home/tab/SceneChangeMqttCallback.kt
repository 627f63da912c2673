/*
 * Adapts the scene service's callback interface into channel sends. Each of the five callbacks
 * wraps its scene id in a SceneChange with the matching type and pushes it with trySend into the
 * producer given at construction. That producer comes from registerSceneChangeMqttProducer, and
 * SceneChangeCollector consumes the values. Because trySend never suspends, these plain functions
 * can send without a coroutine. A failed send, such as after the flow is closed, is only logged
 * and the event is lost.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.service.SceneChangeCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure

class SceneChangeMqttCallback(
    private val producerScope: ProducerScope<SceneChange>
) : SceneChangeCallback {
    /**
     * Each method below follows the same pattern; only the change type and the log label differ.
     */
    override fun onAddScene(sceneId: String) {
        producerScope.trySend(
            SceneChange(sceneId, SceneChangeType.SCENE_ADD)
        ).onFailure { t ->
            L.e(
                "SceneHomeViewModel",
                "onAddScene{" +
                        "sceneId: " + sceneId + "} Downstream has been cancelled or failed, "
                        + "t: " + t?.message,
                t
            )
        }
    }

    override fun onDeleteScene(sceneId: String) {
        producerScope.trySend(
            SceneChange(sceneId, SceneChangeType.SCENE_DELETE)
        ).onFailure { t ->
            L.e(
                "SceneHomeViewModel",
                "onDeleteScene{" +
                        "sceneId: " + sceneId + "} Downstream has been cancelled or failed, "
                        + "t: " + t?.message,
                t
            )
        }
    }

    override fun onDisableScene(sceneId: String) {
        producerScope.trySend(
            SceneChange(sceneId, SceneChangeType.SCENE_DISABLE)
        ).onFailure { t ->
            L.e(
                "SceneHomeViewModel",
                "onDisableScene{" +
                        "sceneId: " + sceneId + "} Downstream has been cancelled or failed, "
                        + "t: " + t?.message,
                t
            )
        }
    }

    override fun onEnableScene(sceneId: String) {
        producerScope.trySend(
            SceneChange(sceneId, SceneChangeType.SCENE_ENABLE)
        ).onFailure { t ->
            L.e(
                "SceneHomeViewModel",
                "onEnableScene{" +
                        "sceneId: " + sceneId + "} Downstream has been cancelled or failed, "
                        + "t: " + t?.message,
                t
            )
        }
    }

    override fun onUpdateScene(sceneId: String) {
        producerScope.trySend(
            SceneChange(sceneId, SceneChangeType.SCENE_UPDATE)
        ).onFailure { t ->
            L.e(
                "SceneHomeViewModel",
                "onUpdateScene{" +
                        "sceneId: " + sceneId + "} Downstream has been cancelled or failed, "
                        + "t: " + t?.message,
                t

            )
        }
    }
}
