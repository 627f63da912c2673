/*
 * Supplies default, do-nothing bodies for the scene data operations of IPlugSceneRNApi: toggling a
 * scene, listing scenes and automations, automation status, and execution logs. Every method shown
 * returns PlugSceneResponse.UNPROCESSED without calling its IResultCallback. A MicroService
 * subclass overrides the queries it can answer and inherits UNPROCESSED for the rest.
 */
package com.calverex.smart.scene.edit.plug.api.rn

import android.os.Bundle
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.ExecuteLogList

/**
 * Each default body ignores its ids and time values. Any value, including zero, an empty sceneId
 * or a null callback, gives the same UNPROCESSED response.
 */
abstract class AbsPlugSceneRNService : MicroService(), IPlugSceneRNApi {
    override fun enableScene(
        sceneId: String,
        enable: Boolean,
        callback: IResultCallback<Boolean>?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun getAllSceneAndAuto(
        homeId: Long,
        callback: IResultCallback<List<NormalScene>>?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun getAutoStatus(
        homeId: Long,
        sceneId: String,
        callback: IResultCallback<NormalScene>?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * The window and paging arguments (startTime, endTime, size, type, id) are not checked here.
     * Any range or bound rules belong to the overriding implementation.
     */
    override fun getDeviceLog(
        homeId: Long,
        deviceId: String,
        startTime: Long,
        endTime: Long,
        size: Int,
        type: String?,
        id: Long?,
        callback: IResultCallback<ExecuteLogList>?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * The default does not read devId, day, id or lastTime, so a null devId is accepted and
     * answered with UNPROCESSED.
     */
    override fun getLogDetail(homeId: Long,
                              devId: String?,
                              day: Long,
                              id: Long,
                              lastTime: Long,
                              callback: IResultCallback<List<ExecuteLogDetail>>?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun getSceneAndAuto(devId: String, homeId: Long, callback: IResultCallback<List<NormalScene>>?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun getSceneLog(homeId: Long, startTime: Long, endTime: Long, size: Int, type: String?, id: Long?, callback: IResultCallback<ExecuteLogList>?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * This operation has no callback, so the returned PlugSceneResponse is its only outcome. The
     * default does not read the Bundle.
     */
    override fun saveSceneAction(bundle: Bundle): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }
}
