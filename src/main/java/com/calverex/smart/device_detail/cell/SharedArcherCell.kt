/*
 * Shows the share row for a device or a group and opens the matching share flow. onCreate must run
 * before show() or onBindView: it sets the lateinit viewModel from the activity and looks up
 * AbsDeviceShareService by interface name through MicroContext. show() lets only admins see the
 * row, then asks the service whether sharing is supported for the group id or the device id. A tap
 * records a stat event, then sends guests to the guest info page and everyone else into the device
 * or group share flow.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.LoginUtil
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.sharedevice.api.AbsDeviceShareService
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch

@ArcherCell(name = "panel_share_group_or_device", type = CellType.DEFAULT)
class SharedArcherCell : IArcherCell {

    val TAG = "SharedArcherCell"

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DetailItemDeviceInfoBinding

    var repo: IDeviceRepository? = null
    var mContext: Context? = null

    var deviceShareService: AbsDeviceShareService? = null

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)

        // The title depends on whether a group bean is loaded, while show() and the click handler
        // below branch on mIsGroup.
        if (viewModel.mGroupBean != null) {
            dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_panel_share_group)
        } else {
            dataBinding.menuListTitle.text = context.resources.getString(R.string.menu_title_share)
        }
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("panel_share_group_or_device", viewModel, viewModel.deviceBean)

            if (viewModel.mIsGroup) {
                gotoGroupShareUserActivity()
            } else {
                gotoDevSharedUserActivity()
            }
        }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        repo = viewModel.iDeviceRepository
        mContext = context
        // When this lookup gives null, show() returns false and both share navigations skip the
        // service call.
        deviceShareService = MicroContext.findServiceByInterface(AbsDeviceShareService::class.java.name)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
        return inflate
    }

    override suspend fun show(): Boolean {
        // Non-admins are turned away before the service is consulted.
        if (!viewModel.isAdmin) {
            return false
        }
        // For example, an admin viewing a device whose id the service reports as unsupported gets
        // false, and a missing service also yields false.
        return deviceShareService?.let {
            if (viewModel.mIsGroup) {
                it.isSupportGroupShare(viewModel.mGroupId)
            } else it.isSupportDeviceShare(viewModel.mDevId)
        } ?: false
    }

    /**
     * Lifecycle hooks from IArcherCell are left empty.
     */
    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    private fun gotoDevSharedUserActivity() {
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext)
        } else {
            // The share call runs in viewModelScope, so it is cancelled when the view model is
            // cleared. Any Exception it throws is passed to an error tip built from the
            // exception's cause message and its own message.
            viewModel.viewModelScope.launch {
                try {
                    deviceShareService?.gotoShareDevice(mContext, viewModel.mDevId)
                } catch (e: Exception) {
                    L.d(TAG, e.message)
                    NetworkErrorHandler.showErrorTip(mContext, e.cause?.message, e.message)
                }
            }
        }
    }

    /**
     * The group path calls the service directly, with no coroutine and no exception handling.
     */
    fun gotoGroupShareUserActivity() {
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext)
        } else {
            deviceShareService?.gotoShareGroup(mContext, viewModel.mGroupId)
        }
    }
}
