/*
 * Shows the header of the device-detail screen, with the icon, name and current room of either the
 * device or the group held by the shared DeviceDetailViewModel. onCreate fetches that
 * activity-scoped view model and requests a first refresh. It then observes currentRoomName,
 * caches each value in a field and refreshes the cell again so onBindView picks up the new room.
 * show() hides the header for shared devices and groups. Taps go to the companion onHeaderClick,
 * which sends statistics, writes a log entry, then opens the device or group edit page through a
 * service looked up at runtime.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.device.base.info.api.AbsDevEditService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.databinding.DetailItemHeaderViewBinding
import com.calverex.smart.device_detail.utils.DeviceDetailLogRecorder
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel

@ArcherCell(
    name = "header",
    type = CellType.DEFAULT
)
class HeaderArcherCell : AbsBaseArcherCell() {

    lateinit var binding: DetailItemHeaderViewBinding

    lateinit var viewModel: DeviceDetailViewModel

    val TAG = "HeaderArcherCell"

    /**
     * Empty until the first observed value, so the location line stays hidden until then.
     */
    var currentRoomName = ""

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.detail_item_header_view,
            parent,
            false
        )
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context

        val mDeviceBean = viewModel.deviceBean
        val mGroupBean = viewModel.mGroupBean
        var iconUrl: String? = ""
        var deviceName: String? = ""
        var roomName = ""
        if (mDeviceBean != null) {
            iconUrl = mDeviceBean.iconUrl
            deviceName = mDeviceBean.name
            if (currentRoomName.isNotEmpty()) {
                roomName = currentRoomName
            }
        }
        // When both beans exist the group's icon and name overwrite the device's.
        if (mGroupBean != null) {
            iconUrl = mGroupBean.iconUrl
            deviceName = mGroupBean.name
            if (currentRoomName.isNotEmpty()) {
                roomName = currentRoomName
            }
        }
        binding = DetailItemHeaderViewBinding.bind(view)

        // set device image
        if (!iconUrl.isNullOrBlank()) {
            // A new hierarchy with 20px rounded corners and a 3000 ms fade is built on every bind.
            val hierarchy =
                GenericDraweeHierarchyBuilder
                    .newInstance(context.resources)
                    .setRoundingParams(RoundingParams.fromCornersRadius(20f))
                    .setFadeDuration(3000)
                    .build()
            binding.panelDeviceImgSv.hierarchy = hierarchy

            binding.panelDeviceImgSv.setImageURI(iconUrl)
        }

        // set device name tv
        binding.tvPanelDeviceNameTv.text = deviceName

        // set device location
        if (roomName.isNotBlank()) {
            binding.tvPanelDeviceLocationDev.visibility = View.VISIBLE
            binding.tvPanelDeviceLocationDev.text =
                context.getString(R.string.room) + ": " + roomName
        } else {
            binding.tvPanelDeviceLocationDev.visibility = View.GONE
        }

        // The handler captures the beans read at this bind, so a tap acts on the state of the last
        // bind.
        binding.root.setOnClickListener { v -> onHeaderClick(this, mDeviceBean, context, mGroupBean, v) }
        return null
    }

    override fun onCreate(context: Context?) {
        viewModel =
            (context as AppCompatActivity).run {
                ViewModelProvider(this).get(DeviceDetailViewModel::class.java)
            }
        L.e(TAG, "onCreate$viewModel")
        // Requests a refresh right away, before any room name has been observed.
        containerControl.updateCell(this)
        viewModel.currentRoomName.observe(context) {
            L.e(TAG, "onUpdateInfo")
            currentRoomName = it
            containerControl.updateCell(this)
        }
    }

    override suspend fun show(): Boolean {
        val deviceBean = viewModel.deviceBean
        val groupBean = viewModel.mGroupBean

        // Example: a shared device with a null group gives false, while a null device with an
        // unshared group returns true early.
        val result = if (deviceBean != null && (!deviceBean.isShare)) {
            L.e(TAG, "header show")
            true
        } else {
            if (groupBean != null && (!groupBean.isShare)) {
                return true
            }
            false
        }

        return result
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onDestroy() {

    }

    override fun onPause() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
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


    companion object {
        /** The header tapped: the taps are counted, then the device's (or the group's) edit page opens. */
        @JvmStatic
        fun onHeaderClick(cell: HeaderArcherCell, mDeviceBean: DeviceBean?, context: Context, mGroupBean: GroupBean?, v: View) {
            // The map holds a single id entry keyed by whether the view model is in group mode.
            val map: MutableMap<String, String> = HashMap<String, String>(1)
            if (cell.viewModel.mIsGroup) {
                map.put("groupId", cell.viewModel.mGroupId.toString())
            } else {
                // In device mode mDeviceBean must be non-null, or the !! throws
                // NullPointerException.
                val deviceId = mDeviceBean!!.devId
                map.put("thingId", deviceId)
            }

            // With no stat service both events are skipped, but logging and navigation still go
            // ahead.
            cell.viewModel.statService?.apply {
                event("thing_kuwf7ik0mjl3xelhx0xfsqg4naoy50ra", map)
                event("313feb9fdb407bcf03a28ce0e1e3765d", map)
            }
            DeviceDetailLogRecorder.getInstance()
                ?.handleLog(16, null)

            // If the service isn't registered, the tap is only click-tracked and no page opens.
            val service =
                MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsDevEditService::class.java.name)
                    as AbsDevEditService?

            if (service == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            var panelName = cell.viewModel.getPanelName()
            // Here the device wins: the group page opens only when there is no device bean, the
            // reverse of onBindView's precedence.
            mDeviceBean?.run {
                service.gotoDeviceEditPage(context, devId, panelName)
            }
            if (mDeviceBean == null) {
                mGroupBean?.let {
                    service.gotoGroupEditPage(context, it.id, panelName)
                }
            }

            // Click tracking runs on both the early-return path and the normal path.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
