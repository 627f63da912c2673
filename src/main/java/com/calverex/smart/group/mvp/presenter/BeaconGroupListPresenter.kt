package com.calverex.smart.group.mvp.presenter

import android.app.Activity
import android.widget.TextView
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.core.result.ProcessGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.group.R
import com.calverex.smart.group.action.GroupServiceManager
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.group.usecase.GroupCoreManager
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.event.EventSender

/**
 * Making or editing a group of beacon devices. Members are changed one by one, so results come
 * as progress (ProcessGroupResult) and end with the failed devices (MeshGroupResult).
 */
class BeaconGroupListPresenter(activity: Activity, view: IGroupListView) :
    AbstractPresenter(activity, view) {

    init {
        processInitData()
    }

    override fun isChecked(groupBean: GroupDeviceDetailBean): Boolean {
        val device = groupBean.deviceBean
        // When creating, only the online device the page was opened for starts in the group.
        val checked = if (isCreateGroup) {
            device.devId == groupBuilder.devId && device.isOnline
        } else {
            groupBean.isChecked
        }
        groupBean.isChecked = checked
        return checked
    }

    override fun processInitData() {
        activity.intent.extras?.let {
            val groupId = it.getLong("extra_group_id", -1)
            if (groupId != -1L) {
                groupBean = ThingGroupCoreKit.getGroupBean(groupId)
                view.setGroupTitle(activity.getString(R.string.group_edit_title))
            } else {
                isCreateGroup = true
                view.setGroupTitle(activity.getString(R.string.group_create))
            }
            val devId = it.getString("extra_dev_id")
            deviceBean = ThingGroupCoreKit.getDeviceBean(devId ?: "-1")
            groupBuilder = GroupBuilder.Builder()
                .setDevId(devId)
                .setProductId(it.getString("extra_product_id") ?: deviceBean?.productId)
                .setGroupId(groupId)
                .build()
            groupModel = GroupCoreManager.newGroupInstance(GroupType.BEACON, groupBuilder)
            queryDevices()
        }
    }

    /** Progress moves the dialog's counter; the end closes it and reports the failed devices, if any. */
    private fun onResult(result: IGroupResult?) {
        activity.runOnUiThread {
            when (result) {
                is ProcessGroupResult -> dialog?.findViewById<TextView>(R.id.tvProgressTitle)?.text =
                    String.format("%s/%s", result.process, result.size)

                is MeshGroupResult -> {
                    dialog?.dismiss()
                    if (result.meshGroupFailList.isNullOrEmpty()) {
                        doLast(true)
                    } else {
                        showFailDeviceListDialog(result)
                    }
                }

                else -> {}
            }
        }
    }

    override fun processCreateGroupSuccess(result: IGroupResult?) {
        onResult(result)
    }

    override fun processSaveGroupSuccess(result: IGroupResult?) {
        onResult(result)
    }

    override fun doLast(isOpenPanel: Boolean) {
        if (isOpenPanel) {
            ToastUtil.showToast(activity, activity.getString(R.string.success))
            if (isCreateGroup) {
                EventSender.closeBeforeActivity()
                EventSender.sendJumpToGroupPage(groupBuilder.groupId)
            }
        } else {
            EventSender.closeBeforeActivity()
        }
        GroupServiceManager.onGroupAdd(groupBuilder.groupId)
        view.finishActivity()
    }

    override fun getLoadingLayout(): Int = R.layout.bluemesh_dialog_progress
}
