/*
 * A device-detail list cell that shows a device network settings row and, on tap, sends admins to
 * a network-setting screen. onCreate must run first: it fetches the activity-scoped
 * DeviceDetailViewModel and stores the context, and both lateinit fields are read later by show()
 * and by the click handler. show() decides whether the row appears, onCreateView inflates it, and
 * onBindView sets its title and click handling.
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
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack
import com.calverex.smart.device.net.usecase.api.service.AbsNetSettingService
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.utils.showNoManagerPermissionTip
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.thingpackconfig.PackConfig

@ArcherCell(name = "net_setting", type = CellType.DEFAULT)
class NetSettingArcherCell : IArcherCell {

    val TAG = "DeviceInfoArcherCell"

    lateinit var dataBinding: DetailItemDeviceInfoBinding

    lateinit var mContext: Context

    lateinit var viewModel: DeviceDetailViewModel

    /**
     * Returns null, so the row carries no bound data. The click handler always records the stat
     * event first; restricted users get a tip, other non-admins get nothing, and admins are routed
     * through the registered AbsNetSettingService.
     */
    override fun onBindView(rootView: View): IThingBaseData? {
        dataBinding = DetailItemDeviceInfoBinding.bind(rootView)
        dataBinding.menuListTitle.text =
            rootView.context.getString(R.string.thing_net_pool_set_device_net)

        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("net_setting", viewModel, viewModel.deviceBean)
            // This check comes before the admin check so that restricted users see a tip instead
            // of a silent no-op.
            if(viewModel.isAdminRestricted){
                // The cast holds because onCreate only accepts an AppCompatActivity.
                showNoManagerPermissionTip(mContext as Activity)
                return@setOnClickListener
            }
            if(!viewModel.isAdmin){
                return@setOnClickListener
            }
            val service: AbsNetSettingService? =
                MicroServiceManager.getInstance().findServiceByInterface(AbsNetSettingService::class.java.name)

            val mDevId = viewModel.mDevId
            // If mDevId is null or no service is registered, the tap does nothing beyond the stat
            // event.
            if (mDevId != null) {
                service?.gotoDeviceNetworkSettingControllerWithDevId(
                    rootView.context, mDevId, object :
                        RouteCallBack {
                        override fun onFail(code: Int, msg: String) {
                            // A routing failure is only logged, and the user sees no message.
                            LogUtil.d(TAG, "code=$code=msg=$msg")
                        }
                    }
                )
            }
        }

        return null
    }

    /**
     * Returns true only if the device bean exists, the user is admin, the device is not shared and
     * not third-party Matter, the attribute bit is set, and the config flag is on.
     */
    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        if(!viewModel.isAdmin){
            return false
        }
        if(deviceBean.isShare){
            return false
        }
        if(deviceBean.isThirdPartMatter()){
            return false
        }
        // For example, a devAttribute of 0x1001 passes this check, while 0x0001 hides the row.
        if (deviceBean.devAttribute and 0x0000000000001000L == 0L) {
            return false
        }
        // An unset flag counts as true.
        if (!PackConfig.getBoolean("open_device_network", true)) {
            return false
        }
        return true
    }

    override fun onCreate(activity: Context?) {
        // Throws if activity is null or not an AppCompatActivity. The provider returns the same
        // view model instance for that activity.
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        L.e(TAG, "onCreate$viewModel")

        mContext = activity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_device_info, parent, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }
}
