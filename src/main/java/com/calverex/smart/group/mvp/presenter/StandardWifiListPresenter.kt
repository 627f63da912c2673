package com.calverex.smart.group.mvp.presenter

import android.app.Activity
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.result.CommonGroupResult
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.ZigbeeGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.group.R
import com.calverex.smart.group.action.GroupServiceManager
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.group.usecase.GroupCoreManager
import com.calverex.smart.panel.base.event.GroupDataChangeEventModel
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.event.EventSender

/**
 * Making or editing a standard Wi-Fi group: Wi-Fi devices of one category, controlled through the
 * standard data points. The category comes from the group, else from the device the page was
 * opened for.
 */
class StandardWifiListPresenter(activity: Activity, view: IGroupListView) :
    AbstractPresenter(activity, view) {

    init {
        processInitData()
    }

    override fun isChecked(groupBean: GroupDeviceDetailBean): Boolean {
        val device = groupBean.deviceBean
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
                .setProductId(it.getString("extra_product_id") ?: groupBean?.productId ?: deviceBean?.productId)
                .setCategoryCode(groupBean?.category ?: deviceBean?.categoryCode)
                .setGroupId(groupId)
                .build()
            groupModel = GroupCoreManager.newGroupInstance(GroupType.STANDARD_WIFI, groupBuilder)
            queryDevices()
        }
    }

    private fun onResult(result: IGroupResult?) {
        activity.runOnUiThread {
            when (result) {
                is CommonGroupResult -> {
                    dialog?.dismiss()
                    doLast(true)
                }

                is ZigbeeGroupResult -> {
                    dialog?.dismiss()
                    showFailDeviceListDialog(result)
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
        // Standard groups tell the panels that the group's data changed.
        ThingSmartSdk.getEventBus().post(GroupDataChangeEventModel())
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

    override fun getLoadingLayout(): Int = R.layout.bluemesh_dialog_loading
}
