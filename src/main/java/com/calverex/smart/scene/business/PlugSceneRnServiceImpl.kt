/*
 * Bridges the PlugSceneRnService calls to the scene SDK reached through DeviceUtil.sceneService,
 * passing each request to its base or log service and relaying the SDK's success or error to the
 * caller's IResultCallback. Every method returns PlugSceneResponse.PROCESSED at once, before any
 * asynchronous reply, so the callback is the only way data reaches the caller. If sceneService or
 * the chosen sub-service is null, the safe-call chain skips the request and the callback is never
 * invoked. getSceneAndAuto filters the full scene list with hasDevice, while saveSceneAction hands
 * a Bundle to the URL router instead of the SDK.
 */
package com.calverex.smart.scene.business

import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.scene.business.service.PlugSceneRnService
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.edit.plug.api.rn.IResultCallback
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.ExecuteLogList
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService(
    value = [
        "com.calverex.smart.scene.business.service.PlugSceneRnService"
    ]
)
class PlugSceneRnServiceImpl: PlugSceneRnService() {

    /**
     * Returns true on the first condition or action whose entityId equals devId, checking
     * conditions before actions; a null list is skipped. TextUtils.equals counts two nulls as
     * equal, so a null devId matches entries whose entityId is null.
     */
    private fun hasDevice(normal: NormalScene, devId: String?): Boolean {
        normal.conditions?.forEach {

            if (TextUtils.equals(it.entityId, devId)) {
                return true
            }
        }

        normal.actions?.forEach {

            if (TextUtils.equals(it.entityId, devId)) {
                return true
            }
        }

        return false
    }

    /**
     * Chooses enableAutomation or disableAutomation from the flag, and both branches relay the SDK
     * result unchanged.
     */
    override fun enableScene(
        sceneId: String,
        enable: Boolean,
        callback: IResultCallback<Boolean>?
    ): PlugSceneResponse<Boolean> {
        if (enable) {
            // The SDK expects its own IResultCallback type, not the one passed in, so an anonymous
            // object forwards each outcome to the caller's callback.
            DeviceUtil.sceneService?.baseService()?.enableAutomation(sceneId, object :
                com.calverex.smart.scene.api.IResultCallback<Boolean> {
                override fun onSuccess(bundle: Boolean) {
                    callback?.onSuccess(bundle)
                }

                override fun onError(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

            })
        } else {
            DeviceUtil.sceneService?.baseService()?.disableAutomation(sceneId, object :
                com.calverex.smart.scene.api.IResultCallback<Boolean> {
                override fun onSuccess(bundle: Boolean) {
                    callback?.onSuccess(bundle)
                }

                override fun onError(code: String?, error: String?) {
                    callback?.onError(code, error)
                }

            })
        }
        // Returned before the SDK answers, so it reports that the request was handled, not that it
        // succeeded.
        return PlugSceneResponse.PROCESSED
    }

    /**
     * Delivers every scene of the home unfiltered, unlike getSceneAndAuto, which uses the same SDK
     * call.
     */
    override fun getAllSceneAndAuto(
        homeId: Long,
        callback: IResultCallback<List<NormalScene>>?
    ): PlugSceneResponse<Boolean> {
        DeviceUtil.sceneService?.baseService()?.getSimpleSceneAll(homeId, object : com.calverex.smart.scene.api.IResultCallback<List<NormalScene>> {
            override fun onSuccess(bundle: List<NormalScene>?) {
                callback?.onSuccess(bundle)
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
        return PlugSceneResponse.PROCESSED
    }

    override fun getAutoStatus(
        homeId: Long,
        sceneId: String,
        callback: IResultCallback<NormalScene>?
    ): PlugSceneResponse<Boolean> {
        // The status is not extracted here; the caller receives the whole NormalScene and reads
        // its state from there.
        DeviceUtil.sceneService?.baseService()?.getSceneDetail(homeId, sceneId, object : com.calverex.smart.scene.api.IResultCallback<NormalScene> {
            override fun onSuccess(bundle: NormalScene?) {
                callback?.onSuccess(bundle)
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
        return PlugSceneResponse.PROCESSED
    }

    /**
     * Paging arguments pass through untouched; lastRowKey and realEndTime may be null and go to
     * the SDK as they are.
     */
    override fun getDeviceLog(
        homeId: Long,
        deviceId: String,
        startTime: Long,
        endTime: Long,
        limit: Int,
        lastRowKey: String?,
        realEndTime: Long?,
        callback: IResultCallback<ExecuteLogList>?
    ): PlugSceneResponse<Boolean> {
        DeviceUtil.sceneService?.logService()?.getDeviceLogAll(homeId, deviceId, startTime, endTime, limit, lastRowKey, realEndTime, object : com.calverex.smart.scene.api.IResultCallback<ExecuteLogList> {
            override fun onSuccess(bundle: ExecuteLogList?) {
                callback?.onSuccess(bundle)
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
        return PlugSceneResponse.PROCESSED
    }

    /**
     * logId and type select which execution record's detail lines the log service returns.
     */
    override fun getLogDetail(
        homeId: Long,
        type: String?,
        startTime: Long,
        endTime: Long,
        logId: Long,
        callback: IResultCallback<List<ExecuteLogDetail>>?
    ): PlugSceneResponse<Boolean> {
        DeviceUtil.sceneService?.logService()?.getExecuteLogDetail(homeId, type, startTime, endTime, logId, object : com.calverex.smart.scene.api.IResultCallback<List<ExecuteLogDetail>> {
            override fun onSuccess(bundle: List<ExecuteLogDetail>?) {
                callback?.onSuccess(bundle)
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
        return PlugSceneResponse.PROCESSED
    }

    /**
     * Fetches all scenes of the home, then keeps only those that reference devId and are not
     * marked invalid.
     */
    override fun getSceneAndAuto(
        devId: String,
        homeId: Long,
        callback: IResultCallback<List<NormalScene>>?
    ): PlugSceneResponse<Boolean> {
        DeviceUtil.sceneService?.baseService()?.getSimpleSceneAll(homeId, object : com.calverex.smart.scene.api.IResultCallback<List<NormalScene>> {
            override fun onSuccess(bundle: List<NormalScene>?) {
                // A null list is forwarded as null, while a non-null list always yields a fresh
                // list, which may be empty.
                bundle?.let {

                    val sceneList = mutableListOf<NormalScene>()
                    for (normal in it) {

                        // For example, scene A with an action on devId and a valid state is kept,
                        // scene B that only uses another device is dropped here, and scene C with
                        // a condition on devId but an invalid state is dropped below, so the
                        // callback gets just A.
                        if (!hasDevice(normal, devId)) continue

                        // outOfWork is compared against the invalid state type, so only scenes in
                        // that exact state are excluded.
                        if (normal.outOfWork != SceneStatusType.SCENE_STATE_INVALID.type) {
                            sceneList.add(normal)
                        }
                    }
                    callback?.onSuccess(sceneList)
                } ?: callback?.onSuccess(bundle)
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
        return PlugSceneResponse.PROCESSED
    }

    /**
     * Works like getDeviceLog but asks for the home's execution logs without limiting them to one
     * device.
     */
    override fun getSceneLog(
        homeId: Long,
        startTime: Long,
        endTime: Long,
        limit: Int,
        lastRowKey: String?,
        realEndTime: Long?,
        callback: IResultCallback<ExecuteLogList>?
    ): PlugSceneResponse<Boolean> {
        DeviceUtil.sceneService?.logService()?.getExecuteLogAll(homeId, startTime, endTime, limit, lastRowKey, realEndTime, object : com.calverex.smart.scene.api.IResultCallback<ExecuteLogList> {
            override fun onSuccess(bundle: ExecuteLogList?) {
                callback?.onSuccess(bundle)
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
        return PlugSceneResponse.PROCESSED
    }

    /**
     * Builds a route named createRNSceneTask with the application context, copies every extra from
     * the bundle and runs it; no callback exists, so the caller cannot learn the outcome.
     */
    override fun saveSceneAction(bundle: Bundle): PlugSceneResponse<Boolean> {
        UrlRouter.execute(
            UrlRouter.makeBuilder(MicroContext.getApplication(), "createRNSceneTask")
                .putExtras(bundle)
        );
        return PlugSceneResponse.PROCESSED
    }

}
