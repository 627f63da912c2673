/*
 * Shows a row that leads to multi-control linking for the current device. It appears only when the
 * plugin control service reports support and the device is not a third-party Matter device.
 * onCreate must run before anything else, because show(), the tap handler and
 * gotoDevMutilLinkActivity all read the activity-scoped view model and the mContext it sets. The
 * IPluginControlService is resolved lazily on first use by either show() or a tap, and both share
 * it. A tap logs an event, then either shows a no-permission tip to admin-restricted users or
 * opens multi-control.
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
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.control.plug.api.IPluginControlService
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.utils.showNoManagerPermissionTip
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

@ArcherCell(name = "bind_multi_control_link", type = CellType.DEFAULT)
class MultiControlArcherCell : IArcherCell {

    val TAG = "DeviceInfoArcherCell"
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DetailItemDeviceInfoBinding
    var mContext: Context? = null


    override fun onCreate(context: Context?) {
        // This requires an AppCompatActivity context, and the cast fails otherwise. The returned
        // view model is the one shared by all users in the same activity.
        this.viewModel = ViewModelProvider(context as AppCompatActivity)[DeviceDetailViewModel::class.java]
        mContext = context
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false);
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_device_bind_multi_control_link)

        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("bind_multi_control_link", viewModel, viewModel.deviceBean)
            gotoDevMutilLinkActivity()
        }
        return null
    }

    /**
     * The lookup runs once, on first access. A null result is cached as well, so show() then
     * always returns false and taps open nothing.
     */
    val service: IPluginControlService? by lazy {
        MicroContext.findServiceByInterface<IPluginControlService?>(IPluginControlService::class.java.name)
    }

    override suspend fun show(): Boolean {
        val device = viewModel.deviceBean ?: return false
        // Third-party Matter devices are ruled out before the service is asked.
        if (device.isThirdPartMatter()) {
            return false
        }
        // A missing service counts as unsupported rather than throwing.
        return service?.isDeviceSupportMultiControl(device.devId) ?: false
    }


    fun gotoDevMutilLinkActivity() {
        // Admin-restricted users get only the tip, and multi-control is never opened for them.
        if (viewModel.isAdminRestricted) {
            // mContext!! holds once onCreate has run. The cast to Activity holds because onCreate
            // already cast the same context to AppCompatActivity.
            showNoManagerPermissionTip(mContext!! as Activity)
        } else {
            // A null device id is passed as an empty string instead of skipping the call.
            service?.gotoMultiControl(mContext!!, viewModel.mDevId ?: "")
        }
    }

    /**
     * The remaining lifecycle callbacks are empty. The lazy service and the fields are not touched
     * by them.
     */
    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
    }
}
