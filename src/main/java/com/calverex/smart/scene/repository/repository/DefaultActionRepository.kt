/*
 * Implements ActionRepository by turning each callback-based call on sceneService.actionService()
 * into a suspend function, using suspendCoroutine and one callback object per call. Two results
 * are also kept in state flows: the security support flag, published by getSupportSecurity, and
 * the extend action list, filled by getActionsExtendList. Until those methods succeed, the flows
 * hold false and an empty list. Calls scoped to a relation read RelationUtil.getRelationId() each
 * time they run, so they follow whatever relation is current then.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.action.LinkLightScene
import com.calverex.smart.scene.model.action.SMSServiceInfo
import com.calverex.smart.scene.model.action.ServiceInfo
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.model.action.VoiceServiceInfo
import com.calverex.smart.scene.model.ext.ExtendItem
import com.calverex.smart.scene.repository.api.ActionRepository
import com.calverex.smart.scene.repository.util.RelationUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * @param sceneService 场景 sdk
 */
@Singleton
class DefaultActionRepository @Inject constructor(
    private val sceneService: ISceneService,
) : ActionRepository {

    private val _securitySwitch = MutableStateFlow(false)
    override val securitySwitch: StateFlow<Boolean> = _securitySwitch

    /**
     * Holds the list built by the last successful getActionsExtendList. Each success replaces it
     * whole, and a null SDK result sets it to an empty list.
     */
    private val _actionsExtendList = MutableStateFlow<List<ActionItem>>(emptyList())

    override val actionsExtendList: StateFlow<List<ActionItem>> = _actionsExtendList

    /**
     * Suspends until the SDK calls back. AddServiceAllCallback turns a null result into an empty
     * list.
     */
    override suspend fun getAddServiceAll(): List<ServiceInfo> {
        return suspendCoroutine { cont ->
            sceneService.actionService()
                .getAddServiceAll(AddServiceAllCallback(cont = cont))
        }
    }

    /**
     * Scenes are requested for the relation id read at call time. A null SDK result is returned as
     * null.
     */
    override suspend fun getLinkShowLightScene(extInfo: Long?): ArrayList<LinkLightScene>? {
        return suspendCoroutine { cont ->
            sceneService.actionService().getLinkShowLightScene(
                RelationUtil.getRelationId(),
                LinkShowLightSceneCallback(cont),
            )
        }
    }

    /**
     * The mobile string goes to the SDK unchanged. A null SDK result comes back as null.
     */
    override suspend fun getMobileInfo(mobile: String): VoiceServiceInfo? {
        return suspendCoroutine { cont ->
            sceneService.actionService().getMobileInfo(mobile, MobileInfoCallback(cont))
        }
    }

    override suspend fun getMobileLeftTimes(): ServiceLeftTime? {
        return suspendCoroutine { cont ->
            sceneService.actionService().getMobileLeftTimes(MobileLeftTimesCallback(cont))
        }
    }

    override suspend fun getSMSInfo(mobile: String): SMSServiceInfo? {
        return suspendCoroutine { cont ->
            sceneService.actionService().getSMSInfo(mobile, SmsInfoCallback(cont))
        }
    }

    override suspend fun getSMSLeftTimes(): ServiceLeftTime? {
        return suspendCoroutine { cont ->
            sceneService.actionService().getSMSLeftTimes(SmsLeftTimesCallback(cont))
        }
    }

    override suspend fun getSupportSecurity(): Boolean {
        // The flag is emitted only after the SDK call has resumed with a value, so securitySwitch
        // changes no earlier than the caller gets its result. A null SDK answer arrives here as
        // false.
        return getActionSupportSecurity().also { _securitySwitch.emit(it) }
    }

    override suspend fun getActionsExtendList(): List<ActionItem> {
        return suspendCoroutine { cont ->
            sceneService.actionService().getActionsExtendList(
                RelationUtil.getRelationId(),
                object : IResultCallback<List<ExtendItem>> {
                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }

                    // The flow is written before the continuation resumes. A caller that reads
                    // actionsExtendList right after this call returns therefore sees the list it
                    // was given.
                    override fun onSuccess(result: List<ExtendItem>?) {
                        // Each SDK extend item is wrapped in an enabled "clientCommon" action
                        _actionsExtendList.value =
                            result?.map {
                                // Both ints are -1, the type string is "clientCommon" and the flag
                                // is true for every wrapped item. Only extendItem differs between
                                // items.
                                ActionItem(-1, -1, "clientCommon", true).apply {
                                    disable = false
                                    extendItem = it
                                }
                            } ?: emptyList()
                        cont.resume(_actionsExtendList.value)

                    }
                },
            )
        }
    }

    /**
     * Fetches the flag without touching _securitySwitch. getSupportSecurity adds the emit.
     */
    private suspend fun getActionSupportSecurity(): Boolean {
        return suspendCoroutine { cont ->
            sceneService.actionService()
                .getSupportSecurity(SupportSecurityCallback(cont))
        }
    }
}
