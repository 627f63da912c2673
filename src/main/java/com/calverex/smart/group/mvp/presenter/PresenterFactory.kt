/*
 * Picks the group-list presenter from a target string and the launch bundle. A null target or
 * bundle, an unknown target, or a lookup that finds no cached group or device falls back to
 * CommonPresenter. The exception is "zigbee_pair", which falls back to
 * ZigbeeControllerGroupPresenter. For edit and group targets, the cached group's type number and
 * flags decide. For add targets, the cached device's flags decide. Every presenter is built from
 * the same activity and view.
 */
package com.calverex.smart.group.mvp.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.group.activity.GroupListActivity
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView

@SuppressLint
object PresenterFactory {

    fun generatePresenter(target: String?, bundle: Bundle?, activity: GroupListActivity, iView: IGroupListView): IGroupListPresenter {
         return if (target == null || bundle == null) {
            CommonPresenter(activity, iView)
        } else {
             when (target) {
                 //通用 进入编辑
                 "edit_general_group" -> {
                     // Bundle.getLong returns 0 when the key is absent, and that 0 is looked up
                     // like any other id.
                     val groupId = bundle.getLong("extra_group_id")
                     val groupBean = ThingGroupCoreKit.getGroupBean(groupId)
                     return if (groupBean == null) CommonPresenter(activity, iView) else when {
                         // Type 6 is checked before the beacon flag, so a type-6 group that is
                         // also a beacon group gets ThreadGroupPresenter.
                         groupBean.groupType == 6 -> ThreadGroupPresenter(activity, iView)
                         groupBean.isBeaconGroup -> BeaconGroupListPresenter(activity, iView)
                         else -> CommonPresenter(activity, iView)
                     }
                 }

                 //通用 添加分组
                 "add_general_group" -> {
                     // A missing device id defaults to "-1" for the lookup.
                     val devId = bundle.getString("extra_dev_id", "-1")
                     val deviceBean = ThingGroupCoreKit.getDeviceBean(devId)
                     return if (deviceBean == null) CommonPresenter(activity, iView) else when {
                         // The Thread sub-device check comes first, so a device with both flags
                         // gets ThreadGroupPresenter.
                         deviceBean.isThreadSubDev -> ThreadGroupPresenter(activity, iView)
                         deviceBean.isBeacon -> BeaconGroupListPresenter(activity, iView)
                         else -> CommonPresenter(activity, iView)
                     }
                 }

                 "group", "zigbee_pair" -> {
                     val groupId = bundle.getLong("extra_group_id")
                     val groupBean = ThingGroupCoreKit.getGroupBean(groupId)
                     // With no cached group, "group" gets CommonPresenter and "zigbee_pair" gets
                     // ZigbeeControllerGroupPresenter; unlisted group types split the same way.
                     return if (groupBean == null) {
                         if (target == "group") {
                             CommonPresenter(activity, iView)
                         } else {
                             ZigbeeControllerGroupPresenter(activity, iView)
                         }
                     }
                     else when(groupBean.groupType) {
                         0 -> {
                             // Type 0 splits on the standard flag: a standard type-0 group gets
                             // StandardWifiListPresenter, otherwise CommonPresenter.
                             if(groupBean.isStandard) StandardWifiListPresenter(activity, iView) else CommonPresenter(activity, iView)
                         }
                         1 -> MeshGroupListPresenter(activity, iView)
                         // Types 4 and 7 share the beacon presenter; type 3 splits on the standard
                         // flag like type 0.
                         4, 7 -> BeaconGroupListPresenter(activity, iView)
                         3 -> if (groupBean.isStandard) {
                             StandardSigMeshPresenter(activity, iView)
                         } else {
                             SigMeshGroupListPresenter(activity, iView)
                         }

                         6 -> ThreadGroupPresenter(activity, iView)
                         else -> if (target == "group") {
                             CommonPresenter(activity, iView)
                         } else {
                             ZigbeeControllerGroupPresenter(activity, iView)
                         }
                     }
                 }

                 "add_wifi_standard_group" -> {
                     // Both standard Wi-Fi targets return StandardWifiListPresenter without any
                     // lookup.
                     return StandardWifiListPresenter(activity, iView)
                 }
                 "edit_wifi_standard_group" -> {
                     return StandardWifiListPresenter(activity, iView)
                 }
                 "meshGroupEdit", "meshGroupAdd" -> {
                     // The mesh id is read from "meshId". If the sig-mesh instance is null or has
                     // no bean for that id, MeshGroupListPresenter is used.
                     val sigMeshBean = ThingGroupCoreKit.getSigMeshInstance()?.getSigMeshBean(bundle.getString("meshId"))
                     return if (sigMeshBean != null) {
                         SigMeshGroupListPresenter(activity, iView)
                     } else {
                         MeshGroupListPresenter(activity, iView)
                     }

                 }
                 "meshLocalGroup" -> {
                     // This target reads "devId" rather than "extra_dev_id"; whether the device is
                     // found is the only thing that decides the presenter.
                     val deviceBean = ThingGroupCoreKit.getDeviceBean(bundle.getString("devId", "-1"))
                     return if (deviceBean == null) {
                         CommonPresenter(activity, iView)
                     } else {
                         MeshLocalGroupListPresenter(activity, iView)
                     }
                 }
                 "edit_sigmesh_standard", "add_sigmesh_standard" -> return StandardSigMeshPresenter(activity, iView)
                 else -> return CommonPresenter(activity, iView)
             }
         }
    }
}
