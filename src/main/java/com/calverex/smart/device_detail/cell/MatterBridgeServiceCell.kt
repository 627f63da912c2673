/*
 * Shows one device-detail row that, when tapped, records a statistics event and opens Matter
 * bridge device sharing through a service looked up at runtime. onCreate must run first: it sets
 * the activity-scoped DeviceDetailViewModel, the context and the sharing service, which show() and
 * the click handler in onBindView then read. show() decides whether the row appears, onCreateView
 * inflates the shared row layout, and onBindView sets the title and wires the tap.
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
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService

@ArcherCell(name = "matter_bridge_service", type = CellType.DEFAULT)
class MatterBridgeServiceCell : IArcherCell {
    val TAG = "MatterBridgeServiceCell"
    lateinit var viewModel: DeviceDetailViewModel
    lateinit var dataBinding: DetailItemDeviceInfoBinding
    var mContext: Context? = null
    var mMatterService: AbsMatterDeviceShareService? = null

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity or the cast fails. Scoping the provider to the
        // activity gives this cell the same DeviceDetailViewModel instance as every other user in
        // that activity.
        this.viewModel = ViewModelProvider(context as AppCompatActivity)[DeviceDetailViewModel::class.java]
        mContext = context
        L.e(TAG, "onCreate$viewModel")
        // The lookup may yield null. Taps then still record the event but open nothing, because
        // the call below uses a safe call.
        mMatterService = MicroContext.findServiceByInterface<AbsMatterDeviceShareService?>(
            AbsMatterDeviceShareService::class.java.name
        )
    }

    override fun onCreateView(parent: ViewGroup): View? {
        // attachToRoot is false, so the caller is left to add the row to parent.
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false);
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_device_share_matter_bridge_service)
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("matter_bridge_service", viewModel, viewModel.deviceBean)
            // mDevId is read when the tap happens, not at bind time, so it reflects the view
            // model's device id at that moment.
            mMatterService?.gotoMatterShareDevice(mContext, viewModel.mDevId)
        }
        return null
    }

    override suspend fun show(): Boolean {
        // The row shows only when a device is loaded, is flagged as Matter and has a positive
        // protocolAttribute. For example, isMatter true with protocolAttribute 0 hides it, and a
        // null deviceBean hides it as well.
        val dev = viewModel.deviceBean ?: return false
        return dev.isMatter && dev.protocolAttribute > 0
    }

    /**
     * These callbacks do nothing. The cell's fields are set only in onCreate and onBindView.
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
