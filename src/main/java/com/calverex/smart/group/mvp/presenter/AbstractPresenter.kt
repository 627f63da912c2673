/*
 * Drives a screen that either creates a new device group or saves edits to an existing one.
 * queryDevices loads devices through groupModel, and the shared callback splits them into added
 * and removable lists using the subclass's isChecked. doConfirm copies the view's added devices
 * into groupBuilder, then either asks for a name and room and creates the group, or saves through
 * a proxy model. A non-cancelable progress dialog stays up during the request, and subclasses
 * handle the success results. groupBuilder is lateinit, so it must be assigned before doConfirm
 * runs or before a failure dialog is built.
 */
package com.calverex.smart.group.mvp.presenter

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.model.IProxyGroupModel
import com.calverex.group_usecase_api.core.result.CommonGroupResult
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.core.result.ZigbeeGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.present.IGroupManagerPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.group.utils.DialogUtils
import com.calverex.smart.group.view.getDefaultRoomId
import com.calverex.smart.group.view.showAddRoomDialog
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

abstract class AbstractPresenter(val activity: Activity, val view: IGroupListView) : BasePresenter(), IGroupListPresenter, IGroupManagerPresenter {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * createGroup, doConfirm and showFailDeviceListDialog all read it.
     */
    lateinit var groupBuilder: GroupBuilder

    /**
     * Chooses the create path or the edit path in both save and queryDevices.
     */
    var isCreateGroup: Boolean = false

    /**
     * Holds the latest progress dialog; only the error paths here dismiss it, while the success
     * paths leave it showing.
     */
    var dialog: Dialog? = null

    /**
     * isStandardGroup checks this first and falls back to deviceBean.
     */
    var groupBean: GroupBean? = null
    var deviceBean: DeviceBean? = null

    var groupModel: IGroupModel? = null

    /**
     * One instance serves both query methods, so the create and edit modes fill the view the same
     * way.
     */
    private var callBack = object : IThingDataCallback<List<GroupDeviceDetailBean>?> {
        override fun onSuccess(result: List<GroupDeviceDetailBean>?) {
            // The result changes views, so the update is posted to the UI thread.
            activity.runOnUiThread {
                updateDeviceLists(result)
            }
        }

        override fun onError(errorCode: String?, errorMessage: String?) {
            showErrorTip(errorCode, errorMessage)
        }

        private fun updateDeviceLists(result: List<GroupDeviceDetailBean>?) {
            view.loadFinish()
            val addList = mutableListOf<GroupDeviceDetailBean>()
            val deleteList = mutableListOf<GroupDeviceDetailBean>()
            // A null result gives two empty lists, and each device lands in exactly one of them.
            result?.forEach {
                if (isChecked(it)) {
                    addList.add(it)
                } else {
                    deleteList.add(it)
                }
            }
            view.updateAddDeviceList(addList, deleteList)
        }
    }

    private fun createGroup() {
        dialog = generateSaveGroupDialog()
        // Given a window-less dialog, the method returns without creating any group.
        if (null == dialog || null == dialog!!.window) {
            return
        }
        dialog?.show()
        groupModel?.createGroup(object : IThingDataCallback<IGroupResult?> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                dialog?.dismiss()
                showErrorTip(errorCode, errorMessage)
            }

            override fun onSuccess(result: IGroupResult?) {
                // A MeshGroupResult, another type or null gives 0, which skips room binding, as
                // does a groupBindRoomid of 0 or less.
                val groupId: Long = when (result) {
                    is CommonGroupResult -> result.groupId
                    is ZigbeeGroupResult -> result.groupId
                    else -> 0
                }
                if (groupId > 0 && groupBuilder.groupBindRoomid > 0) {
                    // processCreateGroupSuccess is called from the callback passed to
                    // addGroupToRoom, not directly, so it follows the room-binding call.
                    ThingGroupCoreKit.addGroupToRoom(groupBuilder.groupBindRoomid, groupId) { processCreateGroupSuccess(result) }
                } else {
                    processCreateGroupSuccess(result)
                }
            }
        })
    }

    /**
     * 建组成功回调
     */
    abstract fun processCreateGroupSuccess(result: IGroupResult?)

    /**
     * Layout of the progress dialog shown while saving
     */
    @LayoutRes
    abstract fun getLoadingLayout(): Int

    /**
     * 保存时展示的dialog
     */
    private fun generateSaveGroupDialog(): Dialog {
        val saveGroupDialog = Dialog(activity, com.calverex.smart.base.R.style.Thing_Progress_Dialog)
        saveGroupDialog.setContentView(getLoadingLayout())
        // The progress title starts as "0/0".
        saveGroupDialog.findViewById<TextView>(com.calverex.smart.group.R.id.tvProgressTitle)?.text =
            String.format("%s/%s", 0, 0)
        // The user cannot close this dialog while the request is running.
        saveGroupDialog.setCancelable(false)
        saveGroupDialog.setCanceledOnTouchOutside(false)
        return saveGroupDialog
    }


    /**
     * 保存分组
     */
    private fun save() {
        if (isCreateGroup) {
            // The room is derived from the added devices, with -1 when there are none.
            val defaultRoomId = if (view.addedDeviceList.size > 0) {
                getDefaultRoomId(view.addedDeviceList)
            } else -1L
            val deviceName = if (view.addedDeviceList.size > 0) {
                view.addedDeviceList[0].deviceBean.name ?: ""
            } else ""
            // The suggested name is formatted with the first added device's name, or "" when the
            // list is empty; the callback stores the chosen name and room, then creates the group.
            showAddRoomDialog(activity, defaultRoomId, activity.getString(com.calverex.stencil.R.string.group_add_default_name, deviceName)) { name, roomId ->
                groupBuilder.groupName = name
                groupBuilder.groupBindRoomid = roomId
                createGroup()
            }
        } else {
            saveGroup()
        }
    }

    /**
     * 处理修改分组回调
     */
    abstract fun processSaveGroupSuccess(result: IGroupResult?)

    private fun saveGroup() {
        val proxyGroupModel = (groupModel as? IProxyGroupModel)
        // A proxy model with no pending data means there is nothing to save, so the screen closes
        // without showing a dialog.
        if (null != proxyGroupModel && proxyGroupModel.isDataEmpty) {
            view.finishActivity()
            return
        }

        val saveGroupDialog = generateSaveGroupDialog()
        dialog = saveGroupDialog
        saveGroupDialog.show()
        // When groupModel is not an IProxyGroupModel, the safe call returns null and the run block
        // dismisses the dialog that was just shown, without saving.
        proxyGroupModel?.saveGroup(object : IThingDataCallback<IGroupResult?> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                saveGroupDialog.dismiss()
                showErrorTip(errorCode, errorMessage)
            }

            override fun onSuccess(result: IGroupResult?) {
                processSaveGroupSuccess(result)
            }
        }) ?: run {
            saveGroupDialog.dismiss()
        }
    }

    /**
     * 点击完成
     */
    override fun doConfirm() {
        // A new list of the view's current devices replaces the selection before saving.
        groupBuilder.allSelectedBeans = view.addedDeviceList.map { it.deviceBean }.toCollection(arrayListOf())
        save()
    }

    /**
     * Called after the failure dialog is closed
     */
    abstract fun doLast(isOpenPanel: Boolean)


    fun isStandardGroup(): Boolean {
        // With groupBean null and the product supporting S groups, this returns true; when
        // everything is null it returns false.
        return groupBean?.isStandard ?: deviceBean?.productBean?.isSupportSGroup ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        groupModel?.onDestroy()
    }

    override fun queryDevices() {
        view.loadStart()
        // Create mode queries all candidate devices, while edit mode queries the group's devices.
        if (isCreateGroup) {
            groupModel?.queryDevices(callBack)
        } else {
            groupModel?.queryDevicesByGroup(callBack)
        }
    }

    abstract fun isChecked(groupBean: GroupDeviceDetailBean): Boolean

    fun showFailDeviceListDialog(result: IGroupResult) {
        if (result is ZigbeeGroupResult) {
            val list: MutableList<String> = ArrayList()
            // Add failures and delete failures are merged into one list, and a null list counts as
            // empty.
            list.addAll(result.addFailList ?: emptyList())
            list.addAll(result.delFailLst ?: emptyList())
            val failBeanList: ArrayList<MeshGroupFailBean> = ArrayList(list.map {
                // Unknown ids get a null name and null icon; every entry gets the abnormal-state
                // text.
                val deviceBean = ThingGroupCoreKit.getDeviceBean(it)
                MeshGroupFailBean(deviceBean?.name, activity.getString(com.calverex.stencil.R.string.state_abnormal)
                        , deviceBean?.iconUrl, "")
            })
            // The total shown is the sum of added and removed devices, so 3 added and 2 removed
            // gives 5; the dialog's flag is passed to doLast.
            DialogUtils.operateGroupFail(activity, failBeanList,
                    groupBuilder.addBeans.size + groupBuilder.removeBeans.size) { doLast(it) }
        } else if (result is MeshGroupResult) {
            DialogUtils.operateGroupFail(
                    activity,
                    result.meshGroupFailList,
                    groupBuilder.addBeans.size + groupBuilder.removeBeans.size
            ) {
                doLast(it)
            }
        }
    }

    private fun showErrorTip(errorCode: String?, msg: String?) {
        // Called from request callbacks, so the tip and the end of loading are posted to the UI
        // thread.
        activity.runOnUiThread {
            NetworkErrorHandler.showErrorTip(activity, errorCode, msg)
            view.loadFinish()
        }
    }


}
