/*
 * Drives the group create and edit screen: on construction it reads the launching intent's extras,
 * sets up the group builder and group model, and asks for the device list. Whether a group id came
 * in decides create or edit mode. That flag then decides which devices start checked and what
 * follows a successful create. Create and save results arrive as common or Zigbee results. A
 * Zigbee result with failed adds or removals opens a failure dialog instead of finishing, and the
 * other paths dismiss the loading dialog and close the screen.
 */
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

class CommonPresenter(activity: Activity, view: IGroupListView) :
    AbstractPresenter(activity, view) {
    /**
     * Runs during construction, so the fields set in processInitData are ready when the presenter
     * is returned; without intent extras the apply block is skipped and nothing is set up.
     */
    init {
        processInitData()
    }

    override fun doLast(isOpenPanel: Boolean) {
        // Only standard groups broadcast a data-change event on the SDK event bus.
        if (isStandardGroup()) {
            ThingSmartSdk.getEventBus().post(GroupDataChangeEventModel())
        }

        if (isOpenPanel) {
            ToastUtil.showToast(
                activity,
                activity.getString(R.string.success)
            )
            // After a create, the previous screen is closed and the app jumps to the new group's
            // page; an edit with the panel open only shows the toast.
            if (isCreateGroup) {
                EventSender.closeBeforeActivity()
                EventSender.sendJumpToGroupPage(groupBuilder.groupId)
            }
        } else {
            EventSender.closeBeforeActivity()
        }

        // Reached on every path, so the group service is told about the group id before this
        // screen finishes.
        GroupServiceManager.onGroupAdd(groupBuilder.groupId)

        view.finishActivity()
    }

    override fun isChecked(groupBean: GroupDeviceDetailBean): Boolean {
        val item = groupBean.deviceBean
        // When creating a group, only the online source device starts checked
        val isChecked: Boolean = if (isCreateGroup) {
            item.devId == groupBuilder.devId && item.isOnline
        } else {
            groupBean.isChecked()
        }

        // The result is written back so the bean's flag always matches the return value; for
        // example, in create mode an offline source device is stored as unchecked.
        if (isChecked) {
            groupBean.setChecked(true)
            return true
        } else {
            groupBean.setChecked(false)
            return false
        }
    }

    override fun processCreateGroupSuccess(result: IGroupResult?) {
        dialog?.dismiss()

        if (result is CommonGroupResult) {
            // The localId is read from the cached group for the returned id, and stays null if
            // that lookup finds nothing.
            groupBuilder.localId = ThingGroupCoreKit.getGroupBean(result.groupId)?.localId
            doLast(true)
        } else {
            if (result is ZigbeeGroupResult) {
                // A single failed add or removal blocks finishing, and the user sees the failure
                // list instead.
                if (result.addFailList.isNullOrEmpty() && result.delFailLst.isNullOrEmpty()) {
                    doLast(true)
                } else {
                    showFailDeviceListDialog(result)
                }
            }
        }
    }

    override fun processInitData() {
        activity.intent.extras?.apply {
            // -1 marks a missing group id: without one the screen is in create mode, otherwise the
            // cached group is loaded for editing.
            val groupId = this.getLong("extra_group_id", -1)
            if (groupId != -1L) {
                groupBean = ThingGroupCoreKit.getGroupBean(groupId)
                view.setGroupTitle(activity.getString(R.string.group_edit_title))
            } else {
                isCreateGroup = true
                view.setGroupTitle(activity.getString(R.string.group_create))
            }
            val productId = this.getString("extra_product_id")

            val devId = this.getString("extra_dev_id")

            // A missing device id is looked up as "-1".
            deviceBean = ThingGroupCoreKit.getDeviceBean(devId ?: "-1")

            groupBuilder = GroupBuilder.Builder()
                .setDevId(devId)
                .setProductId(productId)
                .setGroupId(groupId)
                .build()

            // The model is built from the builder assigned just above, so the builder must be set
            // first.
            groupModel = GroupCoreManager.newGroupInstance(GroupType.COMMON, groupBuilder)

            queryDevices()
        }
    }

    override fun processSaveGroupSuccess(result: IGroupResult?) {
        dialog?.dismiss()
        // Unlike create, a common result here just closes the screen, with no toast and no event.
        if (result is CommonGroupResult) {
            view.finishActivity()
        } else if (result is ZigbeeGroupResult) {
            if (result.addFailList.isNullOrEmpty() && result.delFailLst.isNullOrEmpty()) {
                if (isStandardGroup()) {
                    ThingSmartSdk.getEventBus().post(GroupDataChangeEventModel())
                }
                view.finishActivity()
            } else {
                showFailDeviceListDialog(result)
            }
        } else {
            // Any other result, null included, also closes the screen.
            view.finishActivity()
        }
    }

    override fun getLoadingLayout(): Int {
        return R.layout.bluemesh_dialog_loading
    }
}
