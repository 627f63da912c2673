/*
 * Turns scene taps and toggle requests into scene loads, manual executions and automation
 * switches. Each navigation outcome is sent as a SceneNavigationAction on one conflated channel,
 * exposed as navigationActions. Most entry points first load the simple scene for the current
 * relation id and end silently when no scene comes back. Lookups, execution and switching run in
 * the injected application scope, while validateExecuteData uses its own main scope because it
 * shows and hides a page loading view around the detail load. A manual tap goes clickScene →
 * validateExecuteData → executeManual, and offline prompts carry a callback that re-enters
 * validateExecuteData or switchEnable once confirmed.
 */
package com.calverex.smart.scene.home

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.MicroContext
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.scene.business.extensions.sceneStatusType
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.MapUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase
import com.calverex.smart.scene.core.domain.home.SwitchAutomationParams
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase
import com.calverex.smart.scene.execute.ExecuteNetUtils
import com.calverex.smart.scene.execute.model.ExecuteStatus
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.model.result.getData
import com.calverex.smart.scene.model.result.getSucceeded
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.utils.ActivityStackUtil
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * 场景操作的默认实现：
 *
 * 1.  执行手动场景
 * 2.  去往场景详情
 * 3.  切换自动化的启用状态
 */
@ActivityRetainedScoped
class DefaultSceneOperateViewModelDelegate @Inject constructor(
    private val loadSceneDetailUseCase: LoadSceneDetailUseCase,
    private val executeManualUseCase: ExecuteManualUseCase,
    private val loadSimpleSceneUseCase: LoadSimpleSceneUseCase,
    private val switchAutomationUseCase: SwitchAutomationUseCase,
    @ApplicationScope val applicationScope: CoroutineScope,
) : SceneOperateViewModelDelegate {

    /**
     * With CONFLATED capacity, trySend never suspends. An action that has not yet been received is
     * replaced by the next one, so only the latest pending navigation survives.
     */
    private val _navigationActions = Channel<SceneNavigationAction>(Channel.CONFLATED)

    /**
     * Main-dispatcher scope used only by validateExecuteData, so the loading view is shown and
     * hidden on the UI thread.
     */
    private val mainScope = MainScope() + CoroutineName("DefaultSceneOperateViewModelDelegate")

    /**
     * Resolved on first access. A null plugin or server instance leaves the server-connection
     * state unknown, and validateExecuteData then falls back to the Wi-Fi check.
     */
    private val devicePlugin: IThingDevicePlugin? by lazy {
        PluginManager.service(IThingDevicePlugin::class.java)
    }

    /**
     * Hidden deprecation keeps this interface override but makes it uncallable from Kotlin source.
     * It substitutes the foreground activity for the missing Context.
     */
    @Deprecated("Multi-window mode has poor compatibility, not recommend to use.", replaceWith = ReplaceWith("clickScene(activity, sceneId, source)"), DeprecationLevel.HIDDEN)
    override fun clickScene(sceneId: String, source: String) {
        clickScene(ActivityStackUtil.getForeActivity(), sceneId, source)
    }

    /**
     * Same foreground-activity fallback as the hidden clickScene above.
     */
    @Deprecated("Multi-window mode has poor compatibility, not recommend to use.", replaceWith = ReplaceWith("validateExecuteData(activity, sceneId, source)"), DeprecationLevel.HIDDEN)
    override fun validateExecuteData(sceneId: String, source: String) {
        validateExecuteData(ActivityStackUtil.getForeActivity(), sceneId, source)
    }

    override fun clickScene(activity: Context, sceneId: String, source: String) {
        applicationScope.launch {
            // The use case takes a (relation id, scene id) pair. A null data result ends the
            // coroutine with no navigation.
            val simpleSceneResult = loadSimpleSceneUseCase(RelationUtil.getRelationId() to sceneId)
            val simpleScene = simpleSceneResult.getData() as NormalScene? ?: return@launch
            // 手动场景可直接点击执行
            if (simpleScene.sceneType() == SceneType.SCENE_TYPE_MANUAL) {
                // Manual scene routing: normal or removed scenes go straight to validation, and
                // invalid ones open the detail page. Every other status first asks the user to
                // confirm through the offline prompt.
                when (simpleScene.sceneStatusType()) {
                    SceneStatusType.SCENE_STATE_HAS_REMOVED,
                    SceneStatusType.SCENE_STATE_NORMAL -> {
                        validateExecuteData(activity, sceneId, source)
                    }
                    SceneStatusType.SCENE_STATE_INVALID -> {
                        _navigationActions.trySend(SceneNavigationAction.NavigationToDetail(simpleScene))
                    }
                    else -> {
                        // The prompt hands the scene id back to onConfirm, which restarts
                        // validation with the same activity and source.
                        _navigationActions.trySend(
                            SceneNavigationAction.NavigationToOffline(
                                sceneId = sceneId,
                                type = SceneType.SCENE_TYPE_MANUAL,
                                onConfirm = { validateExecuteData(activity, it, source) },
                            )
                        )
                    }
                }
            } else {
                // Any non-manual scene is never executed from a tap; it only opens its detail
                // page.
                _navigationActions.trySend(SceneNavigationAction.NavigationToDetail(simpleScene))
            }
        }
    }

    override fun validateExecuteData(activity: Context, sceneId: String, source: String) {
        mainScope.launch {
            // showLoadViewInPage
            ProgressUtils.showLoadViewInPage(activity.resolveActivity())

            val isConnect = devicePlugin?.serverInstance?.isServerConnect()
            // True when the server reports it is disconnected, false when connected, and null when
            // the plugin or server instance is missing.
            val isMQTT = if (isConnect != null) !isConnect else null
            val isAPLink = ExecuteNetUtils.isConnectedViaWifi(MicroContext.getApplication())
            // True only when the device is on Wi-Fi and ExecuteNetUtils reports that this
            // connection has no internet.
            val isInternet =
                isAPLink && ExecuteNetUtils.isConnectedButNoInternet(MicroContext.getApplication())
            L.i(TAG, "validateExecuteScene: $sceneId, mqttDisconnect: $isMQTT, isAppLocalInternet: $isInternet")
            // The third argument is !(isMQTT ?: isInternet). A connected server gives true and a
            // disconnected one gives false. With no server answer, Wi-Fi without internet gives
            // false and anything else gives true.
            val sceneDetailResult = loadSceneDetailUseCase(
                LoadSceneDetailParam(
                    RelationUtil.getRelationId(),
                    sceneId,
                    !(isMQTT ?: isInternet)
                )
            )
            //hideLoadingViewInPage
            ProgressUtils.hideLoadingViewInPage()
            // On failure only an error is logged, and no navigation action is sent.
            if (sceneDetailResult.getSucceeded()) {
                val detailScene = sceneDetailResult.getData() as NormalScene
                L.i(TAG, "detailScene newLocalScene: ${detailScene.isNewLocalScene}, gwId: ${detailScene.gwId}")
                executeManual(detailScene, source)
            } else {
                L.e(TAG, "validateExecuteData failed, $sceneDetailResult")
            }

        }
    }

    private fun executeManual(scene: NormalScene, source: String = "") {
        applicationScope.launch {
            // Custom-role users get isValidateDevice = false and every other role gets true. This
            // is set on the scene before the execution call receives it.
            scene.isValidateDevice = !RelationUtil.isCustomRole()
            val result = executeManualUseCase(scene)
            if (result.getSucceeded()) {
                // Analytics are sent only after a successful execution, tagging the scene id and
                // the relation id.
                val map = mutableMapOf("sceneType" to "yijianRun")
                map["sceneId"] = scene.id
                map["homeId"] = RelationUtil.getRelationId().toString()
                AnalysisUtil.eventMap("thing_vtv3ocogzq7gpo8r563ne71owcug2b6u", map)
                // ALL_REMOVE reopens the detail page. A null status or any status other than the
                // two listed falls to the else branch and opens the result page for the scene id.
                when (result.getData() as ExecuteStatus?) {
                    ExecuteStatus.EXECUTE_ALL_REMOVE -> {
                        _navigationActions.trySend(SceneNavigationAction.NavigationToDetail(scene))
                    }
                    // When every device is offline, a warning string is shown instead of the
                    // result page.
                    ExecuteStatus.EXECUTE_ALL_OFFLINE -> {
                        _navigationActions.trySend(SceneNavigationAction.NavigationToWarning(
                            R.string.thing_smart_scene_all_device_offline
                        ))
                    }
                    else -> {
                        _navigationActions.trySend(SceneNavigationAction.NavigationToResult(scene.id))
                    }

                }
            } else {
                // A failed execution sends the user to the scene detail page.
                _navigationActions.trySend(SceneNavigationAction.NavigationToDetail(scene))
            }
        }
    }

    /**
     * Each access wraps the same channel, so every action is delivered to just one collector even
     * when several collect.
     */
    override val navigationActions: Flow<SceneNavigationAction>
        get() = _navigationActions.receiveAsFlow()

    override fun launchSceneDetail(sceneId: String) {
        applicationScope.launch {
            val simpleSceneResult = loadSimpleSceneUseCase(RelationUtil.getRelationId() to sceneId)
            val scene = simpleSceneResult.getData() as NormalScene? ?: return@launch
            // Unlike clickScene, this opens the detail page whatever the scene's type or status.
            _navigationActions.trySend(SceneNavigationAction.NavigationToDetail(scene))
        }
    }

    override fun switchEnable(sceneId: String) {
        applicationScope.launch {
            val simpleSceneResult = loadSimpleSceneUseCase(RelationUtil.getRelationId() to sceneId)
            val scene = simpleSceneResult.getData() as NormalScene? ?: return@launch
            // Passes the scene's isEnabled value as loaded, then reports permission and location
            // data through MapUtil with false.
            switchAutomationUseCase(SwitchAutomationParams(sceneId, scene.isEnabled))
            MapUtil.reportPermissionAndLatlon(scene, false)
        }
    }

    override fun validateSwitchEnable(sceneId: String) {
        applicationScope.launch {
            val simpleSceneResult = loadSimpleSceneUseCase(RelationUtil.getRelationId() to sceneId)
            val scene = simpleSceneResult.getData() as NormalScene? ?: return@launch
            if (scene.isEnabled) {
                // An enabled scene whose disableTime is still ahead gets a warning instead of
                // being switched; for example, now + 60000 ms is still ahead. Once disableTime has
                // passed, the scene is switched directly, without the MapUtil report.
                if (scene.disableTime > System.currentTimeMillis()) {
                    _navigationActions.trySend(
                        SceneNavigationAction.NavigationToWarning(
                            resId = R.string.thing_scene_stop_ahead_of_time,
                        )
                    )
                } else {
                    switchAutomationUseCase(SwitchAutomationParams(sceneId, scene.isEnabled))
                }
            } else {
                // Disabled scenes in invalid, removed or normal state switch at once and report
                // through MapUtil. Any other status first shows the offline prompt.
                when (scene.sceneStatusType()) {
                    SceneStatusType.SCENE_STATE_INVALID,
                    SceneStatusType.SCENE_STATE_HAS_REMOVED,
                    SceneStatusType.SCENE_STATE_NORMAL -> {
                        switchAutomationUseCase(SwitchAutomationParams(sceneId, scene.isEnabled))
                        MapUtil.reportPermissionAndLatlon(scene, false)
                    }
                    else -> {
                        // Confirming the prompt calls switchEnable, which reloads the scene and
                        // switches without rechecking its status.
                        _navigationActions.trySend(
                            SceneNavigationAction.NavigationToOffline(
                                sceneId = sceneId,
                                type = SceneType.SCENE_TYPE_AUTOMATION,
                                onConfirm = { switchEnable(it) },
                            )
                        )
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Log tag used by the progress and failure logs in validateExecuteData.
         */
        const val TAG = "ExecuteScene.execute"
    }
}
