/*
 * Creates and edits groups of beacon devices in the current home, keeping beacon version 1 and
 * version 2 devices apart and limiting a group to one beacon category. createGroup makes the group
 * with a type chosen from the seed device's version, stores the new id in the builder, and then
 * runs saveGroup with the same callback to add and remove members. queryDevices and
 * queryDevicesByGroup list home devices of the same version and category, and the second also
 * marks current members as selected. The two queries share mBeaconCategory, and
 * queryDevicesByGroup sets it before it falls back to queryDevices.
 */
package com.calverex.smart.group.usecase.groupmodel.model

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.core.result.ProcessGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.sdk.beacon.business.ModuleBusiness
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.group.usecase.callback.IMeshOperateGroupListener
import com.calverex.smart.group.usecase.ext.toGroupDeviceDetail
import com.calverex.smart.group.usecase.ext.toGroupDeviceDetail2
import com.calverex.smart.group.usecase.groupmodel.AbstractGroupModel
import com.calverex.smart.group.usecase.model.MeshGroupDeviceListModel
import com.calverex.smart.group.usecase.utils.statEvent
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean
import com.calverex.smart.home.sdk.builder.GroupCreateBuilder
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * Group model for beacon devices: group type 4 for beacon v1, 7 for beacon v2.
 */
internal class BeaconModel(val builder: GroupBuilder) : AbstractGroupModel(builder) {

    /**
     * The category every listed device must match. It comes from the seed device, the group bean
     * or the first member, and queryDevices fills it only while it is still null or empty.
     */
    private var mBeaconCategory: String? = null

    companion object {
        private const val DEVICE_IS_BEACON_ONE = 1
        private const val DEVICE_IS_BEACON_TWO = 2
    }

    /**
     * Created on the first saveGroup and then reused for every later save by this model.
     */
    private val meshGroupDeviceListModel by lazy { MeshGroupDeviceListModel() }

    /**
     * Maps device id to beacon category from the current biz property list. A null category
     * becomes an empty string, a repeated device id keeps its last entry, and a null or empty list
     * gives an empty map, so every lookup returns null.
     */
    private fun getBeaconCategory(): HashMap<String, String> {
        val categoryMap = HashMap<String, String>()
        val deviceBizPropList: List<DeviceBizPropBean>? =
            ThingGroupCoreKit.getDeviceBizPropList()
        if (!deviceBizPropList.isNullOrEmpty()) {
            for (deviceBizPropBean in deviceBizPropList) {
                categoryMap[deviceBizPropBean.devId] = deviceBizPropBean.beaconCategory ?: ""
            }
        }
        return categoryMap
    }

    /**
     * Returns true only when the device's meta holds a beaconData JSON string whose beaconVer is
     * the string "2". A missing response bean, meta or beaconData gives false, so such devices
     * count as version 1.
     */
    private fun isBeacon2(devId: String): Boolean {
        val deviceRespBean = ModuleBusiness.getDeviceRespBean(devId) ?: return false
        val meta = deviceRespBean.meta ?: return false
        val beaconData = meta["beaconData"] as String? ?: return false
        val data = JSON.parse(beaconData)
        val beaconVer = (data as Map<String, Any>)["beaconVer"] as String?
        if (TextUtils.equals(beaconVer, "2")) {
            return true
        }
        return false
    }


    override fun createGroup(callback: IThingDataCallback<IGroupResult>) {
        this.createGroupCallback = callback
        // Without a relation id, nothing is created and the callback reports the error.
        val homeId: Long = ThingGroupCoreKit.getRelationId() ?: run {
            createGroupCallback?.onError("HOME_NOT_SET", "no home to make the group in")
            return
        }
        val productId: String = builder.productId
        // The seed device's category; it is null when the device has no biz property entry and is
        // passed to the create builder unchanged.
        val category: String? = getBeaconCategory()[builder.devId]
        val groupName: String? = builder.groupName
        ThingGroupCoreKit.createCommonGroup(
            GroupCreateBuilder()
                .setCategory(category)
                .setHomeId(homeId)
                .setProductId(productId)
                .setName(groupName)
                .setGroupType(getGroupType(builder.devId)),
            object : IThingResultCallback<Long> {
                override fun onError(errorCode: String, errorMessage: String) {
                    statEvent(builder, false)
                    createGroupCallback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess(result: Long?) {
                    // The new id goes into the shared builder because saveGroup reads
                    // builder.groupId; a null id leaves -1.
                    builder.groupId = result ?: -1L
                    statEvent(builder, true)
                    // Passing the create callback on means it receives the save progress and the
                    // final save result; createGroup makes no separate success report.
                    saveGroup(callback)
                }


            })
    }

    override fun queryDevices(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        this.queryDevicesCallback = callback
        val devBeanList = ThingGroupCoreKit.getHomeDeviceList()
        val categoryMap = getBeaconCategory()
        // A category that is already set, for example by queryDevicesByGroup, takes precedence
        // over the seed device's category.
        if (mBeaconCategory.isNullOrEmpty()) {
            mBeaconCategory = categoryMap[builder.devId]
        }
        val beaconDeviceType: Int
        // With a seed device, its version decides; otherwise the stored group's type decides.
        // Example: group type 7 maps to version 2. Any type other than 4 or 7 gives 0, which
        // getBeaconDeviceType never returns, so no device passes the version test and an empty
        // list is reported.
        if (!TextUtils.isEmpty(builder.devId)) {
            beaconDeviceType = getBeaconDeviceType(builder.devId)
        } else {
            val groupBean: GroupBean? = ThingGroupCoreKit.getGroupBean(builder.groupId)
            beaconDeviceType = when (groupBean?.groupType) {
                4 -> {
                    DEVICE_IS_BEACON_ONE
                }

                7 -> {
                    DEVICE_IS_BEACON_TWO
                }

                else -> {
                    0
                }
            }
        }
        val beaconNodesList: MutableList<DeviceBean> = ArrayList()
        for (dev in devBeanList) {
            if (!dev.isVirtual && dev.isBeacon) {
                // devices with attribute bit 0x1000 set are left out
                if (beaconDeviceType == getBeaconDeviceType(dev.devId) && !((dev.attribute and 0x1000L) > 0L)) {
                    // Without a category no device qualifies, so the reported list is empty.
                    if (mBeaconCategory == null || TextUtils.isEmpty(mBeaconCategory)) {
                        continue
                    }
                    if (TextUtils.equals(
                            mBeaconCategory,
                            categoryMap[dev.devId]
                        )
                    ) {
                        beaconNodesList.add(dev)
                    }
                }
            }
        }
        // Reported directly inside this call, in home device list order.
        queryDevicesCallback?.onSuccess(beaconNodesList.toGroupDeviceDetail2())
    }

    override fun queryDevicesByGroup(callback: IThingDataCallback<List<GroupDeviceDetailBean>>) {
        this.queryDevicesByGroupCallback = callback
        val groupDeviceBeanList: List<DeviceBean>? =
            ThingGroupCoreKit.getGroupDeviceList(builder.groupId)
        // A group with no members falls back to the plain candidate query, seeded with the group's
        // own category, and the result comes through queryDevices instead of as a
        // selected/unselected split.
        if (groupDeviceBeanList.isNullOrEmpty()) {
            mBeaconCategory = ThingGroupCoreKit.getGroupBean(builder.groupId)?.category
            queryDevices(callback)
            return
        }
        // The first member fixes both the category and the version that all candidates must share.
        val firstDeviceId = groupDeviceBeanList[0].devId
        val categoryMap = getBeaconCategory()
        this.mBeaconCategory = categoryMap[firstDeviceId]
        val beaconNodesList: MutableList<DeviceBean> = ArrayList()
        val homeDeviceList: List<DeviceBean> = ThingGroupCoreKit.getHomeDeviceList()
        val beaconDeviceType: Int = getBeaconDeviceType(firstDeviceId)
        for (bean in homeDeviceList) {
            if (!bean.isVirtual) {
                if (bean.isBeacon
                    && beaconDeviceType == getBeaconDeviceType(bean.devId)
                    && !((bean.attribute and 0x1000L) > 0L)
                ) {
                    if (mBeaconCategory == null || TextUtils.isEmpty(mBeaconCategory)) {
                        continue
                    }

                    if (TextUtils.equals(mBeaconCategory, categoryMap[bean.devId])) {
                        L.d(
                            "BeaconModel",
                            "bean--->  nodeid:" + bean.nodeId + "  productId:" + bean.productId + "   devId:" + bean.devId
                        )
                        beaconNodesList.add(bean)
                    }
                }
            }
        }
        // Splits the candidates into current members and the rest. Example: members A and B with
        // candidates A, B and C give omitNodes A, B and leave C in beaconNodesList. Members that
        // are not candidates are not reported.
        val omitNodes: MutableList<DeviceBean> = ArrayList()
        val devIds: MutableList<DeviceBean> = ArrayList(
            beaconNodesList
        )
        // Looping over the copy devIds lets beaconNodesList shrink during the loop without a
        // concurrent modification error.
        for (bean in devIds) {
            for (groupBean in groupDeviceBeanList) {
                if (groupBean.devId == bean.devId) {
                    omitNodes.add(bean)
                    beaconNodesList.remove(bean)
                }
            }
        }

        val selectedNodesList: List<GroupDeviceDetailBean> = omitNodes.toGroupDeviceDetail(true)
        val noSelectedNodesList: List<GroupDeviceDetailBean> =
            beaconNodesList.toGroupDeviceDetail(false)
        // Members come first, marked selected, followed by the unselected candidates.
        val combineList: MutableList<GroupDeviceDetailBean> = ArrayList()
        combineList.addAll(selectedNodesList)
        combineList.addAll(noSelectedNodesList)
        queryDevicesByGroupCallback?.onSuccess(combineList)
    }

    override fun saveGroup(callback: IThingDataCallback<IGroupResult>) {
        this.saveGroupCallback = callback
        val group: IThingGroup = ThingGroupCoreKit.newGroupInstance(builder.groupId)
        // The total step count is the number of devices to add plus the number to remove; for
        // example, 2 adds and 1 removal give 3.
        val processGroupResult =
            ProcessGroupResult(builder.addBeans.count() + builder.removeBeans.count())
        meshGroupDeviceListModel.operateDevice(
            group,
            builder.addBeans,
            builder.removeBeans,
            object : IMeshOperateGroupListener {
                // Final report: any non-null failBeans, even an empty list, is recorded as a
                // failed save in the statistics. The caller still gets onSuccess with the failures
                // and the group id.
                override fun operateFinish(failBeans: ArrayList<MeshGroupFailBean>?) {
                    if (failBeans != null) {
                        statEvent(builder, false)
                    } else {
                        statEvent(builder, true)
                    }
                    saveGroupCallback?.onSuccess(
                        MeshGroupResult(
                            failBeans,
                            builder.groupId
                        )
                    )
                }

                // Per-device progress reuses one ProcessGroupResult, so the same object arrives
                // through onSuccess several times with a new process value. The success and
                // failure of a single device are reported the same way.
                override fun operateSuccess(
                    deviceBean: DeviceBean?,
                    process: Int
                ) {
                    processGroupResult.process = process
                    saveGroupCallback?.onSuccess(processGroupResult)
                }

                override fun operateFail(
                    deviceBean: DeviceBean?,
                    process: Int
                ) {
                    processGroupResult.process = process
                    saveGroupCallback?.onSuccess(processGroupResult)
                }

            })
    }

    /**
     * Any device that is not version 2, including one with no readable version data, counts as
     * version 1.
     */
    private fun getBeaconDeviceType(devId: String): Int {
        return if (isBeacon2(devId)) DEVICE_IS_BEACON_TWO else DEVICE_IS_BEACON_ONE
    }

    private fun getGroupType(devId: String): Int {
        return if (isBeacon2(devId)) 7 else 4
    }
}
