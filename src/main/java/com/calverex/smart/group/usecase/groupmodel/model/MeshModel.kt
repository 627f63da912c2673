/*
 * Builds and edits Bluetooth mesh groups, driven by a shared GroupBuilder that carries the mesh
 * id, vendor id, local id, group id and the device lists to add and remove. Group creation is
 * asynchronous: a free local id is fetched, the mesh device adds the group, and the returned group
 * id goes straight into saveGroup, which applies member changes through MeshGroupDeviceListModel.
 * Device queries read the mesh device list synchronously and keep only non-virtual devices whose
 * vendor id matches the builder's. Results and progress go out through the callbacks stored on the
 * base class.
 */
package com.calverex.smart.group.usecase.groupmodel.model

import android.text.TextUtils
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.core.result.ProcessGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup
import com.calverex.smart.group.usecase.callback.IMeshGetEnableGroupCallback
import com.calverex.smart.group.usecase.callback.IMeshOperateGroupListener
import com.calverex.smart.group.usecase.ext.toGroupDeviceDetail
import com.calverex.smart.group.usecase.ext.toGroupDeviceDetail2
import com.calverex.smart.group.usecase.groupmodel.AbstractGroupModel
import com.calverex.smart.group.usecase.model.MeshGroupDeviceListModel
import com.calverex.smart.group.usecase.utils.MeshUtils
import com.calverex.smart.group.usecase.utils.statEvent
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.bluemesh.IAddGroupCallback
import com.calverex.smart.sdk.bean.DeviceBean
import kotlin.collections.ArrayList

internal open class MeshModel constructor(val builder: GroupBuilder) :
    AbstractGroupModel(builder) {

    /**
     * Created on first access through the overridable factory below, so a subclass override takes
     * effect here.
     */
    private val mMeshGroupDeviceListModel: MeshGroupDeviceListModel by lazy { getMeshGroupDeviceListModel() }

    /**
     * 判断mesh设备与mesh主机的关系，vendiorId的4，1，2位是否相同
     */
    private fun canAddToGroup(bean: DeviceBean, vendorId: String): Boolean = try {
        // Derives the device's main vendor id from its category, the same way queryDevicesByGroup
        // derives it from the group category.
        val deviceMainVendorId = MeshUtils.getDeviceMainVenderId(bean.category)
        if (TextUtils.isEmpty(deviceMainVendorId) || TextUtils.isEmpty(vendorId)) {
            false
        } else {
            // Compares characters 3, 0 and 1 of each id, so "ABCD" and "ABXD" both give "DAB" and
            // match; an id shorter than four characters throws and ends in the catch, returning
            // false.
            TextUtils.equals(
                "" + deviceMainVendorId[3] + deviceMainVendorId[0] + deviceMainVendorId[1],
                "" + vendorId[3] + vendorId[0] + vendorId[1]
            )
        }
    } catch (e: Exception) {
        false
    }

    override fun createGroup(callback: IThingDataCallback<IGroupResult>) {
        val meshID = builder.meshId
        // Stored so the asynchronous error paths below can reach the caller.
        createGroupCallback = callback
        mMeshGroupDeviceListModel.getEnableGroupId(
            meshID,
            object : IMeshGetEnableGroupCallback {
                override fun onSuccess(localId: String?) {
                    // Must be set before addGroup, which reads localId back from the builder.
                    builder.localId = localId
                    val meshDevice = getMeshDevice(builder.meshId)
                    if (meshDevice == null) {
                        // Reported with a null error code, and no group is added on the mesh.
                        createGroupCallback?.onError(null, "mesh device not found")
                        return
                    }
                    meshDevice.addGroup(
                        builder.groupName,
                        builder.vendorId,
                        builder.localId,
                        object : IAddGroupCallback {
                            override fun onError(errorCode: String?, errorMessage: String?) {
                                createGroupCallback?.onError(errorCode, errorMessage)
                            }

                            override fun onSuccess(groupId: Long) {
                                // saveGroup looks up the group instance by this id, so it must be
                                // stored first; the create callback then also receives member
                                // progress and the final result.
                                builder.groupId = groupId
                                saveGroup(callback)
                            }
                        })
                }

                override fun onFail(code: String?, msg: String?) {
                    createGroupCallback?.onError(code, msg)
                }
            },
        )
    }


    open fun filterDevice(bean: DeviceBean, vendorId: String): Boolean {
        // Open so subclasses can change the filter used by both query methods.
        return !bean.isVirtual && canAddToGroup(bean, vendorId)
    }

    /**
     * 查询当前mesh下可加入群组的设备
     */
    override fun queryDevices(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        val meshId = builder.meshId
        // A null device list from the kit gives an empty result, not an error.
        val meshDeviceList = ThingGroupCoreKit.getMeshDeviceList(meshId)
            ?.filter { bean -> filterDevice(bean, builder.vendorId) } ?: mutableListOf()
        val groupHandled = meshDeviceList.toGroupDeviceDetail2()
        queryDevicesCallback?.onSuccess(groupHandled)
    }

    /**
     * 查询可加入群组的设备，已在群组中的设备排在前面
     */
    override fun queryDevicesByGroup(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        val meshId = builder.meshId
        val groupId = builder.groupId

        // 获取群组信息vendor信息
        ThingGroupCoreKit.getGroupBean(groupId)?.let {
            if (it.category != null) {
                // Overwrites the builder's vendor id with the group's, so the filter below and
                // later calls use it; with no group or category, the builder's own vendor id
                // stays.
                builder.vendorId = MeshUtils.getDeviceMainVenderId(it.category)
            }
        }
        val allMeshDevice = ThingGroupCoreKit.getMeshDeviceList(meshId)
            ?.filter { bean -> return@filter filterDevice(bean, builder.vendorId) }?.toMutableList() ?: mutableListOf()

        val grouDevice = ThingGroupCoreKit.getGroupDeviceList(groupId)
        val inGroup = mutableListOf<DeviceBean>().apply {
            // Iterates a copy because matched devices are removed from allMeshDevice inside the
            // loop; what remains afterwards are the devices not in the group.
            ArrayList(allMeshDevice).forEach { a ->
                grouDevice?.forEach { b ->
                    if (b.devId == a.devId) {
                        add(a)
                        allMeshDevice.remove(a)
                    }
                }
            }
        }

        // The flag marks in-group entries, which are placed before the rest.
        val groupHandledInGroup = inGroup.toGroupDeviceDetail(true)
        val groupHandledNotInGroup = allMeshDevice.toGroupDeviceDetail(false)
        val groupHandled = mutableListOf<GroupDeviceDetailBean>().also {
            it.addAll(groupHandledInGroup)
            it.addAll(groupHandledNotInGroup)
        }
        queryDevicesCallback?.onSuccess(groupHandled)
    }

    open fun getMeshGroupDeviceListModel(): MeshGroupDeviceListModel = MeshGroupDeviceListModel()

    open fun getMeshGroupInstance(groupId: Long): IThingBlueMeshGroup? =
        ThingGroupCoreKit.newBlueMeshGroupInstance(groupId)

    open fun getMeshDevice(meshId: String): IThingBlueMeshDevice? =
        ThingGroupCoreKit.newBlueMeshDeviceInstance(meshId)

    override fun saveGroup(callback: IThingDataCallback<IGroupResult>) {
        saveGroupCallback = callback
        // 进行群组成员操作
        val operateCount: Int = builder.addBeans.size + builder.removeBeans.size
        // One progress object is shared: each per-device callback overwrites process with the
        // running count and sends the same instance again.
        val bean = ProcessGroupResult(operateCount)
        val meshGroupInstance = getMeshGroupInstance(builder.groupId)

        mMeshGroupDeviceListModel.operateDevice(
            meshGroupInstance, builder.addBeans, builder.removeBeans,
            object : IMeshOperateGroupListener {
                // A failed device still reports progress through onSuccess; failure details reach
                // the caller only through the list passed to operateFinish.
                override fun operateFail(deviceBean: DeviceBean?, count: Int) {
                    bean.process = count
                    saveGroupCallback?.onSuccess(bean)
                }

                override fun operateFinish(meshGroupFailBeans: ArrayList<MeshGroupFailBean>?) {

                    // A null list and an empty list both count as full success for the statistics
                    // event.
                    if (meshGroupFailBeans == null || meshGroupFailBeans.isEmpty()) {
                        statEvent(builder, true)
                    } else {
                        statEvent(builder, false)
                    }

                    // 通知整个操作结束，回调失败设备信息
                    saveGroupCallback?.onSuccess(MeshGroupResult(meshGroupFailBeans, builder.groupId))
                }

                override fun operateSuccess(deviceBean: DeviceBean?, count: Int) {
                    // 操作一个设备成功回调
                    bean.process = count
                    saveGroupCallback?.onSuccess(bean)
                }
            })
    }
}
