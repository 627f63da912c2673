/*
 * A detail-page cell that links to the device information page. show() hides the cell when no
 * device bean is loaded, when the device is shared, or when MicroServiceManager has no
 * AbsDeviceInfoService. Otherwise show() keeps the found service for later clicks. onBindView sets
 * the title and a click handler that records a statistics event and opens the info page for the
 * view model's device id. onCreate must run before show(), because show() reads the lateinit view
 * model.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device.info.api.AbsDeviceInfoService
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

@ArcherCell(name = "device_info", type = CellType.DEFAULT)
class DeviceInfoArcherCell : IArcherCell {
    val TAG = "DeviceInfoArcherCell"

    lateinit var dataBinding: DetailItemDeviceInfoBinding

    /**
     * Set only by show(). If it is null, a click still sends the statistics and tracking events
     * but does not navigate.
     */
    var absDeviceInfoService: AbsDeviceInfoService? = null

    lateinit var viewModel: DeviceDetailViewModel
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false

        if (deviceBean.isShare) {
            return false
        }

        // The service is looked up by the interface's class name; null means no implementation is
        // registered, and the cell is hidden.
        val deviceInfoService = MicroServiceManager.getInstance().findServiceByInterface<AbsDeviceInfoService>(
            AbsDeviceInfoService::class.java.name
        ) ?: return false

        absDeviceInfoService = deviceInfoService

        return true
    }

    override fun onCreate(context: Context?) {
        // The cast requires an AppCompatActivity, so the cell shares the detail page's
        // activity-scoped view model.
        viewModel = ViewModelProvider(context as AppCompatActivity)[DeviceDetailViewModel::class.java]
        L.e(TAG,"onCreate$viewModel")
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_device_info, parent, false)

    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.apply {
            menuListTitle.text=context.resources.getString(R.string.thing_equipment_information)
            // On click, the statistics event is sent first, then the navigation runs, then the
            // clicked view is passed to Sensors click tracking.
            root.setOnClickListener { v ->
                StatUtil.setSubFunctionEvent("device_info",viewModel,viewModel.deviceBean)
                absDeviceInfoService?.gotoDeviceInfoPage(context, viewModel.mDevId)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        return null
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onDestroy() {

    }

    override fun onStop() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

    }
}
