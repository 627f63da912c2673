/*
 * Shows a tappable scene-and-automation row on the device detail screen and decides whether it
 * appears for the current device or group. onCreate must run before show() or onBindView, because
 * it fills the lateinit viewModel and reads the is_scene_support flag. show() combines that flag
 * with the device or group bean to decide visibility. onBindView sets the title and a click
 * handler that records a stat event and a panel log, then routes to a URL built from the device
 * id.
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
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemDeviceInfoBinding
import com.calverex.device.base.info.util.PanelLogRecorder
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

/**
 * Entry to the scenes and automations of the device or group.
 */
@ArcherCell(name = "scene_and_automation", type = CellType.DEFAULT)
class SceneAutomationArcherCell : IArcherCell {

    lateinit var viewModel: DeviceDetailViewModel
    val TAG = "DeviceInfoArcherCell"
    var context: Context? = null
    var isSceneSupport: Boolean = false

    lateinit var dataBinding: DetailItemDeviceInfoBinding

    override fun onCreate(context: Context?) {
        // The context must be an AppCompatActivity, or this cast throws. Scoping to the activity
        // gives every cell on the screen the same DeviceDetailViewModel instance.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(DeviceDetailViewModel::class.java)
        L.e(TAG, "onCreate$viewModel")
        this.context = context

        // This resource flag is required for show() to return true, for devices and groups alike.
        isSceneSupport = context?.resources?.getBoolean(R.bool.is_scene_support) ?: false
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.detail_item_device_info, parent, false)
        return inflate
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemDeviceInfoBinding.bind(view)
        dataBinding.menuListTitle.text = context.resources.getString(R.string.thing_scene_and_automation)
        // Each tap records the stat event and the panel log before it navigates.
        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent("scene_and_automation", viewModel, viewModel.deviceBean)
            PanelLogRecorder.getInstance().handleLog(2, null)
            UrlRouter.execute(context, "thingSmart://devManualAndSmart?devId=" + viewModel.mDevId)
        }
        return null
    }

    override suspend fun show(): Boolean {
        val mDevBean = viewModel.deviceBean
        val mGroupBean = viewModel.mGroupBean
        // The returns inside let leave show() itself. A shared device or a third-party Matter
        // device hides the row. A device with scene support that is none of the mesh, 433, ZigBee
        // or infrared Wi-Fi kinds shows it. Any other device falls through to the group checks;
        // for example, a non-shared ZigBee Wi-Fi device with no group bean ends at false.
        mDevBean?.let {
            if (it.isShare) {
                return false
            }
            if (isThirdPartMatter(it)) {
                return false
            }
            if (isSceneSupport && !it.isBlueMeshWifi && !it.isSigMeshWifi && !it.is433Wifi
                && !it.isZigBeeWifi && !it.isInfraredWifi
            ) {
                return true
            }
        }

        // A shared group is hidden; any other group is shown only if scenes are supported.
        mGroupBean?.let {
            if (it.isShare()) {
                return false
            }
            if (isSceneSupport) {
                return true
            }
        }

        return false
    }

    /**
     * These IArcherCell hooks are left empty.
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
}
