/*
 * Keeps one remote-control mesh group editing session in singleton fields shared by every caller.
 * initGroupBuilder must run first: it sets the relation id, builds the GroupBuilder, creates the
 * group model and starts an asynchronous device query that fills the option and checked lists.
 * addDevInGroup then merges the requested ids with the checked devices, hands the merged list to
 * the builder and saves, reporting per-device failures. If no model exists, addDevInGroup makes no
 * save call and never calls its callback.
 */
package com.calverex.smart.scene.repository.util

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.core.result.ProcessGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.group.usecase.GroupCoreManager
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

object DevGroupUtil {
    private const val TAG = "DevGroupUtil"
    /**
     * The builder and model are replaced on each init; the two lists are written only when the
     * device query succeeds.
     */
    private var groupBuilder: GroupBuilder? = null
    private var iGroupModel: IGroupModel? = null
    private var selectedDeviceList: List<DeviceBean> = emptyList()
    private var deviceOptions: List<DeviceBean> = emptyList()

    /**
     * Resolves ids to device beans, dropping ids with no device, then appends each checked device
     * not already present, using DeviceBean equality. For example, ids [a, b] and checked [b, c]
     * give [a, b, c].
     */
    private fun setSelectedDev(devIds: List<String>) {
        val allSelectedBeans = devIds
            .mapNotNull { devId -> DeviceUtil.getDevice(devId) }
            .toMutableList()

        for (item in selectedDeviceList) {
            if (!allSelectedBeans.contains(item)) {
                allSelectedBeans.add(item)
            }
        }
        groupBuilder?.setAllSelectedBeans(allSelectedBeans)
    }
    
    fun addDevInGroup(devIds: List<String>, callback: IResultCallback<List<Pair<String, String>>>) {
        setSelectedDev(devIds)
        iGroupModel?.saveGroup(object : IThingDataCallback<IGroupResult> {
            override fun onSuccess(result: IGroupResult?) {
                val devsResult = mutableListOf<Pair<String, String>>()
                // A result of any other type calls neither callback method.
                when(result) {
                    is MeshGroupResult -> {
                        // A null failure list reports an empty list.
                        result.meshGroupFailList?.forEach {
                            devsResult.add(Pair(it.devId, it.failReason))
                        }
                        L.i(TAG, "addDevInGroup, result is MeshGroupResult, onSuccess")
                        callback.onSuccess(devsResult)
                    }

                    is ProcessGroupResult -> {
                        // Other progress results are ignored, so the callback fires only on this
                        // report, with an empty list.
                        if (result.process == 0 && result.size == 0) {
                            L.i(TAG, "addDevInGroup, result is ProcessGroupResult, onSuccess")
                            callback.onSuccess(devsResult)
                        }
                    }
                }
            }

            override fun onError(errCode: String?, errorMsg: String?) {
                L.e(TAG, "addDevInGroup error. errCode: $errCode, errorMsg: $errorMsg")
                callback.onError(errCode, errorMsg)
            }
        })
    }

    fun initGroupBuilder(param: WithoutGatewayParamBean) {
        ThingGroupCoreKit.setRelationId(RelationUtil.getRelationId())

        // The mesh id comes from the cached device for param.devId; a null devId is looked up as
        // an empty id.
        val builder = GroupBuilder.Builder().setLocalId(param.localId).setDevId(param.devId)
                .setMeshId(DeviceUtil.getDevice(param.devId ?: "")?.meshId).setMeshType("1")
                .setCategoryCode(param.categoryCode).setCodeList(param.codes).build()
        groupBuilder = builder

        groupBuilder?.let {
            // A null from newGroupInstance leaves the model from any earlier init in place.
            GroupCoreManager.newGroupInstance(GroupType.REMOTE_CONTROL_MESH, it)?.let { model ->
                iGroupModel = model
            }
        }

        // Until this succeeds, the lists keep their previous values; on error they stay unchanged.
        iGroupModel?.queryDevicesByGroup(object : IThingDataCallback<List<GroupDeviceDetailBean>> {
            override fun onSuccess(result: List<GroupDeviceDetailBean>?) {
                selectedDeviceList = result?.filter { it.isChecked }?.map { it.deviceBean } ?: emptyList()
                deviceOptions = result?.map { it.deviceBean } ?: emptyList()
                L.i(TAG, "initGroupBuilder, queryDevicesByGroup onSuccess. " +
                        "checked.size: ${selectedDeviceList.size}, " +
                        "devOptions.size: ${deviceOptions.size}")
            }

            override fun onError(errCode: String?, errorMsg: String?) {
                L.e(TAG, "initGroupBuilder, queryDevicesByGroup error. errCode: $errCode, errorMsg: $errorMsg")
            }
        })
    }

    fun getDevOptionalListUnderGroup(): List<DeviceBean> {
        return deviceOptions
    }

    fun getGroupBeanMeshId(): String {
        return groupBuilder?.meshId ?: ""
    }
}
