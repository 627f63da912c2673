package com.calverex.smart.scene.core.domain.device

import android.text.TextUtils
import androidx.annotation.StringRes
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.R
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SendGidSidType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultItemBean
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.repository.api.ExtRepository
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

const val VALIDATE_TAG = "ValidateZigbeeScene"

/**
 * This returns true when some new action targets the same entity with exactly the same set of dp
 * keys; matching sizes plus containment imply equal key sets. Values are not compared.
 */
fun SceneAction.findSameDeviceExecutorDpIdInNewActions(newActionList: List<SceneAction>): Boolean {
    var exist = false
    newActionList.forEach { newAction ->
        if (entityId == newAction.entityId
            && executorProperty.size == newAction.executorProperty.size
        ) {
            var existAllDps = true
            executorProperty.entries.forEach { existAllDps = existAllDps && newAction.executorProperty.containsKey(it.key) }
            if (existAllDps) {
                exist = true
                return exist
            }
        }
    }
    return exist
}

/**
 * This returns true if any reported dp key is one the action sets. Null dps, for example after a
 * failed parse, give false.
 */
private fun isDeviceDpCmdExecuteSuc(
    dps: Map<String, Any?>?,
    property: Map<String, Any?>
): Boolean {
    dps?.let {
        dps.entries.forEach {
            if (property.containsKey(it.key)) {
                return true
            }
        }
    }
    return false
}

suspend fun monitorDeviceDpListener(
    actionList: MutableList<SceneAction>,
    deviceSceneActionMap: Map<String, MutableList<SceneAction>>,
    addActionCount: Int,
    extRepository: ExtRepository
): Int = suspendCancellableCoroutine { c ->
    val entityIds = deviceSceneActionMap.keys.toList()
    val timer = Timer()
    // The timer cancels itself on its first run, so it fires once, after 8000 ms, and resumes with
    // -1.
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            entityIds.forEach {
                unRegisterDeviceDpListener(it, extRepository)
            }
            // The timer thread and the listener callbacks can race. The isActive check makes sure
            // the continuation is resumed only once, and whichever finishes second is ignored.
            if (c.isActive) {
                c.resume(-1)
            }
        }
    }, 8000L, 8000L)

    //成功通过验证的列表
    val actionValidateSucList = actionList
    entityIds.forEach { entityId ->
        extRepository.registerDeviceListener(entityId) { devId, dps ->
            L.d(
                VALIDATE_TAG,
                "devId: $devId report dps: $dps."
            )
            var result: Map<String, Any?>? = null
            try {
                result = JSON.parseObject(
                    dps,
                    object : TypeReference<MutableMap<String, Any?>>() {})
            } catch (e: Exception) {
                L.e(
                    VALIDATE_TAG,
                    "dps parseObject failed."
                )
            }
            if (TextUtils.equals(entityId, devId)) {
                deviceSceneActionMap[entityId]?.forEach { action ->
                    if (isDeviceDpCmdExecuteSuc(result, action.executorProperty)) {
                        val notValidateYet = !actionValidateSucList.contains(action)
                        L.d(
                            VALIDATE_TAG,
                            "isDeviceDpCmdExecuteSuc, and not validate yet: $notValidateYet"
                        )
                        if (notValidateYet) {
                            L.i(
                                VALIDATE_TAG,
                                "devId: ${action.entityId} action: ${action.actionDisplayNew} validate suc."
                            )
                            actionValidateSucList.add(action)
                        }
                    }
                }
            }
            // This runs after every report, even one whose devId does not match or whose dps
            // failed to parse. The call resumes with 0 once the confirmed list holds exactly
            // addActionCount actions.
            if (actionValidateSucList.size == addActionCount) {
                timer.cancel()
                entityIds.forEach {
                    unRegisterDeviceDpListener(it, extRepository)
                }
                if (c.isActive) {
                    c.resume(0)
                }
            }
        }
    }
    // On cancellation, the timer and all listeners are released so no callback outlives the call.
    c.invokeOnCancellation {
        L.i(
            VALIDATE_TAG,
            "on monitorDeviceDp coroutine cancel."
        )
        timer.cancel()
        entityIds.forEach {
            unRegisterDeviceDpListener(it, extRepository)
        }
    }
}

private suspend fun monitorGWListener(
    actionType: Int,
    gwIdCidsMap: MutableMap<String, MutableList<String>>,
    extRepository: ExtRepository,
    actionCount: Int,
    cid2GidSidResult: MutableMap<String, Int>
): Int = suspendCancellableCoroutine { c ->
    var gwCount = 0
    val timer = Timer()
    // timeout grows with the number of actions sent
    val period = (actionCount * 2000 + 8000).toLong()
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            unRegisterGWListener(extRepository)
            if (c.isActive) {
                c.resume(-1)
            }
        }
    }, period, period)

    extRepository.registerGwMqttListener{ action, gwId, cids, rets ->
        L.i(
            VALIDATE_TAG,
            "gwId: $gwId report action: $action rets: $rets, cids: $cids."
        )
        if (action != null && actionType == action) {
            val appCids = gwIdCidsMap[gwId]
            rets?.let { r ->
                if (r.size >= (appCids?.size ?: 0)) {
                    appCids?.forEachIndexed { i, appCid ->
                        cid2GidSidResult[appCid] = r[i]
                    }
                } else {
                    L.e(
                        VALIDATE_TAG,
                        "rets.size: ${r.size} less than app cids.size: ${appCids?.size}"
                    )
                }
            }
            // A cid the gateway listed that has no mapped ret is given a value here. Cids that
            // already have a result keep it.
            appCids?.forEach {
                if (cids?.contains(it) == true && cid2GidSidResult[it] == null) {
                    cid2GidSidResult[it] = transferErrorCode(
                        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_SUCCESS.type
                    )
                }
            }
            // This counts matching reports, not distinct gateways. The wait ends once that count
            // equals the number of gateways, and with no gateways it ends only by timeout or
            // cancellation.
            if (++gwCount == gwIdCidsMap.keys.size) {
                timer.cancel()
                unRegisterGWListener(extRepository)
                if (c.isActive) {
                    c.resume(0)
                }
            }
        }
    }
    c.invokeOnCancellation {
        L.i(
            VALIDATE_TAG,
            "on monitorGW coroutine cancel."
        )
        timer.cancel()
        unRegisterGWListener(extRepository)
    }
}

suspend fun sendGidSid(
    actionType: Int,
    actionList: MutableList<SceneAction>,
    repository: ExtRepository,
    successList: MutableList<ValidateSceneResultItemBean>,
    failList: MutableList<ValidateSceneResultItemBean>,
    cid2GidSidResult: MutableMap<String, Int>
) {
    val standardInfoMap = LinkedHashMap<String, StandardSceneInfo?>()
    //gwId - cids
    val gwIdCidsMap = LinkedHashMap<String, MutableList<String>>()
    val deviceSceneActionMap =
        LinkedHashMap<String, MutableList<SceneAction>>()
    // Actions whose device has no gateway or no node id are left out of every map, so they end up
    // in neither successList nor failList.
    actionList.forEach {
        val devId = it.entityId
        val gwId = repository.getDeviceCommunication(devId)
        if (gwId != null) {
            val cid = repository.getDeviceNodeId(it.entityId)
            if (cid != null) {
                var cids = gwIdCidsMap[gwId]
                if (cids == null) {
                    cids = ArrayList()
                    cids.add(cid)
                    gwIdCidsMap[gwId] = cids
                } else if (!cids.contains(cid)) {
                    cids.add(cid)
                }
                // Each gateway takes the standard scene info from the first of its actions that
                // has one. Later actions for the same gateway do not replace it.
                var standardSceneInfo =
                    standardInfoMap[gwId]
                if (standardSceneInfo == null) {
                    if (it.standardSceneInfo != null) {
                        standardSceneInfo =
                            StandardSceneInfo(it.standardSceneInfo)
                        standardInfoMap[gwId] = standardSceneInfo
                    } else {
                        L.e(
                            VALIDATE_TAG,
                            "sceneAction: ${it.actionDisplayNew} standardSceneInfo is null. Should check it."
                        )
                    }
                }
                // Actions are grouped by node id (cid), not by devId, because gateway results are
                // reported per cid.
                var items = deviceSceneActionMap[cid]
                if (items == null) {
                    items = mutableListOf()
                    items.add(it)
                    deviceSceneActionMap[cid] = items
                } else if (!items.contains(it)) {
                    items.add(it)
                }
            }
        }
    }

    gwIdCidsMap.entries.forEach {
        val gwId = it.key
        val cids = it.value

        val standardSceneInfo = standardInfoMap[gwId]
        // A gateway without standard scene info gets no add or clear command, but its cids are
        // still awaited below.
        if (standardSceneInfo != null) {
            if (actionType == SendGidSidType.ACTION_TYPE_ADD.type) {
                repository.addGidSid(cids, standardSceneInfo)
            } else if (actionType == SendGidSidType.ACTION_TYPE_DELETE.type) {
                repository.clearGidSid(cids, standardSceneInfo)
            }
        }
    }

    val result = monitorGWListener(
        actionType, gwIdCidsMap, repository, actionList.size, cid2GidSidResult
    )
    when (result) {
        0 -> L.i(
            VALIDATE_TAG,
            "monitor gateway normal end."
        )
        -1 -> L.i(
            VALIDATE_TAG,
            "monitor gateway timeout end."
        )
    }

    cid2GidSidResult.entries.forEach {
        val cid = it.key
        val code = it.value
        if (code == ValidateSceneLocalCodeEnum.VALIDATE_RESULT_SUCCESS.type) {
            deviceSceneActionMap[cid]?.forEach { action ->
                if (actionType == SendGidSidType.ACTION_TYPE_DELETE.type
                    && action.containStandardSceneInfo()
                ) {
                    // A successful delete strips the gateway binding keys from the action so they
                    // are not kept with it.
                    action.extraProperty?.let { extraProperty ->
                        extraProperty.remove("gid")
                        extraProperty.remove("sid")
                        extraProperty.remove("gwId")
                    }
                    L.i(
                        VALIDATE_TAG,
                        "devId: ${action.entityId}, action: ${action.actionDisplayNew} ACTION_TYPE_DELETE suc, clearStandardSceneInfo."
                    )
                }
                successList.add(
                    ValidateSceneResultItemBean(
                        action, true, transferErrorCode(code)
                    )
                )
            }
        } else {
            deviceSceneActionMap[cid]?.forEach { action ->
                failList.add(
                    ValidateSceneResultItemBean(
                        action, false, transferErrorCode(code)
                    )
                )
            }
        }
    }
    // A cid that never received any result, for example after a timeout, fails all its actions
    // with the gateway-timeout message.
    deviceSceneActionMap.entries.forEach {
        val cid = it.key
        val actions = it.value
        if (!cid2GidSidResult.containsKey(cid)) {
            actions.forEach { action ->
                L.e(
                    VALIDATE_TAG,
                    "devId: ${action.entityId}, action: ${action.actionDisplayNew} wait scene write result report failed."
                )
                failList.add(
                    ValidateSceneResultItemBean(
                        action,
                        false,
                        transferErrorCode(ValidateSceneLocalCodeEnum.VALIDATE_RESULT_GWTIMEOUT.type)
                    )
                )
            }
        }
    }
}

@StringRes
fun transferErrorCode(code: Int): Int {
    return when (code) {
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_OVERNUMBER.type -> {
            R.string.scene_device_over_number
        }
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_TIMEOUT.type -> {
            R.string.scene_device_time_out
        }
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_OVERAREA.type -> {
            R.string.scene_device_over_area
        }
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_WRITEERROR.type -> {
            R.string.scene_device_write_error
        }
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_OTHERERROR.type -> {
            R.string.scene_device_other_error
        }
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_GWTIMEOUT.type -> {
            R.string.scene_device_gw_time_out
        }
        else -> {
            R.string.scene_device_add_success
        }
    }
}

private fun unRegisterDeviceDpListener(
    devId: String,
    c: ExtRepository
) {
    c.unRegisterDevListener(devId)
}

private fun unRegisterGWListener(c: ExtRepository) {
    c.unRegisterGwMqttListener()
}
