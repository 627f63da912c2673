/*
 * Drives a screen that creates or edits a standard SIG mesh group. Construction reads group,
 * product, mesh, vendor and device ids, preferring the stored group bean over intent extras, then
 * builds a GroupBuilder and group model and queries devices into added and unadded lists for the
 * view. On confirm, create mode asks for a name and room before calling createGroup, and edit mode
 * calls saveGroup. Both paths go through operateGroup, whose non-cancellable progress dialog and
 * callback report progress, failures and room binding, then close the screen. onDestroy releases
 * the model, dialog, activity and view so late callbacks do nothing.
 */
package com.calverex.smart.group.mvp.presenter

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.group_usecase_api.core.model.IProxyGroupModel
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.MeshGroupResult
import com.calverex.group_usecase_api.core.result.ProcessGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.group.R
import com.calverex.smart.group.action.GroupServiceManager
import com.calverex.smart.group.mvp.contract.present.IGroupListPresenter
import com.calverex.smart.group.mvp.contract.view.IGroupListView
import com.calverex.smart.group.usecase.GroupCoreManager
import com.calverex.smart.group.utils.DialogUtils
import com.calverex.smart.group.utils.GroupEnum
import com.calverex.smart.group.utils.ParseMeshUtils
import com.calverex.smart.group.view.getDefaultRoomId
import com.calverex.smart.group.view.showAddRoomDialog
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.panel.base.event.GroupDataChangeEventModel
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.event.EventSender

class StandardSigMeshPresenter(activity: Activity?, view: IGroupListView?) : BasePresenter(),
    IGroupListPresenter {
    private var mActivity: Activity? = null
    private var mView: IGroupListView? = null
    private var mGroupModel: IGroupModel? = null
    private var mGroupBuilder: GroupBuilder? = null
    /**
     * Stays NONE when the intent has no extras. In that case operateGroupSuccess does nothing and
     * doConfirm takes the saveGroup branch.
     */
    private var mMode: GroupEnum = GroupEnum.NONE
    private var inputNameDialog: Dialog? = null
    private var mLoadingDialog: Dialog? = null
    /**
     * Rebuilt from the view on every read, so it reflects the current selection. It is empty once
     * onDestroy has cleared mView.
     */
    private val addedDevices: ArrayList<DeviceBean>
        get() {
            val deviceBeans = ArrayList<DeviceBean>()
            val view = mView
            if (view != null) {
                for (groupDeviceDetail in view.addedDeviceList) {
                    deviceBeans.add(groupDeviceDetail.deviceBean)
                }
            }
            return deviceBeans
        }

    private fun initData() {
        // -1 means no existing group and later selects CREATE mode. It stays -1 if neither extra
        // key is present.
        var groupId: Long = -1
        var productId: String? = null
        var meshId: String? = null
        var devId: String? = null
        var vendorId = ""
        val intent = mActivity?.intent
        val bundle = intent?.extras
        if (bundle != null) {
            groupId = bundle.getLong("extra_group_id", -1)
            if (groupId == -1L) {
                groupId = bundle.getLong("groupId", -1)
            }
            // Values from the stored group bean win, and bundle extras are used only when the bean
            // is missing or its field is null or empty.
            val tmpBean = ThingGroupCoreKit.getGroupBean(groupId)
            productId = tmpBean?.productId
            if (productId.isNullOrEmpty()) {
                productId = bundle.getString("productId")
            }
            meshId = tmpBean?.meshId
            if (meshId.isNullOrEmpty()) {
                meshId = bundle.getString("meshId")
            }
            var category = tmpBean?.category
            if (category.isNullOrEmpty()) {
                // The category falls back to the "vendorId" extra before being reduced to a main
                // vendor id.
                category = bundle.getString("vendorId")
            }
            vendorId = ParseMeshUtils.getDeviceMainVenderId(category)
            devId = bundle.getString("devId")
            if (groupId != -1L) {
                mMode = GroupEnum.EDIT
                mView?.setGroupTitle(mActivity?.getString(R.string.group_edit_title))
            } else {
                mMode = GroupEnum.CREATE
                mView?.setGroupTitle(mActivity?.getString(R.string.group_create))
            }
        }
        // Runs even without extras, so the builder and model always exist, built from the default
        // values above.
        mGroupBuilder = GroupBuilder.Builder().setDevId(devId).setProductId(productId)
            .setGroupId(groupId)
            .setVendorId(vendorId).setMeshId(meshId).build()
        mGroupModel = GroupCoreManager.newGroupInstance(GroupType.STANDARD_SIGMESH, mGroupBuilder!!)
    }

    /**
     * Returns null when the dialog has no window. Callers then skip the create or save request
     * entirely.
     */
    private fun operateGroup(): IThingDataCallback<IGroupResult>? {
        val loadingDialog = Dialog(
            mActivity!!,
            com.calverex.smart.base.R.style.Thing_Progress_Dialog
        )
        if (loadingDialog.window == null) {
            return null
        }
        loadingDialog.setContentView(R.layout.bluemesh_dialog_progress)
        val tvProgressTitle = loadingDialog.findViewById<TextView>(R.id.tvProgressTitle)
        // Progress starts at 0/0 until the first ProcessGroupResult arrives.
        tvProgressTitle.text = String.format("%s/%s", 0, 0)
        // The dialog cannot be cancelled by the user. It closes on a MeshGroupResult, on onError,
        // or when the presenter is destroyed.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.show()
        mLoadingDialog = loadingDialog
        // Results are posted to the UI thread through mActivity. After onDestroy sets it to null,
        // results are silently dropped.
        return object : IThingDataCallback<IGroupResult> {
            override fun onSuccess(groupResult: IGroupResult?) {
                mActivity?.runOnUiThread(Runnable {
                    // A ProcessGroupResult only updates the counter, for example "2/5", and keeps
                    // the dialog open. Other result types besides MeshGroupResult are ignored.
                    if (groupResult is ProcessGroupResult) {
                        tvProgressTitle.text = String.format(
                            "%s/%s",
                            groupResult.process,
                            groupResult.size
                        )
                    } else if (groupResult is MeshGroupResult) {
                        loadingDialog.dismiss()
                        val groupFailBeans = groupResult.meshGroupFailList
                        // The failure dialog receives the total number of devices touched, for
                        // example 3 added plus 1 removed gives 4. Its choice of whether to open
                        // the panel is passed on to operateGroupSuccess.
                        if (groupFailBeans != null && !groupFailBeans.isEmpty()) {
                            DialogUtils.operateGroupFail(
                                mActivity!!,
                                groupFailBeans,
                                mGroupBuilder?.addBeans!!.size + mGroupBuilder?.removeBeans!!.size
                            ) { isOpenPanel -> operateGroupSuccess(isOpenPanel) }
                        } else {
                            val groupId = groupResult.groupId
                            //如果存在绑定的房间id，则创建完成后，关联组和房间
                            if (groupId > 0 && (mGroupBuilder?.groupBindRoomid ?: 0L) > 0) {
                                // operateGroupSuccess runs only once addGroupToRoom invokes its
                                // callback.
                                ThingGroupCoreKit.addGroupToRoom(
                                    mGroupBuilder!!.groupBindRoomid,
                                    groupId
                                ) {
                                    operateGroupSuccess(true)
                                }
                            } else {
                                //未绑定房间时，直接打开面板
                                operateGroupSuccess(true)
                            }
                        }
                    }
                })
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                mActivity?.runOnUiThread {
                    loadingDialog.dismiss()
                    showGroupDataFail(errorCode ?: "", errorMsg ?: "")
                }
            }
        }
    }

    /**
     * In CREATE mode the id reported and jumped to is the builder's groupId, or -1 when the
     * builder is null, not the id carried by the result.
     */
    fun operateGroupSuccess(isOpenPanel: Boolean) {
        when (mMode) {
            GroupEnum.CREATE -> {
                val groupId =
                    if (mGroupBuilder != null) mGroupBuilder!!.groupId else -1L
                GroupServiceManager.onGroupAdd(groupId)
                mView?.finishActivity()
                EventSender.closeBeforeActivity()
                // The jump to the group page and the success toast happen only when the panel is
                // to be opened. The activity is finished either way.
                if (isOpenPanel) {
                    EventSender.sendJumpToGroupPage(groupId)
                    ToastUtil.showToast(
                        mActivity!!,
                        mActivity!!.getString(R.string.success)
                    )
                }
            }

            GroupEnum.EDIT -> {
                // Edit mode only posts a change event for other screens and closes, with no toast.
                ThingSmartSdk.getEventBus().post(GroupDataChangeEventModel())
                mView?.finishActivity()
            }

            else -> {}
        }
    }

    private fun queryGroupListData() {
        mView?.loadStart()
        mGroupModel?.queryDevices(object :
            IThingDataCallback<List<GroupDeviceDetailBean>> {
            override fun onSuccess(groupDeviceDetailBeanList: List<GroupDeviceDetailBean>?) {
                val addedList: MutableList<GroupDeviceDetailBean> = ArrayList()
                val unAddList: MutableList<GroupDeviceDetailBean> = ArrayList()
                if (groupDeviceDetailBeanList != null) {
                    for (groupDeviceDetail in groupDeviceDetailBeanList) {
                        // When creating, only the device whose id was passed in the intent is
                        // preselected, and only if it is online. For example, an offline launching
                        // device lands in the unadded list.
                        if (mMode == GroupEnum.CREATE) {
                            if (groupDeviceDetail.deviceBean.devId == mGroupBuilder?.devId && groupDeviceDetail.isOnline) {
                                groupDeviceDetail.isChecked = true
                                addedList.add(groupDeviceDetail)
                            } else {
                                unAddList.add(groupDeviceDetail)
                            }
                        } else {
                            // When editing, the model's own isChecked flags decide membership.
                            if (groupDeviceDetail.isChecked) {
                                addedList.add(groupDeviceDetail)
                            } else {
                                unAddList.add(groupDeviceDetail)
                            }
                        }
                    }
                }
                mView?.updateAddDeviceList(addedList, unAddList)
                mView?.loadFinish()
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                // The view's loading state is ended inside showGroupDataFail.
                showGroupDataFail(errorCode ?: "", errorMsg ?: "")
            }
        })
    }

    fun showGroupDataFail(errorCode: String, errorMsg: String) {
        // Both references are cleared in onDestroy, so errors arriving after that are not shown.
        if (mActivity == null || mView == null) {
            return
        }
        NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg)
        mView?.loadFinish()
    }

    private fun showInputNameDialog() {
        var defaultRoomId = -1L
        var groupDefaultName = ""
        // The default name comes from the first added device. With no devices selected, the name
        // is empty and the room id stays -1.
        if (mView?.addedDeviceList?.size ?: 0 > 0) {
            groupDefaultName = mView!!.addedDeviceList[0].deviceBean.name ?: ""
            defaultRoomId = getDefaultRoomId(mView!!.addedDeviceList)
        }
        if (mActivity != null) {
            showAddRoomDialog(
                mActivity!!, defaultRoomId,
                mActivity!!.getString(com.calverex.stencil.R.string.group_add_default_name, groupDefaultName)
            ) { groupName: String, mGroupBindRoomid: Long ->
                mGroupBuilder?.setGroupName(groupName)
                // The chosen room is bound only after creation succeeds, inside the operateGroup
                // callback.
                mGroupBuilder?.setGroupBindRoomid(mGroupBindRoomid)
                createGroup()
            }
        }
    }

    fun createGroup() {
        // No request is made when operateGroup could not show its dialog.
        operateGroup()?.let { mGroupModel?.createGroup(it) }
    }

    override fun doConfirm() {
        // The builder receives the current selection before either branch, so createGroup and
        // saveGroup both see it.
        mGroupBuilder?.setAllSelectedBeans(addedDevices)

        if (mMode == GroupEnum.CREATE) {
            // The network check applies only to creation. Saving an edit goes straight to
            // saveGroup.
            if (!NetworkUtil.networkAvailable(mActivity)) {
                NetworkErrorHandler.showErrorTip(mActivity, "103")
                return
            }
            showInputNameDialog()
        } else {
            saveGroup()
        }
    }

    /**
     * Dismissing the dialog and clearing the activity and view make any callbacks still in flight
     * do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGroupModel?.onDestroy()
        mHandler.destroy()
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mActivity = null
        mView = null
    }

    fun saveGroup() {
        // The cast requires the model from GroupCoreManager to implement IProxyGroupModel. When
        // isDataEmpty is true, the screen closes without sending a request.
        if ((mGroupModel as IProxyGroupModel).isDataEmpty) {
            mView?.finishActivity()
            return
        }
        operateGroup()?.let { mGroupModel?.saveGroup(it) }
    }

    /**
     * Placed after the property declarations so their null initializers run first and do not
     * overwrite these assignments. initData must run before queryGroupListData because the query
     * reads mMode and the builder's devId.
     */
    init {
        mActivity = activity
        mView = view
        initData()
        queryGroupListData()
    }

    companion object {
        const val TAG = "StandardSigMeshPresenter"
    }
}
