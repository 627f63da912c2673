/*
 * Validates a scene's device actions in three stages, all driven by execute. First, filterMapV2
 * splits the old and new action lists into actions whose sid/gid must be cleared and actions to
 * add, and copies sid/gid between actions on the same mesh. Next, the add actions are executed as
 * device DPs, and monitorDeviceDpListener waits for the devices to report them. Finally,
 * sendGidSid sends add or clear commands per gateway, and monitorGWListener collects a result code
 * per cid from gateway MQTT reports. Each monitor turns listener callbacks plus a java.util.Timer
 * timeout into one suspend result, 0 or -1, and an AtomicBoolean makes sure it resumes only once.
 * The success list, failure list and cid-to-code map are created in execute and filled in place by
 * these functions.
 */
package com.calverex.smart.scene.core.domain.device

import android.text.TextUtils
import androidx.annotation.StringRes
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.core.R
import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SendGidSidType
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultBean
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultItemBean
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.repository.api.DeviceRepository
import com.calverex.smart.scene.repository.api.ExtRepository
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 验证场景的内容
 *
 * - 1、比较新旧动作，找出需要删除和需要添加的动作
 * - 2、执行设备dp并监听上报
 * - 3、获取并下发sid/gid
 */
class ValidateSceneUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val extRepository: ExtRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : UseCase<ValidateSceneLocalParam, ValidateSceneResultBean>(dispatcher) {

    /**
     * Fills localUpdatedActions with old actions to clear and finalActions with new actions to
     * add, depending on actionType. Create takes every new action, delete takes every old action,
     * and any other type leaves both lists empty. For edit, only actions on online ZigBee
     * sub-devices are compared. An old action counts as unchanged only when some new action has
     * the same entityId and an executorProperty map with exactly the same keys and equal values.
     */
    private fun filterMap(
        actionType: ValidateSceneActionEnum,
        newActions: List<SceneAction>?,
        oldActions: List<SceneAction>?,
        localUpdatedActions: MutableList<SceneAction>,
        finalActions: MutableList<SceneAction>,
    ) {
        when (actionType) {
            ValidateSceneActionEnum.ACTION_CREATE_SCENE -> {
                newActions?.let {
                    finalActions.addAll(it)
                }
            }

            ValidateSceneActionEnum.ACTION_EDIT_SCENE -> {
                // removeSet holds the entityIds of old actions that changed. Any new action on
                // such a device is then added without comparison, even if one of that device's
                // other old actions matches it.
                val removeSet: MutableSet<String> = mutableSetOf()
                val addSet: MutableSet<String> = mutableSetOf()
                //先删除设置
                oldActions?.forEach { oldAction ->
                    val device = DeviceUtil.getDevice(oldAction.entityId)
                    // Actions on devices that are unknown, offline or not ZigBee sub-devices are
                    // neither cleared nor re-added by this branch.
                    if (device == null || !device.isOnline || !device.isZigBeeSubDev()) {
                        return@forEach
                    }
                    var isFind = false
                    newActions?.forEach { newAction ->
                        if (oldAction.entityId == newAction.entityId) {
                            if (oldAction.executorProperty.count() == newAction.executorProperty.count()) {
                                var isSame = true
                                oldAction.executorProperty.forEach { entry ->
                                    if (!(newAction.executorProperty.containsKey(entry.key) && entry.value == newAction.executorProperty[entry.key])) {
                                        isSame = false
                                        // return@forEach only ends this lambda call, so the loop
                                        // still visits the remaining entries. isSame cannot become
                                        // true again, so the outcome is unchanged.
                                        return@forEach
                                    }
                                }
                                if (isSame) {
                                    isFind = true
                                    // This ends only the current call for one new action; later
                                    // new actions are still compared, but isFind never returns to
                                    // false.
                                    return@forEach
                                }
                            }
                        }
                    }
                    //说明执行未找到改变，需要发送删除指令
                    if (!isFind) {
                        //要删除的
                        localUpdatedActions.add(oldAction)
                        removeSet.add(oldAction.entityId)
                    }
                }
                //再添加：add的时候，用之前保存下来的sid/gid数据
                newActions?.forEach { newAction ->
                    val device = DeviceUtil.getDevice(newAction.entityId)
                    if (device == null || !device.isOnline || !device.isZigBeeSubDev()) {
                        return@forEach
                    }
                    var isFind = false
                    if (!removeSet.contains(newAction.entityId)) {
                        oldActions?.forEach { oldAction ->
                            if (oldAction.entityId == newAction.entityId) {
                                if (oldAction.executorProperty.count() == newAction.executorProperty.count()) {
                                    var isSame = true
                                    oldAction.executorProperty.forEach { entry ->
                                        if (!(newAction.executorProperty.containsKey(entry.key) && entry.value == newAction.executorProperty[entry.key])) {
                                            isSame = false
                                            return@forEach
                                        }
                                    }
                                    if (isSame) {
                                        isFind = true
                                        //copy sid/gid
                                        if (oldAction.containStandardSceneInfo() && !newAction.containStandardSceneInfo()) {
                                            newAction.standardSceneInfo = oldAction.standardSceneInfo
                                        }
                                        return@forEach
                                    }
                                }
                            }
                        }
                    }
                    //说明执行未找到改变，需要发送添加指令
                    if (!isFind) {
                        //要添加的
                        finalActions.add(newAction)
                        addSet.add(newAction.entityId)
                    }
                }
                // Once any new action on a device has been added, every other new action on that
                // device is added too, including ones that matched an old action. The contains
                // check keeps each action in finalActions only once.
                newActions?.forEach {
                    if (addSet.contains(it.entityId)) {
                        if (!finalActions.contains(it)) {
                            finalActions.add(it)
                        }
                    }
                }

                //建立映射关系
                val gidSidMap: MutableMap<String, StandardSceneInfo> = mutableMapOf()
                oldActions?.forEach { oldAction ->
                    if (oldAction.validateStandardSceneInfo()) {
                        // Element 2 is the gwId slot, matching the sid, gid, gwId order used when
                        // the array is built below. If several old actions share a gateway, the
                        // first one's info is kept for it.
                        val gwId = oldAction.standardSceneInfo!![2]
                        val standardSceneInfo = gidSidMap[gwId]
                            ?: StandardSceneInfo(oldAction.standardSceneInfo)
                        gidSidMap[gwId] = standardSceneInfo
                    }
                }
                //添加的时候，如果mesh下的设备，之前有sid/gid，则补充上
                finalActions.forEach {
                    if (!it.containStandardSceneInfo()) {
                        val device = DeviceUtil.getDevice(it.entityId)
                        device?.apply {
                            // The device's meshId is looked up among the gateway ids collected
                            // above. Example: an old action stored (5, 7, "m1"), and a new action
                            // on a device with meshId "m1" has no info; it then receives sid 5,
                            // gid 7 and gwId "m1".
                            if (!meshId.isNullOrEmpty() && gidSidMap.containsKey(meshId)) {
                                it.standardSceneInfo = arrayOf(
                                    gidSidMap[meshId]!!.sid,
                                    gidSidMap[meshId]!!.gid,
                                    gidSidMap[meshId]!!.gwId
                                )
                            }
                        }
                    }
                }
            }

            // Deleting a scene clears sid/gid for every old action, whatever the device's state.
            ValidateSceneActionEnum.ACTION_DELETE_SCENE -> {
                oldActions?.let {
                    localUpdatedActions.addAll(it)
                }
            }

            else -> {

            }
        }
    }

    /**
     * 比较新旧动作：编辑时如果动作没有变化则直接返回；
     * 否则将新动作中已不存在对应entityId的在线zigbee子设备旧动作加入需要删除的集合localUpdatedActions，
     * 新动作全部加入需要添加的集合finalActions，
     * 最后为同一mesh下缺少sid/gid的待添加动作补充sid/gid。
     */
    private fun filterMapV2(
        actionType: ValidateSceneActionEnum,
        newActions: List<SceneAction>?,
        oldActions: List<SceneAction>?,
        localUpdatedActions: MutableList<SceneAction>,
        finalActions: MutableList<SceneAction>,
    ) {
        //建立映射关系
        val gidSidMap: MutableMap<String, StandardSceneInfo> = mutableMapOf()
        // gidSidMap is filled by the create and edit branches and read by the shared pass after
        // the when. The delete branch leaves it empty, so that pass changes nothing there.
        when (actionType) {
            ValidateSceneActionEnum.ACTION_CREATE_SCENE -> {
                newActions?.let { finalActions.addAll(it) }
                // For create, the map is built from the new actions themselves. A new action
                // without sid/gid can therefore inherit the info of another new action on the same
                // mesh.
                newActions?.forEach { oldAction ->
                    if (oldAction.validateStandardSceneInfo()) {
                        val gwId = oldAction.standardSceneInfo!![2]
                        val standardSceneInfo = gidSidMap[gwId]
                            ?: StandardSceneInfo(oldAction.standardSceneInfo)
                        gidSidMap[gwId] = standardSceneInfo
                    }
                }
            }

            //新增添加动作则集合为空，此处编辑和删除时需要比较新旧数据，找到需要删除的和需要新增的
            ValidateSceneActionEnum.ACTION_EDIT_SCENE -> {
                // The early return happens only when both lists have the same size and every old
                // action has a new action with the same entityId and an equal executorProperty
                // map. A true isActionChange therefore means nothing changed. Example: old
                // [A{1:true}], new [A{1:true}] returns with both output lists empty; new
                // [A{1:false}] carries on. A null newActions never equals the old size, so it
                // always carries on.
                if (oldActions != null && oldActions.size == newActions?.size) {
                    val isActionChange = oldActions.all { oldAction ->
                        val sameAction = newActions?.firstOrNull { newAction ->
                            oldAction.entityId == newAction.entityId && oldAction.executorProperty.size == newAction.executorProperty.size && oldAction.executorProperty.all { entry -> newAction.executorProperty.containsKey(entry.key) && entry.value == newAction.executorProperty[entry.key] }
                        }
                        if (sameAction == null) {
                            L.i(
                                "ValidateZigbeeScene",
                                "action: ${oldAction.id} - ${oldAction.entityName} - ${oldAction.actionDisplayNew} lost."
                            )
                        }
                        sameAction != null
                    }
                    if (isActionChange) {
                        L.i(
                            "ValidateZigbeeScene", "actions are not change."
                        )
                        // This return also skips the shared sid/gid pass, and execute then returns
                        // a result bean with null lists.
                        return
                    }
                }
                val deleteSet: MutableSet<String> = mutableSetOf()
                // The map is built from every old action before the device filter below, so
                // actions on offline or non-ZigBee devices still supply sid/gid.
                oldActions?.forEach { oldAction ->
                    if (oldAction.validateStandardSceneInfo()) {
                        val gwId = oldAction.standardSceneInfo!![2]
                        val standardSceneInfo = gidSidMap[gwId]
                            ?: StandardSceneInfo(oldAction.standardSceneInfo)
                        gidSidMap[gwId] = standardSceneInfo
                    }
                    val device = DeviceUtil.getDevice(oldAction.entityId)
                    if (device == null || !device.isOnline || !device.isZigBeeSubDev()) {
                        return@forEach
                    }
                    // An entityId that was not found in newActions stays missing for every later
                    // old action on that device. This check reaches the same result without
                    // scanning newActions again.
                    if (deleteSet.contains(oldAction.entityId)) {
                        localUpdatedActions.add(oldAction)
                        return@forEach
                    }
                    var isFind = false
                    // Only entityId is compared here. An old action whose device still appears in
                    // newActions is never cleared, even if its DPs changed.
                    newActions?.forEach { newAction ->
                        if (newAction.entityId == oldAction.entityId) {
                            isFind = true
                        }
                    }
                    //说明执行未找到改变，需要添加删除指令
                    if (!isFind) {
                        deleteSet.add(oldAction.entityId)
                        localUpdatedActions.add(oldAction)
                    }
                }
                //添加的时候，如果当前场景下其他mesh设备有sid/gid，则补充上
                newActions?.let { finalActions.addAll(it) }
            }

            ValidateSceneActionEnum.ACTION_DELETE_SCENE -> {
                oldActions?.let {
                    localUpdatedActions.addAll(it)
                }
            }

            else -> {

            }
        }
        // Runs for every action type. Each action to add that has no sid/gid of its own takes the
        // entry for its device's meshId, if one exists.
        finalActions.forEach {
            if (!it.containStandardSceneInfo()) {
                val device = DeviceUtil.getDevice(it.entityId)
                device?.apply {
                    if (!meshId.isNullOrEmpty() && gidSidMap.containsKey(meshId)) {
                        it.standardSceneInfo = arrayOf(
                            gidSidMap[meshId]!!.sid,
                            gidSidMap[meshId]!!.gid,
                            gidSidMap[meshId]!!.gwId
                        )
                        L.i(
                            "ValidateZigbeeScene",
                            "${it.id} - ${it.entityName} - ${it.actionDisplayNew} standardInfo copied"
                        )
                    }
                }
            }
        }
    }

    /**
     * Diffs the actions, clears sid/gid for removed actions, executes and confirms the DPs of
     * added actions, then assigns and sends sid/gid for them. Every action that takes part ends up
     * in either succList or resultList. resultList holds only failures, with a string resource
     * describing the reason.
     */
    override suspend fun execute(param: ValidateSceneLocalParam): ValidateSceneResultBean {
        val localUpdatedActions: MutableList<SceneAction> = ArrayList()
        val finalActions: MutableList<SceneAction> = ArrayList()
        val succList: MutableList<ValidateSceneResultItemBean> = ArrayList()
        val resultList: MutableList<ValidateSceneResultItemBean> = mutableListOf()
        // mapSidGid maps a cid to a result code. The same map is passed to both sendGidSid calls,
        // so entries written during the clear round are still present during the add round.
        val mapSidGid: MutableMap<String, Int> = mutableMapOf()
        filterMapV2(
            param.actionType,
            param.newActions,
            param.oldActions,
            localUpdatedActions,
            finalActions
        )
        L.i(
            "ValidateZigbeeScene",
            "filterMapV2 toDeleteActions.size: ${localUpdatedActions.size}, ${localUpdatedActions.map {
                "${it.id} - ${it.entityName} - ${it.actionDisplayNew}"
            }}"
        )
        L.i(
            "ValidateZigbeeScene",
            "filterMapV2 toAddActions.size: ${finalActions.size}, ${finalActions.map {
                "${it.id} - ${it.entityName} - ${it.actionDisplayNew}"
            }}"
        )
        // When the diff finds nothing to do, the result carries null lists rather than empty ones.
        if (localUpdatedActions.isEmpty() && finalActions.isEmpty()) {
            return ValidateSceneResultBean(null, null, param.actionType)
        }
        //发送删除指令
        if (localUpdatedActions.isNotEmpty()) {
            // Clearing runs before adding, so the clear commands and their gateway reports are
            // finished before any DP is executed.
            sendGidSid(
                SendGidSidType.ACTION_TYPE_DELETE.type,
                localUpdatedActions,
                extRepository,
                succList,
                resultList,
                mapSidGid
            )
        }
        //添加动作
        if (finalActions.isNotEmpty()) {
            //监听dp上报的list
            val dpReportList: MutableList<SceneAction> = mutableListOf()
            // Actions for which isModeWR is true are placed in dpReportList before execution. The
            // monitor below treats that list as already validated, so these actions never need a
            // DP report. Every action is executed, whatever the two checks return.
            finalActions.forEach {
                val isC = extRepository.isModeWR(it.entityId, it.executorProperty)
                val isDpOk = extRepository.isDeviceDpOk(it.entityId, it.executorProperty)
                if (isC) {
                    L.i(
                        "ValidateZigbeeScene",
                        "devId: ${it.entityId}, action: ${it.actionDisplayNew}, isModeWR: $isC, isDeviceDpOk: $isDpOk."
                    )
                    //添加到需要监听的集合
                    dpReportList.add(it)
                }
                extRepository.executeDeviceDp(it)
            }

            //key：devId
            val mapCommon: MutableMap<String, MutableList<SceneAction>> =
                mutableMapOf()
            // Groups the actions by device. The monitor registers one listener per key and checks
            // each report only against that device's actions.
            finalActions.forEach {
                if (mapCommon.containsKey(it.entityId)) {
                    mapCommon[it.entityId]!!.add(it)
                } else {
                    mapCommon[it.entityId] = mutableListOf(it)
                }
            }
            //监听设备dp上报
            when (monitorDeviceDpListener(
                dpReportList, mapCommon, finalActions.size, extRepository
            )) {
                //normal
                0 -> {
                    L.i("ValidateZigbeeScene", "monitor device normal end.")
                }
                //timeOut
                -1 -> {
                    L.i("ValidateZigbeeScene", "monitor device timeout end.")
                }

                else -> {

                }
            }
            //处理未上报的失败数据
            mapCommon.forEach { (mapKey: String, mapValue: MutableList<SceneAction>) ->
                mapValue.forEach { sceneAction ->
                    if (!dpReportList.contains(sceneAction)) {
                        L.e(
                            "ValidateZigbeeScene",
                            "devId: ${mapKey}, action: ${sceneAction.actionDisplayNew} wait executeDeviceDp report failed."
                        )
                        resultList.add(
                            ValidateSceneResultItemBean(
                                sceneAction,
                                false,
                                transferErrorCode(ValidateSceneLocalCodeEnum.VALIDATE_RESULT_TIMEOUT.type)
                            )
                        )
                    }
                }
            }
            //需要下发sid、gid的动作
            if (dpReportList.isNotEmpty()) {
                //gwId列表
                val gwIdList: MutableList<String> = ArrayList()
                //key：gwId
                val mapGwIdList: MutableMap<String, MutableList<SceneAction>> = mutableMapOf()
                //动作去重
                dpReportList.forEach {
                    // Actions that already carry sid/gid skip the lookup and go straight to
                    // sendGidSid. The others are grouped by their device's communicationId, which
                    // is used as the gateway id.
                    if (!it.containStandardSceneInfo()) {
                        extRepository.getDevice(it.entityId)?.also { device ->
                            if (!gwIdList.contains(device.communicationId)) {
                                gwIdList.add(device.communicationId)
                            }
                            if (mapGwIdList[device.communicationId] != null) {
                                mapGwIdList[device.communicationId]!!.add(it)
                            } else {
                                mapGwIdList[device.communicationId] = mutableListOf(it)
                            }
                        }
                    }
                }
                if (gwIdList.isNotEmpty()) {
                    // Returned beans are matched to groups by gwId. One response serves every
                    // gateway in gwIdList.
                    val listSid = deviceRepository.getStandardInfo(gwIdList)
                    if (listSid.isNotEmpty()) {
                        mapGwIdList.forEach {
                            val gwBean = listSid.firstOrNull { itGwBean ->
                                itGwBean.gwId == it.key
                            }
                            // A gateway missing from a non-empty response only fails its own
                            // group. The other groups receive sid, gid and gwId in that order.
                            if (gwBean == null) {
                                it.value.forEach { newAction ->
                                    L.e(
                                        "ValidateZigbeeScene",
                                        "devId: ${newAction.entityId}, action: ${newAction.actionDisplayNew} getStandardInfo missed."
                                    )
                                    resultList.add(
                                        ValidateSceneResultItemBean(
                                            newAction,
                                            false,
                                            transferErrorCode(ValidateSceneLocalCodeEnum.VALIDATE_RESULT_TIMEOUT.type)
                                        )
                                    )
                                }
                            } else {
                                it.value.forEach { newAction ->
                                    newAction.standardSceneInfo = arrayOf(
                                        gwBean.sid, gwBean.gid, gwBean.gwId
                                    )
                                }
                            }
                        }
                    } else {
                        // An empty response fails every action that needed a lookup. Clearing
                        // dpReportList also drops the actions that already carried sid/gid, so no
                        // add round runs at all.
                        mapGwIdList.forEach {
                            it.value.forEach { newAction ->
                                L.e(
                                    "ValidateZigbeeScene",
                                    "devId: ${newAction.entityId}, action: ${newAction.actionDisplayNew} getStandardInfo failed."
                                )
                                resultList.add(
                                    ValidateSceneResultItemBean(
                                        newAction,
                                        false,
                                        transferErrorCode(ValidateSceneLocalCodeEnum.VALIDATE_RESULT_TIMEOUT.type)
                                    )
                                )
                            }
                        }
                        //清空失败数据，并在后续部分返回真实成功数据
                        dpReportList.clear()
                    }
                }
            }
            //下发sid、gid
            if (dpReportList.isNotEmpty()) {
                // Passes a copy, so sendGidSid works on its own list instead of the one the
                // monitor filled.
                sendGidSid(
                    SendGidSidType.ACTION_TYPE_ADD.type,
                    dpReportList.toMutableList(),
                    extRepository,
                    succList,
                    resultList,
                    mapSidGid
                )
            }
        }
        //剔除先前创建的gidSid
        resultList.forEach {
            // Failed actions that carry sid/gid lose the gid, sid and gwId keys from
            // extraProperty. This applies whether the failure came from the clear or the add
            // round.
            if (it.sceneAction.containStandardSceneInfo()) {
                it.sceneAction.extraProperty?.apply {
                    this.remove("gid")
                    this.remove("sid")
                    this.remove("gwId")
                }
                L.i(
                    "ValidateZigbeeScene",
                    "devId: ${it.sceneAction.entityId}, action: ${it.sceneAction.actionDisplayNew} failed, actionType: ${param.actionType} clearStandardSceneInfo."
                )
            }
        }
        return ValidateSceneResultBean(succList, resultList, param.actionType)
    }
}

/**
 * Holds the same tag string that the use case writes out literally in its own log calls.
 */
const val VALIDATE_TAG = "ValidateZigbeeScene"

/**
 * Returns true when some new action has the same entityId, the same number of executorProperty
 * entries, and every key of this action. Values are not compared. Example: this {1:true} against
 * new {1:false} gives true, but against {2:true} gives false.
 */
fun SceneAction.findSameDeviceExecutorDpIdInNewActions(newActionList: List<SceneAction>): Boolean {
    var exist = false
    newActionList.forEach { newAction ->
        if (entityId == newAction.entityId
            && executorProperty.size == newAction.executorProperty.size
        ) {
            var existAllDps = true
            // Once a key is missing, existAllDps stays false for the rest of the entries.
            executorProperty.entries.forEach { existAllDps = existAllDps && newAction.executorProperty.containsKey(it.key) }
            if (existAllDps) {
                exist = true
                // This return leaves the whole function at the first match, because forEach is
                // inline.
                return exist
            }
        }
    }
    return exist
}

/**
 * Returns true as soon as any reported DP key appears in the action's properties; values are not
 * compared. Example: dps {"1":true} with property {"1":false,"2":3} gives true. A null dps, such
 * as after a failed parse, gives false.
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

/**
 * Suspends until the number of validated actions reaches addActionCount (result 0), until the
 * timer fires (result -1), or until the coroutine is cancelled. Each path cancels the timer and
 * removes all device listeners. Validated actions are appended to actionList in place.
 */
suspend fun monitorDeviceDpListener(
    actionList: MutableList<SceneAction>,
    deviceSceneActionMap: Map<String, MutableList<SceneAction>>,
    addActionCount: Int,
    extRepository: ExtRepository
): Int = suspendCancellableCoroutine { c ->
    val entityIds = deviceSceneActionMap.keys.toList()
    val timer = Timer()
    val resumed = AtomicBoolean(false)
    // The first delay and the period are both 8000 ms, but run() cancels the timer first, so it
    // fires at most once.
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            entityIds.forEach {
                unRegisterDeviceDpListener(it, extRepository)
            }
            // The timer thread and the listener callbacks can race. The atomic flag makes sure
            // the continuation is resumed only once, and whichever finishes second is ignored.
            if (c.isActive && resumed.compareAndSet(false, true)) {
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
            // If parsing fails, result stays null, and the checks below treat the report as
            // matching no action.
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
            // A report for a different device id is ignored for matching but still runs the
            // completion check below.
            if (TextUtils.equals(entityId, devId)) {
                deviceSceneActionMap[entityId]?.forEach { action ->
                    if (isDeviceDpCmdExecuteSuc(result, action.executorProperty)) {
                        // A device that reports the same DP again is not counted twice.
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
            // The count includes pre-validated items and is checked only inside callbacks. If the
            // list already holds addActionCount items at the start, the coroutine still waits for
            // the first report or the timer.
            if (actionValidateSucList.size == addActionCount) {
                timer.cancel()
                entityIds.forEach {
                    unRegisterDeviceDpListener(it, extRepository)
                }
                if (c.isActive && resumed.compareAndSet(false, true)) {
                    c.resume(0)
                }
            }
        }
    }
    // Cancellation from the caller's scope performs the same timer and listener cleanup as the
    // other two exits, but resumes nothing.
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

/**
 * Suspends until one matching gateway MQTT report per key of gwIdCidsMap has arrived (result 0),
 * until the timer fires (result -1), or until cancellation. While waiting, it writes a result code
 * for each reported cid into cid2GidSidResult. With an empty gwIdCidsMap, no report can reach the
 * count, so only the timer ends the wait.
 */
private suspend fun monitorGWListener(
    actionType: Int,
    gwIdCidsMap: MutableMap<String, MutableList<String>>,
    extRepository: ExtRepository,
    actionCount: Int,
    cid2GidSidResult: MutableMap<String, Int>
): Int = suspendCancellableCoroutine { c ->
    var gwCount = 0
    val timer = Timer()
    val resumed = AtomicBoolean(false)
    // timeout grows with the number of actions sent
    val period = (actionCount * 2000 + 8000).toLong()
    timer.schedule(object : TimerTask() {
        override fun run() {
            timer.cancel()
            unRegisterGWListener(extRepository)
            if (c.isActive && resumed.compareAndSet(false, true)) {
                c.resume(-1)
            }
        }
    }, period, period)

    extRepository.registerGwMqttListener{ action, gwId, cids, rets ->
        L.i(
            VALIDATE_TAG,
            "gwId: $gwId report action: $action rets: $rets, cids: $cids."
        )
        // Only reports for the same action type as the commands sent are handled. Reports with any
        // other action are ignored and do not count.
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
            // A cid listed in the report that still has no code is marked as success.
            appCids?.forEach {
                if (cids?.contains(it) == true && cid2GidSidResult[it] == null) {
                    cid2GidSidResult[it] =
                        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_SUCCESS.type
                }
            }
            // Counting happens for every matching report, even from a gwId not in gwIdCidsMap,
            // because appCids is then null but the count still rises.
            if (++gwCount == gwIdCidsMap.keys.size) {
                timer.cancel()
                unRegisterGWListener(extRepository)
                if (c.isActive && resumed.compareAndSet(false, true)) {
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

/**
 * Groups actions by gateway id and node id (cid), then sends one add or clear command per gateway
 * using the first sid/gid found on that gateway. It waits for the gateway reports and then sorts
 * every grouped action into successList or failList by the code of its cid.
 */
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
    actionList.forEach {
        val devId = it.entityId
        // Actions whose device has no communication id or node id are left out of every map, so
        // they get no result item from this function.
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
                var standardSceneInfo =
                    standardInfoMap[gwId]
                // The first action on a gateway that carries sid/gid supplies the info for that
                // whole gateway. If none does, no command is sent for that gateway, but it stays
                // in gwIdCidsMap, so the monitor still waits for its report.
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
                // Several actions on one device share a cid, and they all receive that cid's
                // single result code.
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
        if (standardSceneInfo != null) {
            if (actionType == SendGidSidType.ACTION_TYPE_ADD.type) {
                repository.addGidSid(cids, standardSceneInfo)
            } else if (actionType == SendGidSidType.ACTION_TYPE_DELETE.type) {
                repository.clearGidSid(cids, standardSceneInfo)
            }
        }
    }

    // actionList.size sets the monitor's timeout, so larger batches wait longer.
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

    // Walks every entry in the shared map, including ones written by earlier calls. The lookup in
    // deviceSceneActionMap limits the results to this call's actions.
    cid2GidSidResult.entries.forEach {
        val cid = it.key
        val code = it.value
        if (code == ValidateSceneLocalCodeEnum.VALIDATE_RESULT_SUCCESS.type) {
            deviceSceneActionMap[cid]?.forEach { action ->
                if (actionType == SendGidSidType.ACTION_TYPE_DELETE.type
                    && action.containStandardSceneInfo()
                ) {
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
    deviceSceneActionMap.entries.forEach {
        val cid = it.key
        val actions = it.value
        // A cid that never received a code is reported as a gateway timeout, whether the monitor
        // ended normally or timed out.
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
        ValidateSceneLocalCodeEnum.VALIDATE_RESULT_SUCCESS.type -> {
            R.string.scene_device_add_success
        }
        else -> {
            R.string.scene_device_other_error
        }
    }
}

private fun unRegisterDeviceDpListener(
    devId: String,
    c: ExtRepository
) {
    // Removes the device listener registered by monitorDeviceDpListener for this id.
    c.unRegisterDevListener(devId)
}

private fun unRegisterGWListener(c: ExtRepository) {
    // Removes the single gateway MQTT listener. No gateway id is passed, so one call covers every
    // gateway the monitor waited for.
    c.unRegisterGwMqttListener()
}
