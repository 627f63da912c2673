/*
 * Shows a device-detail row labelled with the group-edit title and the group's device count, and
 * on tap opens group editing or a no-permission tip. onCreate takes the DeviceDetailViewModel
 * scoped to the hosting activity, which other cells can share, and computes visibility once. It
 * also refreshes the cell whenever currentRoomName changes, and onResume refreshes it too.
 * onCreate must run before show() or onBindView, since both read the lateinit viewModel.
 */
package com.calverex.smart.device_detail.cell

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.group_ui_api.ThingGroupManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemRightSubtitleBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.showNoManagerPermissionTip
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

@ArcherCell(name = "group_edit_devices", type = CellType.DEFAULT)
class GroupEditDeviceArcherCell : AbsBaseArcherCell() {
    
    /**
     * Rebound from the inflated view on every onBindView call.
     */
    lateinit var dataBinding: DetailItemRightSubtitleBinding

    /**
     * Stays false until isSupportGroupEdit runs, and show() returns it as is.
     */
    var show = false

    lateinit var viewModel: DeviceDetailViewModel

    val TAG = "DeviceInfoArcherCell"

    override suspend fun show(): Boolean {
        return show
    }

    override fun onCreate(context: Context?) {
        // Throws ClassCastException if the context is null or not an AppCompatActivity.
        viewModel =
            (context as AppCompatActivity).run {
                ViewModelProvider(this).get(DeviceDetailViewModel::class.java)
            }
        // Must follow the viewModel assignment, since it reads the group bean from it.
        isSupportGroupEdit()
        L.e(TAG, "onCreate$viewModel")
        // The observer is tied to the activity's lifecycle and ignores the value; it only asks the
        // container to re-run show and bind.
        viewModel.currentRoomName.observe(context) {
            containerControl.updateCell(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_right_subtitle, parent, false)
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onResume() {
        containerControl.updateCell(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStop() {
    }

    fun isSupportGroupEdit() {
        // True only when a group bean exists, editing is supported for its id and the user is
        // admin; a null group bean gives false.
        show = viewModel.mGroupBean?.takeIf {
            ThingGroupManager.getInstance().isSupportEditGroup(it.id)
        }?.run {
            return@run viewModel.isAdmin
        } ?: false
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemRightSubtitleBinding.bind(view)
        dataBinding.menuListTitle.setText(
            context.resources.getString(R.string.group_edit_devices)
        )
        viewModel.getGroupBean()
        // Example: deviceNum 5 with 3 loaded device beans shows "3", and deviceNum 5 with none
        // loaded shows "5".
        var size = viewModel.mGroupBean?.deviceNum ?: 0
        val beanSize = viewModel.mGroupBean?.deviceBeans?.size ?: 0
        // the loaded device list takes precedence over the stored device count
        if (beanSize != 0) {
            size = beanSize
        }
        // A count of zero leaves the subtitle empty rather than showing "0".
        var deviceSize = if (size == 0) "" else "$size"
        dataBinding.menuListSubTitle.setText(deviceSize)
        dataBinding.menuListSubTitle.visibility = View.VISIBLE
        dataBinding.root.setOnClickListener { v ->
            StatUtil.setSubFunctionEvent(
                "group_edit_devices",
                viewModel,
                viewModel.deviceBean
            )
            // With a non-Activity context a tap only records the statistics and click tracking.
            if (context is Activity) {
                if (viewModel.isAdminRestricted) {
                    context.showNoManagerPermissionTip()
                } else {
                    ThingGroupManager.getInstance().editGroup(context, viewModel.mGroupId)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        return null
    }
}
