/*
 * Adds a device-detail menu row that opens accessory management for the current device. onCreate
 * fetches the activity-scoped DeviceDetailViewModel, keeps the activity as context and passes the
 * cell to containerControl.updateCell; onCreateView inflates the row and onBindView sets its title
 * and click handler. show decides visibility from the view model's device bean. A click hands the
 * device id and request code 1101 to the accessories service, then records two statistics events.
 * onCreate has to run before show or binding, because viewModel is lateinit and reading it earlier
 * throws.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.manage_accessories_api.IPluginManageAccessoriesService

/**
 * @Description:manage accessories
 */
@ArcherCell(name = "accessory_manage", type = CellType.DEFAULT)
class AccessoriesManagerArcherCell() : AbsBaseArcherCell() {

    val TAG = "DeviceInfoArcherCell"
    lateinit var dataBinding: DetailItemDeviceInfoBinding
    lateinit var viewModel: DeviceDetailViewModel
    var mContext: Context? = null
    /**
     * Resolved on first use through MicroContext; if no implementation is registered it stays
     * null, and the launch and onDestroy calls then do nothing.
     */
    val iPluginManageAccessoriesService: IPluginManageAccessoriesService? by lazy {
        MicroContext.findServiceByInterface<IPluginManageAccessoriesService>(
            IPluginManageAccessoriesService::class.java.name
        )
    }

    /**
     * The Parcel-based constructor ignores the parcel and builds the same empty cell as the
     * primary constructor.
     */
    constructor(parcel: Parcel) : this()

    private fun startManageAccessories() {
        // The request code 1101 passed here is the one onActivityResult later matches before
        // updating the cell.
        iPluginManageAccessoriesService?.goManageAccessories(
            mContext,
            viewModel.mDevId,
            INTENT_ACTION_MANAGE_ACCESSORIES
        )
        StatUtil.setSubFunctionEvent("accessory_manage", viewModel, viewModel.deviceBean)
        StatUtil.setStatOpenPageEvent("device_accessory_manage_page")
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text =
            context.resources.getString(R.string.panel_accessories_manager)
        dataBinding.root.setOnClickListener {
            startManageAccessories()
        }
        return null
    }

    override fun onCreate(context: Context?) {
        // Precondition: context must be an AppCompatActivity; the smart cast throws
        // ClassCastException for anything else, including null.
        context as AppCompatActivity
        viewModel = ViewModelProvider(context).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate" + viewModel)
        mContext = context
        containerControl.updateCell(this)
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_device_info, parent, false)
        return view
    }

    override fun onDestroy() {
        iPluginManageAccessoriesService?.onDestroy()
    }

    override fun onPause() {

    }

    override suspend fun show(): Boolean? {
        // Hidden when there is no device bean yet, when isShare is set, or when the device is a
        // third-party Matter device.
        val dev = viewModel.deviceBean ?: return false

        if (dev.isShare) return false

        if (dev.isThirdPartMatter()) return false

        // enableFittings counts only as a real Boolean true; for example, a String "true" or a
        // missing key yields false and hides the row.
        val enableFittings =  if (dev.meta?.get("enableFittings") is Boolean) {
            dev.meta?.get("enableFittings") as Boolean
        } else false

        if (!enableFittings) return false
        return true
    }

    companion object {
        const val INTENT_ACTION_MANAGE_ACCESSORIES = 1101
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK reply to the 1101 request repeats containerControl.updateCell, the same
        // call onCreate makes; any other result or request code is ignored.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == INTENT_ACTION_MANAGE_ACCESSORIES) {
                containerControl.updateCell(this)
            }
        }
    }
}
