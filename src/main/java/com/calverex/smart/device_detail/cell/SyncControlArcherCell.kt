/*
 * Shows a device-detail row that opens sync control for the current device. onCreate takes the
 * activity-scoped DeviceDetailViewModel. show() hides the row unless the device bean exists, is
 * not a third-party Matter device, and the plugin control service reports support. The bound row's
 * click records statistics, navigates through the same service, and then tracks the click.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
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

@ArcherCell(name = "sync_control", type= CellType.DEFAULT)
class SyncControlArcherCell : IArcherCell {

    lateinit var dataBinding: DetailItemDeviceInfoBinding

    lateinit var viewModel: DeviceDetailViewModel
    var mContext: Context? = null

    val TAG = "DeviceInfoArcherCell"

    /**
     * Looked up on first access and reused afterwards. When it is null, show() returns false and
     * gotoSyncControl does nothing.
     */
    val service: IPluginControlService? by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<IPluginControlService>(IPluginControlService::class.java.name)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
    }

    /**
     * The context must be an AppCompatActivity. show() and the click path read viewModel, so they
     * depend on this running first.
     */
    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider((context as AppCompatActivity)).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        mContext = context
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_sync_control_item)
        dataBinding.root.setOnClickListener(ClickDispatchListener(this@SyncControlArcherCell))
        return null
    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
    }

    override fun onStop() {
    }

    /**
     * For example, with no device bean, or with a null service, the result is false. A missing
     * mDevId is passed to the service as "".
     */
    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        if (isThirdPartMatter(deviceBean)) return false

        return service?.isDeviceSupportSyncControl(viewModel.mDevId ?: "") ?: false
    }

    private class ClickDispatchListener(private val cell: SyncControlArcherCell) : View.OnClickListener {

        override fun onClick(v: View) {
            onSyncControlClick(cell, v)
        }
    }

    /**
     * The click handler is a static companion function that takes the cell explicitly. It records
     * statistics first, then navigates, and tracks the click last.
     */
    companion object {
        @SensorsDataInstrumented
        @JvmStatic
        private fun onSyncControlClick(cell: SyncControlArcherCell, v: View){
            StatUtil.setSubFunctionEvent("sync_control",cell.viewModel, cell.viewModel.deviceBean)

            cell.gotoSyncControl()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Uses the context stored in onCreate and passes "" when mDevId is null.
     */
    private fun gotoSyncControl() {
        service?.gotoDeviceSync(mContext!!, viewModel.mDevId ?: "")
    }
}
