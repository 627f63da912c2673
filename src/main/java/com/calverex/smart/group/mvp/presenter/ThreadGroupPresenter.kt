/*
 * Drives the create-or-edit screen for a thread-type group. At construction it reads the intent
 * extras to choose the mode, set the title, build the GroupBuilder and group model, and start the
 * device query. isChecked decides which rows start selected. After a successful create,
 * processCreateGroupSuccess copies the new group's localId into the builder and hands off to
 * doLast. doLast shows feedback, sends navigation events, reports the group id to
 * GroupServiceManager and closes the screen.
 */
package com.calverex.smart.group.mvp.presenter

import android.app.Activity
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.result.CommonGroupResult
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.group.action.GroupServiceManager
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.group.usecase.GroupCoreManager
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.event.EventSender

class ThreadGroupPresenter(activity: Activity, view: IGroupListView) :
    AbstractPresenter(activity, view) {

    init {
        processInitData()
    }

    /**
     * In create mode a row is pre-selected only when its device id equals the builder's devId and
     * that device is online. In edit mode the bean keeps its own flag. The result is written back
     * to the bean so later reads agree with what was returned.
     */
    override fun isChecked(groupBean: GroupDeviceDetailBean): Boolean {
        var isChecked = false
        val deviceBeanTmp = groupBean.deviceBean
        if (isCreateGroup) {
            isChecked = deviceBeanTmp.devId == groupBuilder.devId && deviceBeanTmp.isOnline
        }else{
            isChecked = groupBean.isChecked
        }
        groupBean.isChecked = isChecked
        return isChecked
    }

    override fun processCreateGroupSuccess(result: IGroupResult?) {
        dialog?.dismiss()
        if (result is CommonGroupResult) {
            val groupId = result.groupId
            // Looks up the group bean by the returned id to copy its localId into the builder. If
            // the lookup yields null, localId becomes null.
            val groupBean = ThingGroupCoreKit.getGroupBean(groupId)
            groupBuilder.localId = groupBean?.localId
            doLast(true)
        }
    }

    override fun processInitData() {
        val intent = activity.intent

        // With no extras none of the assignments below happen and no device query runs.
        intent.extras?.let {
            // A value of -1 means no group id was passed, so the screen enters create mode. Any
            // other value, for example 42, loads that group for editing.
            val groupId = it.getLong("extra_group_id", -1)
            if (groupId != -1L) {
                groupBean = ThingGroupCoreKit.getGroupBean(groupId)
                view.setGroupTitle(activity.getString(com.calverex.smart.group.R.string.group_edit_title))
            } else {
                isCreateGroup = true
                view.setGroupTitle(activity.getString(com.calverex.smart.group.R.string.group_create))
            }

            val productId = it.getString("extra_product_id")
            val devId = it.getString("extra_dev_id")

            // A missing devId is looked up as "-1".
            deviceBean = ThingGroupCoreKit.getDeviceBean(devId?:"-1")
            groupBuilder = GroupBuilder.Builder()
                .setDevId(devId)
                .setProductId(productId)
                .setGroupId(groupId)
                .build()
            // The model is created from the builder, so it must come after the builder is built.
            // The device query comes last, once both exist.
            groupModel = GroupCoreManager.newGroupInstance(GroupType.THREAD, groupBuilder)
            queryDevices()
        }
    }

    /**
     * The dialog is dismissed and the screen is finished whatever the result type is.
     */
    override fun processSaveGroupSuccess(result: IGroupResult?) {
        dialog?.dismiss()
        if (result is CommonGroupResult) {
            view.finishActivity()
        } else {
            view.finishActivity()
        }
    }

    /**
     * With isOpenPanel true it shows a success toast, and only in create mode closes the previous
     * activity and jumps to the new group's page. With false it only closes the previous activity.
     * In both cases it notifies GroupServiceManager and finishes the view.
     */
    override fun doLast(isOpenPanel: Boolean) {
        if (isOpenPanel) {
            ToastUtil.showToast(activity, activity.getString(com.calverex.smart.group.R.string.success))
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

    override fun getLoadingLayout(): Int {
        return com.calverex.smart.group.R.layout.bluemesh_dialog_loading
    }
}
