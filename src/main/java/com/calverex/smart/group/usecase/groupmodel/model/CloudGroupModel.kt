package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.result.CommonGroupResult
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.ProcessGroupResult
import com.calverex.group_usecase_api.core.result.ZigbeeGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.group.usecase.callback.IMeshOperateGroupListener
import com.calverex.smart.group.usecase.ext.toGroupDeviceDetail
import com.calverex.smart.group.usecase.groupmodel.AbstractGroupModel
import com.calverex.smart.group.usecase.model.MeshGroupDeviceListModel
import com.calverex.smart.group.usecase.utils.statEvent
import com.calverex.smart.home.sdk.builder.GroupCreateBuilder
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A group kept by the cloud: made in the current home, its members put in and taken out through
 * the cloud one by one. Which devices may join is up to the kind of group (canJoin); the group type
 * is what the cloud records for it.
 */
internal abstract class CloudGroupModel(val builder: GroupBuilder, private val groupType: Int) :
    AbstractGroupModel(builder) {

    private val operator by lazy { MeshGroupDeviceListModel() }

    /** Whether the home's device may go into a group of this kind made from the builder. */
    abstract fun canJoin(bean: DeviceBean): Boolean

    /** The result handed back once members were changed: the group, with the failed devices if any. */
    open fun result(addFails: List<String>, removeFails: List<String>): IGroupResult =
        if (addFails.isEmpty() && removeFails.isEmpty()) {
            CommonGroupResult(builder.groupId)
        } else {
            ZigbeeGroupResult(builder.groupId, addFails, removeFails)
        }

    private fun candidates(): List<DeviceBean> =
        ThingGroupCoreKit.getHomeDeviceList().filter { !it.isVirtual && canJoin(it) }

    override fun queryDevices(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        queryDevicesCallback?.onSuccess(candidates().toGroupDeviceDetail(false))
    }

    /** The group's members first (checked), then the other devices that may join. */
    override fun queryDevicesByGroup(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesByGroupCallback = callback
        val members = ThingGroupCoreKit.getGroupDeviceList(builder.groupId) ?: emptyList()
        val memberIds = members.map { it.devId }.toSet()
        val others = candidates().filter { it.devId !in memberIds }
        val list = ArrayList<GroupDeviceDetailBean>()
        list.addAll(members.toGroupDeviceDetail(true))
        list.addAll(others.toGroupDeviceDetail(false))
        queryDevicesByGroupCallback?.onSuccess(list)
    }

    override fun createGroup(callback: IThingDataCallback<IGroupResult>) {
        createGroupCallback = callback
        val homeId = ThingGroupCoreKit.getRelationId()
        if (homeId == null) {
            createGroupCallback?.onError("HOME_NOT_SET", "no home to make the group in")
            return
        }
        val first = builder.allSelectedBeans.firstOrNull()
        ThingGroupCoreKit.createCommonGroup(
            GroupCreateBuilder()
                .setHomeId(homeId)
                .setName(builder.groupName)
                .setProductId(builder.productId ?: first?.productId)
                .setCategory(builder.categoryCode ?: first?.categoryCode)
                .setGroupType(groupType),
            object : IThingResultCallback<Long> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    statEvent(builder, false)
                    createGroupCallback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess(result: Long?) {
                    builder.groupId = result ?: -1L
                    // The builder worked out its adds against no group; now there is one.
                    builder.allSelectedBeans = builder.allSelectedBeans
                    changeMembers(createGroupCallback)
                }
            })
    }

    override fun saveGroup(callback: IThingDataCallback<IGroupResult>) {
        saveGroupCallback = callback
        changeMembers(saveGroupCallback)
    }

    private fun changeMembers(callback: IThingDataCallback<IGroupResult>?) {
        val progress = ProcessGroupResult(builder.addBeans.size + builder.removeBeans.size)
        val addIds = builder.addBeans.map { it.devId }.toSet()
        operator.operateDevice(
            ThingGroupCoreKit.newGroupInstance(builder.groupId),
            builder.addBeans,
            builder.removeBeans,
            object : IMeshOperateGroupListener {
                override fun operateSuccess(deviceBean: DeviceBean?, count: Int) {
                    progress.process = count
                    callback?.onSuccess(progress)
                }

                override fun operateFail(deviceBean: DeviceBean?, count: Int) {
                    progress.process = count
                    callback?.onSuccess(progress)
                }

                override fun operateFinish(meshGroupFailBeans: ArrayList<MeshGroupFailBean>?) {
                    val failed = meshGroupFailBeans?.map { it.devId } ?: emptyList()
                    statEvent(builder, failed.isEmpty())
                    callback?.onSuccess(
                        result(failed.filter { it in addIds }, failed.filter { it !in addIds })
                    )
                }
            })
    }
}
