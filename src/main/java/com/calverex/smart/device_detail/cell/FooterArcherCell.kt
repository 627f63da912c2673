/*
 * Provides the footer button of the device detail page, which removes a device or a group and is
 * shown only to admins when the view model holds a device or a group. onCreate takes the view
 * model scoped to the hosting activity and keeps the context, and both are needed before show or
 * onBindView run. getGroupState sorts the current item into one of four cases, and the same case
 * chooses both the button label in text and the action in onDeviceOrGroupRemove. A tap goes
 * through the companion onEvent, which records the stat and then either shows the no-permission
 * tip or starts the removal.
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
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemButtonBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.showNoManagerPermissionTip
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.theme.ThingTheme

@ArcherCell(name = "footer", type = CellType.DEFAULT)
class FooterArcherCell : IArcherCell {

    val TAG: String = "FooterArcherCell"

    /**
     * Stays null until onCreate runs; while it is null the label is empty and a removal does
     * nothing.
     */
    var mContext: Context? = null

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: DetailItemButtonBinding

    override fun onCreate(context: Context?) {
        // Throws if the context is null or not an AppCompatActivity; scoping the provider to the
        // activity gives every cell of that activity the same view model.
        val activity = context as AppCompatActivity
        viewModel = ViewModelProvider(activity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate" + "$viewModel")
        mContext = context
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_button, parent, false)
    }

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean
        val groupBean = viewModel.mGroupBean

        //是否是设备管理员
        if (!viewModel.isAdmin) {
            return false
        }

        // Shown when at least one of the device bean or the group bean is present.
        return !(deviceBean == null && groupBean == null)
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemButtonBinding.bind(view)
        // The layout root itself is the text view, so colour, label and click all go on
        // dataBinding.root.
        dataBinding.root.setTextColor(ThingTheme.m2)
        // The label is read once here; later changes in the view model do not relabel the button
        // until the view is bound again.
        dataBinding.root.text = this.text
        dataBinding.root.setOnClickListener { onEvent(this, it) }
        return null
    }

    /**
     * 根据设备/群组状态移除设备或群组
     */
    fun onDeviceOrGroupRemove() {
        L.e(TAG, "on remove start")
        // A null state, meaning neither bean is present, falls to else and removes nothing.
        when (getGroupState()) {
            DeviceAndGroupEnum.DEVICE_OWNER, DeviceAndGroupEnum.DEVICE_SHARED -> {
                mContext?.let { viewModel.removeDevice(it) }
            }
            DeviceAndGroupEnum.GROUP_SHARED, DeviceAndGroupEnum.GROUP_OWNER -> {
                mContext?.let { viewModel.removeGroup(it) }
            }
            else -> {}
        }
    }

    /**
     * 获取群组状态
     */
    private fun getGroupState(): DeviceAndGroupEnum? {
        // The device bean wins: if both beans are set the group is ignored, for example a shared
        // device yields DEVICE_SHARED even inside a group.
        return viewModel.deviceBean?.run {
            if (isShare) DeviceAndGroupEnum.DEVICE_SHARED else DeviceAndGroupEnum.DEVICE_OWNER
        } ?: viewModel.mGroupBean?.run {
            if (isShare) DeviceAndGroupEnum.GROUP_SHARED else DeviceAndGroupEnum.GROUP_OWNER
        }
    }

    /**
     * An owned device reads cancel_connect, a shared device or shared group reads
     * thing_share_delete, and an owned group reads group_dismiss; no state or no context gives "".
     */
    val text: String
        get() = when (getGroupState()) {
            DeviceAndGroupEnum.DEVICE_OWNER -> {
                mContext?.getString(R.string.cancel_connect)
            }
            DeviceAndGroupEnum.DEVICE_SHARED, DeviceAndGroupEnum.GROUP_SHARED -> {
                mContext?.getString(R.string.thing_share_delete)
            }
            DeviceAndGroupEnum.GROUP_OWNER -> {
                mContext?.getString(R.string.group_dismiss)
            }
            else -> ""
        } ?: ""

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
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
        fun onEvent(cell: FooterArcherCell, view: View) {
            // The stat is recorded before the permission check, so a blocked tap is still counted.
            StatUtil.setSubFunctionEvent(
                "footer",
                cell.viewModel,
                cell.viewModel.deviceBean
            )
            // Restricted admins get the tip instead of a removal; the cast requires mContext to be
            // an Activity.
            if (cell.viewModel.isAdminRestricted) {
                showNoManagerPermissionTip(cell.mContext as Activity)
            }else {
                cell.onDeviceOrGroupRemove()
            }
        }
    }
}
