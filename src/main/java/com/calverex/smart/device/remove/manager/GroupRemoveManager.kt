/*
 * Asks the user to confirm, then dismisses a group, or leaves it when it is shared with this user.
 * removeGroup decides between the two paths by reading the group's share flag. A shared group goes
 * to a confirm dialog and then to unBindShareGroup, which calls GroupRemoveBusiness. Any other
 * group goes to the custom unbind service if one gives a non-null result, or else to a default
 * dialog that dismisses the group through the device core cache. Each path reads the same context,
 * group id and optional callback. On success it calls onGroupDissolved and then reports status
 * 1013 to the callback. On failure it only shows an error tip.
 */
package com.calverex.smart.device.remove.manager

import android.app.Activity
import android.content.Context

import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.device.device_remove.R
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.custom.AbsCustomUnbindService
import com.calverex.smart.device.remove.business.GroupRemoveBusiness
import com.calverex.smart.device.remove.proxy.DeviceCoreProxy
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.panel.base.event.SelfRemove
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.uispecs.component.toast.ThingToast

class GroupRemoveManager {
    private var mContext: Context
    private var mGroupId: Long = 0
    /**
     * Null when the two-argument constructor is used, and then success statuses are dropped by the
     * safe calls.
     */
    private var mHandlerCallback: RemoveHandlerMessageCallback? = null

    constructor(context: Context, groupId: Long) {
        this.mContext = context
        this.mGroupId = groupId
    }

    constructor(
        context: Context,
        groupId: Long,
        handlerCallback: RemoveHandlerMessageCallback
    ) : this(context, groupId) {
        this.mContext = context
        this.mGroupId = groupId
        this.mHandlerCallback = handlerCallback
    }

    /**
     * The elvis branch shows the default dialog whenever the let block yields null, which includes
     * the case where no custom unbind service is registered. A custom service receives the
     * callback and handles the rest itself.
     */
    private fun showUnBindDialog() {
        val customUnBindService: AbsCustomUnbindService? = DeviceCoreProxy.getCustomUnBindService()
        customUnBindService?.let {
            customUnBindService.customGroupUnBindDialog(
                this.mContext,
                mGroupId,
                mHandlerCallback
            )
        } ?: FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.thing_simple_confirm_title), mContext.getString(R.string.group_dismiss_dialog_title),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    // Group info is read when the user confirms, not when the dialog opens. If it
                    // is null by then, confirming does nothing and no status is reported.
                    DeviceCoreProxy.getGroupInfo(mGroupId)?.let {
                        // A groupType of 3 is dismissed through newSigMeshGroupInstance. Every
                        // other type goes through getThingGroup.
                        if (it.groupType == 3) {
                            BusinessInjectManager.getInstance().getDeviceCoreCache().newSigMeshGroupInstance(mGroupId).dismissGroup(object : IResultCallback {
                                override fun onError(errorCode: String, errorMessage: String) {
                                    L.e("GroupRemoveManager", "groupType=" + it.groupType + " dismissGroup fail, cause by errorCode: " + errorCode + "; errorCode: " + errorMessage)
                                    // The error tip joins the localized "fail" text with the SDK
                                    // message. The callback is not told about the failure.
                                    NetworkErrorHandler.showErrorTip(
                                        mContext, errorCode,
                                        mContext.getString(R.string.fail) + " " + errorMessage
                                    )
                                }

                                override fun onSuccess() {
                                    ThingToast.show(
                                        mContext,
                                        mContext.getString(R.string.group_dismiss_success)
                                    )

                                    // onGroupDissolved is called before the callback gets status
                                    // 1013, so the device service is updated by the time the
                                    // caller reacts.
                                    DeviceCoreProxy.getDeviceService()?.onGroupDissolved(mGroupId)
                                    mHandlerCallback?.handlerMessageStatus(1013)
                                }
                            })
                        } else {
                            // SelfRemove is posted before the dismiss request is sent, so it goes
                            // out even if dismissal then fails. The branch above never posts it.
                            ThingSmartSdk.getEventBus().post(SelfRemove())
                            BusinessInjectManager.getInstance().getDeviceCoreCache().getThingGroup(mGroupId).dismissGroup(object : IResultCallback {
                                override fun onError(errorCode: String, errorMessage: String) {
                                    L.e("GroupRemoveManager", "groupType=" + it.groupType + " dismissGroup fail, cause by errorCode: " + errorCode + "; errorCode: " + errorMessage)
                                    NetworkErrorHandler.showErrorTip(
                                        mContext, errorCode,
                                        mContext.getString(R.string.fail) + " " + errorMessage
                                    )
                                }

                                override fun onSuccess() {
                                    ThingToast.show(
                                        mContext,
                                        mContext.getString(R.string.group_dismiss_success)
                                    )
                                    DeviceCoreProxy.getDeviceService()?.onGroupDissolved(mGroupId)
                                    mHandlerCallback?.handlerMessageStatus(1013)
                                }
                            })
                        }
                    }
                }

                // Cancelling closes the dialog only. The callback gets no status.
                override fun onCancelClick() {
                }
            })
    }

    private fun showUnBindShareGroupDialog(groupId: Long) {
        // The cast means a shared group can only be removed from an Activity context. Any other
        // Context throws ClassCastException here.
        FamilyDialogUtils.showDefaultConfirmAndCancelDialog(mContext as Activity,
            R.string.thing_simple_confirm_title,
            R.string.device_confirm_removeshare, object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    unBindShareGroup(groupId)
                }

                override fun onCancelClick() {
                }
            })
    }

    private fun unBindShareGroup(groupId: Long) {
        // As in the non-mesh dismiss path, SelfRemove is posted before the network result is
        // known.
        ThingSmartSdk.getEventBus().post(SelfRemove())
        GroupRemoveBusiness().removeShareGroup(groupId, object : Business.ResultListener<Boolean> {
            override fun onFailure(
                businessResponse: BusinessResponse,
                result: Boolean?,
                errorMessage: String?
            ) {
                L.e(
                    "GroupRemoveManager",
                    "removeShareGroup fail, cause by errorCode: " + businessResponse.errorCode + "; errorCode: " + businessResponse.errorMsg
                )
                // The tip shows the listener's errorMessage, while the log above shows
                // businessResponse.errorMsg.
                NetworkErrorHandler.showErrorTip(
                    mContext, businessResponse.errorCode,
                    mContext.getString(R.string.fail) + " " + errorMessage
                )
            }

            override fun onSuccess(
                businessResponse: BusinessResponse,
                result: Boolean?,
                errorMessage: String?
            ) {
                // Uses mGroupId rather than the groupId argument. From removeGroup these are the
                // same value. The Boolean result is not checked, so any success response counts as
                // removal.
                DeviceCoreProxy.getDeviceService()?.onGroupDissolved(mGroupId)
                mHandlerCallback?.handlerMessageStatus(1013)
            }
        })
    }

    /**
     * The entry point. It picks the dialog from the share flag read at this moment.
     */
    fun removeGroup() {
        if (isSharedGroup()) {
            showUnBindShareGroupDialog(mGroupId)
        } else {
            showUnBindDialog()
        }
    }

    private fun isSharedGroup(): Boolean {
        // Missing group info counts as not shared. For example, an unknown id leads to
        // showUnBindDialog, whose default confirm then does nothing.
        return DeviceCoreProxy.getGroupInfo(mGroupId)?.isShare ?: false
    }

    companion object {
        const val TAG = "GroupRemoveManager"
    }
}
