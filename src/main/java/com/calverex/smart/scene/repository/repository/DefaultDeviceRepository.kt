/*
 * Turns callback-based device and mesh calls into suspend functions for the scene feature, so
 * callers get return values or exceptions instead of callbacks. Each method wraps one call to the
 * scene service's device service, DeviceUtil or DevGroupUtil in a coroutine suspension, resumes
 * from onSuccess or onError, and turns null results into empty lists. Failures are reported in
 * different ways: some methods throw, some pass the error text to ScanHelperUtils, and the mesh
 * write, clear and pass-through methods return a code, a list or a Boolean instead. The two
 * light-ability methods run a function query and a light ability query in parallel and merge
 * whatever succeeded. The only mutable field is infraredExt, which getActionDeviceIdAll overwrites
 * on each success.
 */
package com.calverex.smart.scene.repository.repository

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import com.calverex.smart.scene.model.device.ActionDeviceGroupId
import com.calverex.smart.scene.model.device.FaceDeviceMember
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.scene.repository.api.DeviceRepository
import com.calverex.smart.scene.repository.util.DevGroupUtil
import com.calverex.smart.scene.repository.util.RelationUtil
import com.calverex.smart.scene.source.DeviceDataSource
import com.calverex.smart.scene.source.bean.FunctionsWithLightAdvancedAbilityBean
import com.calverex.smart.scene.source.bean.LightAdvancedAbilityFunctionBean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Singleton for the injection framework, so within that scope every holder shares one instance and
 * sees the same infraredExt value.
 */
@Singleton
class DefaultDeviceRepository @Inject constructor(
    private val sceneService: ISceneService,
    private val deviceDataSource: DeviceDataSource
) : DeviceRepository {

    /**
     * Exts map from the most recent successful getActionDeviceIdAll. It is null until that call
     * succeeds, and it goes back to null if the call succeeds with a null result.
     */
    override var infraredExt: Map<String, Map<String, String>>? = null

    /**
     * 拼接指令灯与其他指令
     */
    private fun fuseFunctions(
        actionDeviceDpAllData: List<ActionDeviceDataPointList>,
        lightAdvancedAbilityData: List<LightAdvancedAbilityFunctionBean>?
    ): FunctionsWithLightAdvancedAbilityBean {
        // Builds a fresh mutable list, so the returned bean does not share the caller's list
        // object. The light ability list is passed through unchanged and may be null.
        val list: MutableList<ActionDeviceDataPointList> =
            ArrayList(actionDeviceDpAllData.size + 1)
        // Empty input skips the copy but still gives an empty list, never null.
        if (actionDeviceDpAllData.isNotEmpty()) {
            list.addAll(actionDeviceDpAllData)
        }
        return FunctionsWithLightAdvancedAbilityBean(
            list,
            lightAdvancedAbilityData
        )
    }

    /**
     * Forwards the bean to DevGroupUtil. The write, clear, add-to-group and optional-list methods
     * below also go through DevGroupUtil, including its group mesh id.
     */
    override suspend fun initDevGroupBuilder(withoutGatewayParamBean: WithoutGatewayParamBean) {
        DevGroupUtil.initGroupBuilder(withoutGatewayParamBean)
    }

    /**
     * Returns an empty string on success and the callback's error code on failure, and that code
     * can itself be null. The cancellable suspension lets a cancelled caller stop waiting, but no
     * cancellation handler is registered, so the mesh operation is not told.
     */
    override suspend fun clearSceneInDev(
        meshId: Int,
        devId: String,
        switchDp: String,
        sceneValue: String
    ): String? = suspendCancellableCoroutine { cont ->
        DeviceUtil.operateSceneUnderSigMesh(
            meshId,
            devId,
            DeviceUtil.OperateDevActionType.ACTION_CLEAR,
            switchDp,
            sceneValue,
            null,
            DevGroupUtil.getGroupBeanMeshId(),
            object : IResultCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    cont.resume("")
                }

                override fun onError(code: String?, message: String?) {
                    // Only the code is returned; the error message is dropped.
                    cont.resume(code)
                }
            }
        )
    }

    /**
     * Group variant of the clear call. It passes switchDp in the position the device variant uses
     * for devId, null for the single scene value, and the scene values as a list. Success resumes
     * with an empty list, and failure resumes with a list decoded from the error message, or with
     * null.
     */
    override suspend fun clearSceneInGroup(
        groupId: Int,
        switchDp: String,
        sceneValue: List<String>
    ): List<String>? = suspendCancellableCoroutine { cont ->
        DeviceUtil.operateSceneUnderSigMesh(
            groupId,
            switchDp,
            DeviceUtil.OperateDevActionType.ACTION_CLEAR,
            null,
            null,
            sceneValue,
            DevGroupUtil.getGroupBeanMeshId(),
            object : IResultCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    cont.resume(listOf())
                }

                override fun onError(code: String?, message: String?) {
                    // Null versus an empty list lets callers tell a failure without details from a
                    // success. For example, a message of ["a","b"] resumes with listOf("a","b"),
                    // while a null, empty or unparsable message resumes with null.
                    if (message.isNullOrEmpty()) {
                        cont.resume(null)
                    } else {
                        // Catching the parse error keeps the continuation resumed on every path.
                        // Otherwise the exception would escape the callback and the caller would
                        // stay suspended.
                        try {
                            val listData = JSON.parseArray(
                                message,
                                String::class.java
                            )
                            cont.resume(listData)
                        } catch (_: Exception) {
                            cont.resume(null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Queries by device id with a null group id, the reverse of getActionGroupDeviceDpAll.
     * suspendCoroutine is not cancellable, so the caller waits for the callback even if its job is
     * cancelled. Errors are thrown with the code and message embedded in the exception text.
     */
    override suspend fun getActionDeviceDpAll(devId: String): List<ActionDeviceDataPointList> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getActionFunctionAll(
                RelationUtil.getRelationId(),
                devId,
                null,
                object : IResultCallback<List<ActionDeviceDataPointList>?> {

                    override fun onSuccess(result: List<ActionDeviceDataPointList>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("getActionDeviceDpAll onError, errorCode: $errorCode, errorMsg: $errorMsg"))
                    }

                }
            )
        }

    /**
     * Besides returning the id group, this call stores its exts into infraredExt as a side effect.
     */
    override suspend fun getActionDeviceIdAll(sceneRelationId: Long?): ActionDeviceGroupId? =
        suspendCoroutine { cont ->
            val cb = object : IResultCallback<ActionDeviceGroupId?> {
                override fun onSuccess(deviceIds: ActionDeviceGroupId?) {
                    // Written before resuming, so the new value is already in place when the
                    // caller continues.
                    infraredExt = deviceIds?.exts
                    cont.resume(deviceIds)
                }

                override fun onError(code: String?, error: String?) {
                    // Only the error text is passed on; the code is not used.
                    ScanHelperUtils.resumeWithFailure(error, cont)
                }
            }
            sceneService.deviceService().getActionDeviceIdAll(
                RelationUtil.getRelationId(),
                cb
            )
        }

    /**
     * Group form of getActionDeviceDpAll: the device id is null and the group id is set. Null
     * results and errors are handled the same way.
     */
    override suspend fun getActionGroupDeviceDpAll(groupId: String): List<ActionDeviceDataPointList> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getActionFunctionAll(
                RelationUtil.getRelationId(),
                null,
                groupId,
                object : IResultCallback<List<ActionDeviceDataPointList>?> {

                    override fun onSuccess(result: List<ActionDeviceDataPointList>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("getActionGroupDeviceDpAll onError, errorCode: $errorCode, errorMsg: $errorMsg"))
                    }

                }
            )
        }

    /**
     * Fetches condition data points for one device through the struct-aware service call; a null
     * result becomes an empty list.
     */
    override suspend fun getConditionDeviceDpAll(devId: String): List<ConditionItemDetail> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getConditionDeviceDpAllWithStruct(
                RelationUtil.getRelationId(),
                devId,
                object : IResultCallback<List<ConditionItemDetail>?> {
                    override fun onSuccess(result: List<ConditionItemDetail>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }
                }
            )
        }

    /**
     * Condition-capable device ids, with a null result mapped to an empty list.
     */
    override suspend fun getConditionDeviceIdAll(sceneRelationId: Long?): List<String> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getConditionDeviceIdAll(
                RelationUtil.getRelationId(),
                object : IResultCallback<MutableList<String>?> {
                    override fun onSuccess(result: MutableList<String>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }
                }
            )
        }

    /**
     * Cancellable suspension. A failure throws an Exception whose message is errorMsg, which may
     * be null, and the error code is discarded.
     */
    override suspend fun getFaceDeviceIdAll(sceneRelationId: Long?): List<String> =
        suspendCancellableCoroutine { cont ->
            sceneService.deviceService().getFaceDeviceIdAll(
                RelationUtil.getRelationId(),
                object : IResultCallback<MutableList<String>?> {
                    override fun onSuccess(result: MutableList<String>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception(errorMsg))
                    }
                }
            )
        }

    /**
     * Wraps the member list in Result.Success. Failures do not produce a Result here; they go
     * through ScanHelperUtils like the other lookups.
     */
    override suspend fun getFaceMemberAll(sceneRelationId: Long?): Result<List<FaceDeviceMember>> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getFaceMemberAll(
                RelationUtil.getRelationId(),
                object : IResultCallback<List<FaceDeviceMember>?> {
                    override fun onSuccess(result: List<FaceDeviceMember>?) {
                        cont.resume(Result.Success(result ?: emptyList()))
                    }

                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }
                }
            )
        }

    /**
     * Same contract as getFaceDeviceIdAll, applied to lock devices.
     */
    override suspend fun getLockDeviceIdAll(sceneRelationId: Long?): List<String> =
        suspendCancellableCoroutine { cont ->
            sceneService.deviceService().getLockDeviceIdAll(
                RelationUtil.getRelationId(),
                object : IResultCallback<MutableList<String>?> {
                    override fun onSuccess(result: MutableList<String>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(errorCode: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception(errorMsg))
                    }
                }
            )
        }

    /**
     * Takes the device ids directly and sends no relation id. A null result becomes an empty list.
     */
    override suspend fun getStandardInfo(devIds: List<String>): List<StandardSceneInfo> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getStandardInfo(
                devIds,
                object : IResultCallback<List<StandardSceneInfo>?> {
                    override fun onSuccess(result: List<StandardSceneInfo>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }
                }
            )
        }

    /**
     * Unlike the other service calls here, the relation id is passed as a string.
     */
    override suspend fun getStatusConditionDeviceDpAll(devId: String): List<ConditionItemDetail> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getStatusConditionDeviceDpAll(
                RelationUtil.getRelationId().toString(),
                devId,
                object : IResultCallback<List<ConditionItemDetail>?> {
                    override fun onSuccess(result: List<ConditionItemDetail>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }
                }
            )
        }

    /**
     * Status-condition device ids; a null result becomes an empty list.
     */
    override suspend fun getStatusConditionDeviceIdAll(sceneRelationId: Long?): List<String> =
        suspendCoroutine { cont ->
            sceneService.deviceService().getStatusConditionDeviceIdAll(
                RelationUtil.getRelationId(),
                object : IResultCallback<MutableList<String>?> {
                    override fun onSuccess(result: MutableList<String>?) {
                        cont.resume(result ?: emptyList())
                    }

                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, cont)
                    }
                }
            )
        }

    /**
     * Same contract as clearSceneInDev, with ACTION_WRITE instead of ACTION_CLEAR: an empty string
     * on success and the possibly null error code on failure.
     */
    override suspend fun writeSceneInDev(
        meshId: Int,
        devId: String,
        switchDp: String,
        sceneValue: String
    ): String? = suspendCancellableCoroutine { cont ->
        DeviceUtil.operateSceneUnderSigMesh(
            meshId,
            devId,
            DeviceUtil.OperateDevActionType.ACTION_WRITE,
            switchDp,
            sceneValue,
            null,
            DevGroupUtil.getGroupBeanMeshId(),
            object : IResultCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    cont.resume("")
                }

                override fun onError(code: String?, message: String?) {
                    cont.resume(code)
                }
            }
        )
    }

    /**
     * Resumes with the pairs exactly as DevGroupUtil reports them. A failure throws an Exception
     * carrying only the error text.
     */
    override suspend fun addDevInGroup(devIdList: List<String>): List<Pair<String, String>> =
        suspendCancellableCoroutine { cont ->

            DevGroupUtil.addDevInGroup(devIdList, object : IResultCallback<List<Pair<String, String>>> {
                override fun onSuccess(result: List<Pair<String, String>>) {
                    cont.resume(result)
                }

                override fun onError(code: String?, error: String?) {
                    cont.resumeWithException(Exception(error))
                }
            })
        }

    /**
     * Reduces the outcome to a Boolean. The error code and message are discarded, so callers
     * cannot tell failure causes apart.
     */
    override suspend fun passThroughByLocal(
        procolId: String,
        devId: Int,
        topic: String,
        bizCode: String,
        cmd: Int
    ): Boolean = suspendCancellableCoroutine { cont ->
        DeviceUtil.passThroughByLocal(
            procolId, devId, topic, bizCode, cmd,
            object : IResultCallback<Unit> {
                override fun onSuccess(result: Unit) {
                    cont.resume(true)
                }

                override fun onError(code: String?, message: String?) {
                    cont.resume(false)
                }
            }
        )
    }

    /**
     * Return type is inferred from DevGroupUtil; this method adds no suspension of its own.
     */
    override suspend fun getDevOptionalListUnderGroup() =
        DevGroupUtil.getDevOptionalListUnderGroup()

    /**
     * Succeeds if at least one of the two queries succeeds, and throws only when both fail.
     * supervisorScope keeps a failed child from cancelling its sibling or the scope, so each await
     * can be caught on its own.
     */
    override suspend fun getActionDeviceDpAllWithLightAdvanceAbility(
        deviceId: String,
        libTypes: String
    ): FunctionsWithLightAdvancedAbilityBean = supervisorScope {
        // Both requests start before either is awaited, so they run at the same time and the total
        // wait is about the slower of the two.
        val deferredDeviceDpAll = async { getActionDeviceDpAll(deviceId) }
        val deferredLightFunction = async {
            // Passes 0 as the second argument here, where the group variant passes 1.
            deviceDataSource.getLightAdvancedAbilityFunction(
                deviceId,
                0,
                libTypes
            )
        }

        var actionDeviceDpList: List<ActionDeviceDataPointList>
        var isActionDeviceDpListSuccess: Boolean
        try {
            // await rethrows the child's exception, which is caught here so the light ability
            // result is still awaited.
            actionDeviceDpList = deferredDeviceDpAll.await()
            isActionDeviceDpListSuccess = true
        } catch (e: Exception) {
            L.e(TAG, e.message, e)
            isActionDeviceDpListSuccess = false
            // Falls back to an empty list so the fused result never holds a null function list.
            actionDeviceDpList = emptyList()
        } finally {
            // Logged whether the await succeeded or failed.
            L.i(TAG, "getActionDeviceDpAll onComplete.")
        }

        var lightAdvancedAbilityFunctionList: List<LightAdvancedAbilityFunctionBean>?
        var isLightAdvancedAbilityFunctionListSuccess: Boolean
        try {
            // A null light ability result still counts as a success; only a thrown exception marks
            // failure.
            lightAdvancedAbilityFunctionList = deferredLightFunction.await()
            isLightAdvancedAbilityFunctionListSuccess = true
        } catch (e: Exception) {
            L.e(TAG, e.message, e)
            isLightAdvancedAbilityFunctionListSuccess = false
            lightAdvancedAbilityFunctionList = null
        } finally {
            L.i(TAG, "getLightAdvancedAbilityFunction onComplete.")
        }

        // Example: the function query throws and the light query returns two items. The flags are
        // false and true, so the bean holds an empty function list and the two light items. If
        // both threw, the RuntimeException below is raised instead.
        if (isActionDeviceDpListSuccess || isLightAdvancedAbilityFunctionListSuccess) {
            fuseFunctions(actionDeviceDpList, lightAdvancedAbilityFunctionList)
        } else {
            throw RuntimeException("getActionDeviceDpAllWithLightAdvanceAbility onFailure, because all of the request was failed.")
        }
    }

    /**
     * Group counterpart of getActionDeviceDpAllWithLightAdvanceAbility. It uses the same
     * all-failed rule, queries by group id, and passes 1 to the light ability source.
     */
    override suspend fun getActionGroupDeviceDpAllWithLightAdvanceAbility(
        groupId: String,
        libTypes: String
    ): FunctionsWithLightAdvancedAbilityBean = supervisorScope {
        // Started before any await so both group requests run concurrently under the supervisor
        // scope.
        val deferredGroupDeviceDpAll = async { getActionGroupDeviceDpAll(groupId) }
        val deferredLightFunction = async {
            deviceDataSource.getLightAdvancedAbilityFunction(
                groupId,
                1,
                libTypes
            )
        }

        var actionGroupDeviceDpList: List<ActionDeviceDataPointList>
        var isActionGroupDeviceDpListSuccess: Boolean
        try {
            actionGroupDeviceDpList = deferredGroupDeviceDpAll.await()
            isActionGroupDeviceDpListSuccess = true
        } catch (e: Exception) {
            L.e(TAG, e.message, e)
            isActionGroupDeviceDpListSuccess = false
            // An empty list keeps fuseFunctions supplied with a non-null function list when the
            // group query fails.
            actionGroupDeviceDpList = emptyList()
        } finally {
            L.i(TAG, "getActionGroupDeviceDpAll onComplete.")
        }

        var lightAdvancedAbilityFunctionList: List<LightAdvancedAbilityFunctionBean>?
        var isLightAdvancedAbilityFunctionListSuccess: Boolean
        try {
            // A caught exception here leaves the list null and the flag false; a null return value
            // still counts as success.
            lightAdvancedAbilityFunctionList = deferredLightFunction.await()
            isLightAdvancedAbilityFunctionListSuccess = true
        } catch (e: Exception) {
            L.e(TAG, e.message, e)
            isLightAdvancedAbilityFunctionListSuccess = false
            lightAdvancedAbilityFunctionList = null
        } finally {
            L.i(TAG, "getLightAdvancedAbilityFunction onComplete.")
        }

        // At least one success is enough to build the bean. For example, a failed light query
        // gives the group functions plus a null light list.
        if (isActionGroupDeviceDpListSuccess || isLightAdvancedAbilityFunctionListSuccess) {
            fuseFunctions(actionGroupDeviceDpList, lightAdvancedAbilityFunctionList)
        } else {
            throw RuntimeException("getActionGroupDeviceDpAllWithLightAdvanceAbility onFailure, because all of the request was failed.")
        }

    }

    companion object {
        /**
         * Log tag used by the light-ability merge methods.
         */
        private const val TAG = "DefaultDeviceRepository"
    }

}
