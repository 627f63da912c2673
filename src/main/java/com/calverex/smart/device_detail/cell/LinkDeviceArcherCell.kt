/*
 * Shows a link-device row on the device detail screen and, on tap, opens the double-control page
 * through the plugin control service. onCreate must run first, because it stores the
 * activity-scoped DeviceDetailViewModel and the context that show, onBindView and the click
 * handler read. show decides whether the row is visible, and onBindView sets the title and wires
 * the tap. The other lifecycle callbacks are empty.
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
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

@ArcherCell(name = "link_device", type = CellType.DEFAULT)
open class LinkDeviceArcherCell : IArcherCell {
    val TAG = "DeviceInfoArcherCell"

    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DetailItemDeviceInfoBinding
    var mContext: Context? = null
    /**
     * The service is looked up once, on first use. If no implementation is registered it stays
     * null, so show returns false and the click does nothing.
     */
    val service: IPluginControlService? by lazy {
        MicroContext.findServiceByInterface<IPluginControlService>(IPluginControlService::class.java.name)
    }

    /**
     * The checks run in order and stop at the first failure. A missing device bean, a device for
     * which isThirdPartMatter is true, or a non-admin user each hide the row. Otherwise visibility
     * follows the service's support answer for the device id, and is false when the service is
     * missing.
     */
    override suspend fun show(): Boolean? {
        val deviceBean = viewModel.deviceBean ?: return false
        if (deviceBean.isThirdPartMatter()) {
            return false
        }
        if (!viewModel.isAdmin) {
            return false
        }
        return service?.isDeviceSupportDoubleControl(deviceBean.devId) ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBindView(view: View): IThingBaseData? {

        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = view.context.resources.getString(R.string.menu_title_link)
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("link_device", viewModel, viewModel.deviceBean)
            gotoLinkDevActivity()
        }
        return null
    }

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or the cast throws. Scoping the provider to
        // that activity gives the view model instance the detail screen shares.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        mContext = context
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
        return view
    }



    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun onResume() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onStop() {

    }

    private fun gotoLinkDevActivity() {
        // This needs onCreate to have set mContext, or the !! throws. A null device id is passed
        // on as an empty string.
        service?.gotoDoubleControl(mContext!!, viewModel.mDevId ?: "")
    }
}
