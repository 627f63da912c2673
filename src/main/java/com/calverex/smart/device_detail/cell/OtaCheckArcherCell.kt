/*
 * Shows a check-firmware-update row whose subtitle or red dot reflects the device's OTA check
 * result, and hands a tap to AbsOtaCallerService. onCreate takes the activity-scoped
 * DeviceDetailViewModel and its repository. Each onResume runs a check in the view model's scope
 * that writes otaCellBean's status and show flag and then asks the container to redraw the cell.
 * onBindView reads that status to pick the indicator, and show returns the bean's flag.
 * onActivityResult also requests a redraw when request code 1002 returns an upgrade state.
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
import androidx.lifecycle.viewModelScope

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.device_detail.R
import com.calverex.smart.device_detail.bean.OTACellBean
import com.calverex.smart.device_detail.databinding.DetailItemRightSubtitleBinding
import com.calverex.smart.device_detail.utils.StatUtil
import com.calverex.smart.device_detail.utils.isThirdPartMatter
import com.calverex.smart.device_detail.viewmodel.DeviceDetailViewModel
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum
import com.calverex.smart.panel.ota.service.AbsOtaCallerService
import com.calverex.smart.thingsmart_device_detail.repository.IDeviceRepository
import kotlinx.coroutines.launch

@ArcherCell(name = "check_firmware_update", type = CellType.DEFAULT)
class OtaCheckArcherCell : AbsBaseArcherCell() {

    lateinit var viewModel: DeviceDetailViewModel

    val TAG = "OtaCheckArcherCell"

    lateinit var dataBinding: DetailItemRightSubtitleBinding

    var mContext: Context? = null

    /**
     * Starts hidden with status -1, so show returns false until a check succeeds, and a bind
     * before then lands in the else branch.
     */
    var otaCellBean = OTACellBean(false, -1)

    var repo: IDeviceRepository? = null

    override fun onCreate(context: Context?) {
        viewModel = ViewModelProvider(
            context as AppCompatActivity
        )[DeviceDetailViewModel::class.java]

        L.e(TAG, StringBuilder("onCreate").apply {
            append(viewModel)
        }.toString())

        this.mContext = context

        // If the repository is null, the check below yields null and the cell stays hidden.
        repo = viewModel.iDeviceRepository


    }

    override fun onCreateView(parent: ViewGroup): View? {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_item_right_subtitle, parent, false)
    }

    override fun onBindView(view: View): IThingBaseData? {
        L.d(TAG,"onBindView")

        val ctx = view.context

        dataBinding = DetailItemRightSubtitleBinding.bind(view)

        dataBinding.menuListTitle.text = ctx.getString(R.string.check_firmware_update)

        //condition reset
        dataBinding.ivRedDot.visibility = View.GONE

        // Both indicators are reset first because a rebound view may still show the dot or
        // subtitle from an earlier status.
        dataBinding.menuListSubTitle.visibility = View.GONE

        // The codes come from getCellShow. For example, PENDING becomes 13 and shows the queued
        // text. UPDATING becomes 2, and like -1 it falls to else, which shows an empty subtitle.
        when (getOTAStatus()) {
            0 -> {
                dataBinding.menuListSubTitle.text = ctx.getString(R.string.firmware_no_update_title)
                dataBinding.menuListSubTitle.visibility = View.VISIBLE
            }

            1 -> {
                dataBinding.ivRedDot.visibility = View.VISIBLE
                dataBinding.menuListSubTitle.visibility = View.GONE
            }

            13 -> {
                dataBinding.menuListSubTitle.text = ctx.getString(R.string.ota_in_queue)
                dataBinding.menuListSubTitle.visibility = View.VISIBLE
            }
            else -> {
                dataBinding.menuListSubTitle.text = ""
                dataBinding.menuListSubTitle.visibility = View.VISIBLE
            }
        }


        // Each bind replaces the listener, so only one handler is active per view.
        dataBinding.root.setOnClickListener { onUpgradeRowClicked() }

        return null
    }

    private fun getOTAStatus(): Int {
        return otaCellBean.otaStatus
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == 1002) {
            if (data == null) {
                return
            }

            if (data.hasExtra("ota_upgrade_state")) {
                // The state is only logged. The redraw below re-reads otaCellBean, which this
                // method leaves as it is.
                val finalState = data.getIntExtra("ota_upgrade_state", -1)
                L.d(TAG, "obtain upgrade state from ota page: $finalState")
                getContainerControl().updateCell(this)
            }
        }
    }

    override suspend fun show(): Boolean {
        return otaCellBean.show
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onResume() {
        // Re-checking on every resume refreshes the row after returning from another screen.
        getCellShow()
    }

    override fun onDestroy() {
    }

    private fun getCellShow() {
        // Each early return leaves otaCellBean as it is: a missing device bean, a shared device,
        // no upgrade modes, or isThirdPartMatter being true.
        val deviceBean = viewModel.deviceBean ?: return

        if (deviceBean.isShare) {
            return
        }

        if (deviceBean.otaUpgradeModes.isNullOrEmpty()) {
            return
        }

        if (deviceBean.isThirdPartMatter()) {
            return
        }

        // The coroutine belongs to the view model's scope, so it is cancelled when the view model
        // is cleared, not with the cell.
        viewModel.viewModelScope.launch {

            // With a null context no check runs, but the show test below still reads the previous
            // bean.
            mContext?.let {
                try {
                    val otacse =
                        repo?.checkOtaUpdateStatus(it, deviceBean.devId)

                    if (otacse == null) {
                        otaCellBean.show = false
                        L.e(TAG,"ota is null")
                    } else {
                        // Each enum value maps to the code that onBindView switches on. UPDATING
                        // and WAIT_FOR_WAKING share 2, and unlisted values give -1.
                        otaCellBean.otaStatus = when (otacse) {
                            OTACheckStatusEnum.NO_NEW_VERSION  -> 0

                            OTACheckStatusEnum.READY  -> 1

                            OTACheckStatusEnum.PENDING -> 13

                            OTACheckStatusEnum.UPDATING,OTACheckStatusEnum.WAIT_FOR_WAKING -> 2

                            else -> -1
                        }

                        otaCellBean.show = true
                    }
                } catch (e: Exception) {
                    otaCellBean.otaStatus = -1
                    otaCellBean.show = false
                    L.e(TAG,"ota exception")
                }
            }

            // A redraw is requested only when the result is visible.
            if (otaCellBean.show) {
                getContainerControl().updateCell(this@OtaCheckArcherCell)
            }
        }

    }


    private fun onUpgradeRowClicked() {
        // The sub-function event is recorded with the view model and device bean before
        // navigating.
        StatUtil.setSubFunctionEvent("check_firmware_update", viewModel, viewModel.deviceBean)
        gotoFirmwareUpgrade()
    }

    private fun gotoFirmwareUpgrade() {
        // If no AbsOtaCallerService is registered, the tap does nothing beyond recording the
        // event.
        val service = MicroServiceManager.getInstance()
            .findServiceByInterface<AbsOtaCallerService>(AbsOtaCallerService::class.java.name)
            ?: return

        service.goFirmwareUpgrade(mContext, viewModel.mDevId, false)

    }


}
