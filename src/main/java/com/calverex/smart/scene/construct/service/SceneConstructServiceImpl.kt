/*
 * Serves scene-construction requests from other modules by sending screen launches to a plug-in
 * router and sending edit-state reads and writes to repositories and use cases taken from the Hilt
 * singleton graph. The router is looked up by interface name from ThingRouter on first use and
 * then cached for the instance. Every other method pulls a fresh RouterEntryPoint from the
 * application context on each call, so no constructor injection is needed. Edit updates are
 * started on the application scope and are not awaited, while clearActionInDevWithoutGateway
 * blocks until its result is known. A companion flag shared across instances limits the
 * image-cache version check to the first guide launch in the process.
 */
package com.calverex.smart.scene.construct.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.service.SceneConstructService
import com.calverex.smart.scene.business.util.FrescoUtils
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayParam
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayUseCase
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailParam
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase
import com.calverex.smart.scene.edit.plug.api.construct.IPlugSceneConstructRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.ConstructGuideRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.EffectivePeriodRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.IconStyleRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.SceneDetailRouter
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.scene.repository.api.DeviceRepository
import com.calverex.smart.scene.repository.api.EditSceneRepository
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent as ApplicationComponent
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@ThingService("com.calverex.smart.scene.business.service.SceneConstructService")
class SceneConstructServiceImpl : SceneConstructService() {

    /**
     * The cast throws if the lookup returns null or an object of another type, and it does so on
     * the first launch call, not at construction.
     */
    private val mPlugSceneConstructRouter: IPlugSceneConstructRouter by lazy {
        ThingRouter.getInstance().getService(IPlugSceneConstructRouter::class.java.name) as IPlugSceneConstructRouter
    }

    /**
     * Returns true only when the scene loads, validation returns data, and that data's sucDevIdMap
     * is null or empty. A missing sceneId or localId is sent as an empty string and a missing id
     * as -1.
     */
    override fun clearActionInDevWithoutGateway(
        context: Context,
        param: WithoutGatewayParamBean
    ): Boolean {
        // The entry point is fetched from the application component on each call rather than
        // injected, because this class is not built by Hilt.
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )

        // Starts as false so that every early exit from the block reports false.
        var clearResult = false
        // Blocks the calling thread until the load and validation finish, so the result is known
        // before this method returns.
        runBlocking<Unit> {
            val uResult =
                entryPoint.loadSceneDetailUseCase.invoke(
                    LoadSceneDetailParam(
                        RelationUtil.getRelationId(),
                        param.sceneId ?: ""
                    )
                )
            // Leaves only the runBlocking block, so a scene that fails to load skips validation
            // and the method returns false.
            val scene = uResult.data ?: return@runBlocking
            // Checks the loaded scene's actions as deletions for this local id and button id.
            val vResult =
                entryPoint.validateSceneWithoutGatewayUseCase.invoke(
                    ValidateSceneWithoutGatewayParam(
                        deleteActions = scene.actions,
                        localId = param.localId ?: "",
                        btnId = param.id ?: -1,
                        actionType = ValidateSceneActionEnum.ACTION_DELETE_SCENE
                    )
                )
            vResult.data?.let {
                // For example, an empty map gives true, while a map with any device entry gives
                // false, as does a result with no data.
                if (it.sucDevIdMap.isNullOrEmpty()) {
                    clearResult = true
                }
            }
        }
        return clearResult
    }

    /**
     * Returns whatever the edit repository's editScene holder contains now, which is null when the
     * holder is empty.
     */
    override fun getEditScene(context: Context): NormalScene? {
        return EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        ).editSceneRepository.editScene.value
    }

    /**
     * Looks up the device in the infrared extension map and then its "uiid" entry. It falls back
     * to an empty string when the map, the device entry or the key is missing.
     */
    override fun getInfraredExt(context: Context, deviceId: String): String {
        return EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        ).deviceRepository.infraredExt?.get(deviceId)?.get("uiid") ?: ""
    }

    @Deprecated(
        "Obsolete api",
        ReplaceWith("launchBizSceneDetailActivity(context, source, sceneId, bizType, bizAction)")
    )
    override fun launchBizSceneDetailActivity(
        context: Context,
        sceneId: String?,
        bizType: String?,
        bizAction: String?
    ) {
        // Forwards with a null source, so the detail screen gets no source value.
        launchBizSceneDetailActivity(context, null, sceneId, bizType, bizAction)
    }

    override fun launchBizSceneDetailActivity(
        context: Context,
        source: String?,
        sceneId: String?,
        bizType: String?,
        bizAction: String?
    ) {
        // Builds the router bean with no Serializable param and no request code, carrying only the
        // biz fields.
        mPlugSceneConstructRouter.launchSceneDetailActivity(
            context,
            SceneDetailRouter(sceneId, source, null, null, bizType, bizAction)
        )
    }

    @Deprecated(
        "Obsolete api",
        ReplaceWith("launchConstructGuideActivity(context, bundle)")
    )
    override fun launchConstructGuideActivity(context: Context) {
        // Forwards with a null bundle.
        launchConstructGuideActivity(context, null)
    }

    override fun launchConstructGuideActivity(context: Context, bundle: Bundle?) {
        // Both the cache check and the launch run inside the lambda given to
        // adminWithRestrictionCheck, so neither happens unless that call invokes it.
        RelationUtil.adminWithRestrictionCheck(context) {
            // On the first launch in this process, drop cached scene images if the version changed
            if (isColdLaunch) {
                // The flag is cleared before the version check, so later launches in the process
                // skip the check whatever its outcome.
                isColdLaunch = false
                if (FrescoUtils.checkVersionChange()) {
                    FrescoUtils.evictSceneUriImage()
                }
            }
            mPlugSceneConstructRouter.launchConstructGuideActivity(
                context, ConstructGuideRouter(bundle = bundle)
            )
        }
    }

    override fun launchEffectivePeriodActivity(
        context: Context,
        sceneId: String?,
        isEdit: Boolean,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // A null launcher is passed through unchanged to the router.
        mPlugSceneConstructRouter.launchEffectivePeriodActivity(
            context, launcher, EffectivePeriodRouter(sceneId, isEdit)
        )
    }

    @Deprecated(
        "Obsolete api",
        ReplaceWith("launchSceneDetailActivity(context, sceneId, source, param, requestCode)")
    )
    override fun launchSceneDetailActivity(
        context: Context,
        sceneId: String?,
        source: String?,
        param: Serializable?
    ) {
        // Forwards with a null requestCode.
        launchSceneDetailActivity(context, sceneId, source, param, null)
    }

    override fun launchIconStyleActivity(
        context: Context,
        icon: String?,
        iconName: String?,
        isCustom: Boolean
    ) {
        // isCustom is passed along with the icon and name without change.
        mPlugSceneConstructRouter.launchIconStyleActivity(
            context, IconStyleRouter(icon, iconName, isCustom)
        )
    }

    /**
     * The index argument is not used here. The coroutine runs on the application scope, so it
     * outlives the caller and may still be running when this returns.
     */
    override fun updateEditScene(context: Context, normalScene: NormalScene, index: Int?) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )

        entryPoint.applicationScope.launch {
            entryPoint.updateEditSceneUseCase.invoke(normalScene)
        }
    }

    override fun updateEditSceneAction(context: Context, action: SceneAction, index: Int?) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )

        entryPoint.applicationScope.launch {
            // Wraps the single action in a list so it shares one use case with
            // updateEditSceneActions. The Pair carries the index, which may be null.
            entryPoint.updateEditActionUseCase.invoke(listOf(action) to index)
        }
    }

    override fun updateEditSceneActions(context: Context, actions: List<SceneAction>, index: Int?) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )

        entryPoint.applicationScope.launch {
            // Not awaited, so a caller that reads getEditScene right after this may see the scene
            // before the change.
            entryPoint.updateEditActionUseCase.invoke(actions to index)
        }
    }

    override fun updateEditSceneCondition(context: Context, condition: SceneCondition, index: Int?) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            RouterEntryPoint::class.java
        )

        entryPoint.applicationScope.launch {
            // Sends the condition and the possibly null index as one Pair. Like the other updates,
            // it returns before the use case finishes.
            entryPoint.updateEditConditionUseCase.invoke(condition to index)
        }
    }

    override fun launchSceneDetailActivity(
        context: Context,
        sceneId: String?,
        source: String?,
        param: Serializable?,
        requestCode: Int?
    ) {
        // The biz type and action slots stay null here, while param and requestCode fill the
        // positions the biz variant leaves empty.
        mPlugSceneConstructRouter.launchSceneDetailActivity(
            context, SceneDetailRouter(sceneId, source, param, requestCode, null, null)
        )
    }

    companion object {
        /**
         * It lives in the companion, so it is shared by all instances in the process and resets to
         * true only when the process restarts.
         */
        var isColdLaunch = true
    }

    /**
     * Gives access to singleton bindings so methods can get the scope, repositories and use cases
     * at call time from any Context.
     */
    @EntryPoint
    @InstallIn(ApplicationComponent::class)
    interface RouterEntryPoint {
        /**
         * The qualifier picks the application-wide CoroutineScope binding over any other
         * CoroutineScope in the graph.
         */
        @get:ApplicationScope
        val applicationScope: CoroutineScope

        val editSceneRepository: EditSceneRepository
        val deviceRepository: DeviceRepository

        val loadSceneDetailUseCase: LoadSceneDetailUseCase

        val validateSceneWithoutGatewayUseCase: ValidateSceneWithoutGatewayUseCase

        val updateEditSceneUseCase: UpdateEditSceneUseCase

        val updateEditActionUseCase: UpdateEditActionUseCase

        val updateEditConditionUseCase: UpdateEditConditionUseCase
    }
}
