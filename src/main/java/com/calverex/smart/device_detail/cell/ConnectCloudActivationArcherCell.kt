/*
 * Supplies the device-detail cell that starts cloud activation for the current device and shows a
 * spinner while it runs. onCreate stores the activity context, the shared DeviceDetailViewModel
 * and the tiny-business service, then asks the container to redraw the cell now and on every
 * room-name change. A tap starts activation, and the service's callback passes a loading flag to
 * updateView, which stores it and triggers a rebind. onBindView reads that flag to choose between
 * the progress bar and the arrow. show registers the cell as a BLE extension-module status
 * listener, and a status change for this device clears the loading state.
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
import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.ble.api.ExtModuleStatusListener
import com.calverex.smart.api.MicroContext
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemVerticalLoadingSubtitleBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.interior.api.IThingBlePlugin

@ArcherCell(
    name = "connect_cloud_activation",
    type = CellType.DEFAULT
)
class ConnectCloudActivationArcherCell : AbsBaseArcherCell(), ExtModuleStatusListener {

    val TAG = "ConnectCloudActivationArcherCell"

    lateinit var dataBinding: DetailItemVerticalLoadingSubtitleBinding

    lateinit var viewModel: DeviceDetailViewModel

    /**
     * Stays null when the service is not registered; a tap then does nothing and show returns
     * false.
     */
    var devTinyBusinessService: AbsDevTinyBusinessService? = null

    /**
     * The only state onBindView reads besides fixed strings. It changes only through updateView,
     * so each change is followed by a rebind.
     */
    var loading = false

    /**
     * Kept from onCreate because connectCloudActivation and isSupportConnectCloudActivation take
     * this context, not the view's.
     */
    var mContext: Context? = null

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        dataBinding = DetailItemVerticalLoadingSubtitleBinding.bind(view)
        dataBinding.menuListTitle.text =
            context.resources.getString(R.string.thing_device_connect_cloud_activation)
        dataBinding.menuListSubTitle.text =
            context.resources.getString(R.string.thing_device_connect_cloud_activation_tip)


        // The two views are always set opposite to each other, so exactly one of spinner and arrow
        // is visible.
        if (loading) {
            dataBinding.pbProgress.visibility = View.VISIBLE
            dataBinding.ivRight.visibility = View.GONE
        } else {
            dataBinding.pbProgress.visibility = View.GONE
            dataBinding.ivRight.visibility = View.VISIBLE
        }

        dataBinding.root.setOnClickListener {
            StatUtil.setSubFunctionEvent(
                "connect_cloud_activation",
                viewModel,
                viewModel.deviceBean
            )
            // The callback may fire more than once, for example true on start and false on finish.
            // Each call redraws the cell through updateView.
            devTinyBusinessService?.connectCloudActivation(
                mContext,
                viewModel.mDevId
            ) { isLoading ->
                updateView(isLoading)
            }
        }
        return null
    }

    override fun onCreate(context: Context?) {
        // The context must be a non-null AppCompatActivity, or the cast throws. The same activity
        // is also the lifecycle owner for the observer below.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(
            DeviceDetailViewModel::class.java
        )
        this.mContext = context

        devTinyBusinessService = MicroContext.findServiceByInterface<AbsDevTinyBusinessService>(
            AbsDevTinyBusinessService::class.java.name
        )
        // Requests a redraw straight away, so that show and onBindView run once the view model and
        // service are in place.
        containerControl.updateCell(this)
        // The observer is tied to the activity lifecycle, and each new room name triggers another
        // updateCell.
        viewModel.currentRoomName.observe(context) {
            containerControl.updateCell(this@ConnectCloudActivationArcherCell)
        }
    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.detail_item_vertical_loading_subtitle, parent, false
        )
    }

    /**
     * Stores the flag before calling updateCell, so the rebind that follows reads the new value.
     */
    fun updateView(loading: Boolean) {
        this.loading = loading
        containerControl.updateCell(this)
    }

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean ?: return false
        // 非第三方的matter设备
        if (deviceBean.isThirdPartMatter()) {
            return false
        }
        // Registration happens on every call that gets past the Matter check, even when the result
        // is false. Without a BLE plugin or manager, nothing is registered.
        PluginManager.service<IThingBlePlugin>(IThingBlePlugin::class.java)?.thingBleManager?.registerExtModuleStatus(
            this@ConnectCloudActivationArcherCell
        )
        // Comparing with true turns a null service or null answer into false.
        return devTinyBusinessService?.isSupportConnectCloudActivation(
            mContext, viewModel.mDevId
        ) == true
    }


    override fun onExtModuleStatusChange(devId: String?, status: Int) {
        // Events for other device ids are ignored. Any status value ends the loading state for
        // this device.
        if (viewModel.mDevId == devId) {
            updateView(false)
        }
    }

    override fun onResume() {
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
}
