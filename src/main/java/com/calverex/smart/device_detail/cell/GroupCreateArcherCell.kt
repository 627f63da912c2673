/*
 * Provides the "create group" row of the device detail page, which opens group creation for the
 * current device. show hides the row for non-admins, when no device bean is loaded, and for a
 * third-party Matter device with no parent, and otherwise asks ThingGroupManager whether the
 * device id supports groups. A tap passes through the companion onEvent, which records a stat and
 * a panel log entry and then calls gotoAddGroup. That method checks the admin restriction before
 * it records the page event and hands off to ThingGroupManager.createGroup. onCreate must run
 * first, because it sets the view model and the context used by every later step.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calverex.group_ui_api.ThingGroupManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.device.base.info.util.PanelLogRecorder
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.utils.showNoManagerPermissionTip
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.sdk.bean.DeviceBean

@ArcherCell(name = "group_create", type = CellType.DEFAULT)
class GroupCreateArcherCell : IArcherCell {
    val TAG = "GroupCreateArcherCell"
    val VERSION_1_0_2 = "1.0.2"
    var mContext: Context? = null
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding:DetailItemDeviceInfoBinding

    override fun onCreate(context: Context?) {
        // Throws if the context is null or not an AppCompatActivity; the activity-scoped provider
        // shares one view model with the other cells.
        val activity = context as AppCompatActivity
        viewModel = ViewModelProvider(activity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        mContext = context
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_device_info, parent, false)
    }

    override suspend fun show(): Boolean {
        //是否是设备管理员
        if (!viewModel.isAdmin) {
            return false
        }
        // Only a device bean counts here, so a group-only page never shows this row.
        val device: DeviceBean = viewModel.deviceBean ?:return false
        /**
         * 第三方 Matter 设备且无父设备时不显示创建群组
         */
        if (isThirdPartMatter(device) && TextUtils.isEmpty(device.parentId)) {
            return false
        }
        // A null device id is passed as "" to the support check.
        return ThingGroupManager.getInstance().isSupportCreateGroup(viewModel.mDevId ?: "")
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.group_create)
        dataBinding.root.setOnClickListener { onEvent(this, it) }
        return null
    }

    private fun gotoAddGroup() {
        // The restriction check runs before the page-open stat, so blocked taps record no page
        // event.
        if (viewModel.isAdminRestricted) {
            showNoManagerPermissionTip(mContext as Activity)
            return
        }
        StatUtil.setStatOpenPageEvent("device_group_page", viewModel.deviceBean)
        // Navigation happens only when the context is an Activity; mDevId!! throws if the device
        // id is null.
        if (mContext is Activity) {
            ThingGroupManager.getInstance().createGroup(mContext as Activity, viewModel.mDevId!!)
        }
    }

    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    
    override fun onSaveInstanceState(outState: Bundle) {
    }

    
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    
    override fun onPause() {
    }

    
    override fun onResume() {
    }

    
    override fun onDestroy() {
    }

    
    override fun onStop() {
    }

    companion object {
        @JvmStatic
        fun onEvent(cell: GroupCreateArcherCell, view: View) {
            // The full name is used because the imported StatUtil is the homepage one, while this
            // call needs the device_detail StatUtil.
            com.calverex.smart.device_detail.utils.StatUtil.setSubFunctionEvent(
                "group_create",
                cell.viewModel,
                cell.viewModel.deviceBean
            )
            PanelLogRecorder.getInstance().handleLog(3, null)
            cell.gotoAddGroup()
        }
    }
}
