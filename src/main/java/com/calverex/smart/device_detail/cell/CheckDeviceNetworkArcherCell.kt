/*
 * Supplies the device-detail cell that offers a network check for the current device. onCreate has
 * to run first: it takes the DeviceDetailViewModel shared by the hosting activity and looks up the
 * NetDiagnosisService. show then decides from the device bean and that service whether the cell
 * appears. onBindView sets the texts and a tap handler that records a stat event and opens network
 * diagnosis for the device id. The remaining lifecycle hooks do nothing.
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
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemRightSubtitleBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.netdiagnosis.api.NetDiagnosisService

/**
 * 设备网络检测
 */
@ArcherCell(
    name = "check_device_network",
    type = CellType.DEFAULT
)
class CheckDeviceNetworkArcherCell : IArcherCell {

    val TAG = "CheckDeviceNetworkArcherCell"

    lateinit var dataBinding: DetailItemRightSubtitleBinding
    /**
     * Stays null when no NetDiagnosisService is registered; a tap then does nothing and show
     * returns false.
     */
    var absNetDiagnosisService: NetDiagnosisService? = null
    /**
     * Set in onCreate, so onCreate must come before show or any tap, or this lateinit throws.
     */
    lateinit var viewModel: DeviceDetailViewModel
    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemRightSubtitleBinding.bind(view)
        dataBinding.menuListTitle.text =
            context.resources.getString(R.string.thing_device_network_status_init)
        dataBinding.menuListSubTitle.text =
            context.resources.getString(R.string.thing_device_network_check_immediately)
        dataBinding.menuListSubTitle.visibility = View.VISIBLE
        // The listener reads viewModel and the service when tapped, not when bound, so it uses
        // whatever onCreate has stored.
        dataBinding.root.setOnClickListener(View.OnClickListener {
            StatUtil.setSubFunctionEvent("check_device_network", viewModel, viewModel.deviceBean)
            absNetDiagnosisService?.gotoPanelNetDiagnosis(context, viewModel.mDevId)
        })
        // No data object is produced; the cell's content comes only from the fixed strings above.
        return null
    }

    override fun onCreate(context: Context?) {
        // The context must be a non-null AppCompatActivity, or the cast throws. Scoping the
        // provider to the activity gives every cell in that activity the same view model.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        absNetDiagnosisService =
            MicroServiceManager.getInstance().findServiceByInterface(NetDiagnosisService::class.java.name)
        L.e(TAG, "onCreate$viewModel")
    }

    override fun onResume() {
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(R.layout.detail_item_right_subtitle, parent, false)
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override suspend fun show(): Boolean {
        // Without a device bean the cell stays hidden.
        val deviceBean = viewModel.deviceBean ?: return false
        // 非第三方的matter设备
        if (deviceBean.isThirdPartMatter()) {
            return false
        }
        // capability 第20位为1时不显示
        if (deviceBean.productBean.capability shr 20 and 1 == 1) {
            return false
        }
        // The service has the last word; a missing service counts as unsupported.
        return absNetDiagnosisService?.isSupportDeviceNetworkCheck(viewModel.mDevId) ?: false
    }
}
