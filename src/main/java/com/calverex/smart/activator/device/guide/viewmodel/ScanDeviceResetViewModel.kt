/*
 * Holds scan-and-bind state and forwards work to a DeviceMobileScanConfigPresenter that is
 * assigned from outside. startBind picks the bind path by config mode, and startScan starts
 * scanning only when a source is set. The presenter is destroyed and released in onCleared. The
 * GPRS, NB and BT_QRCODE paths and startScan use !! on the presenter, so it must be assigned
 * before they run.
 */
package com.calverex.smart.activator.device.guide.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.device.guide.ui.presenter.DeviceMobileScanConfigPresenter
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.route.RouterOperator

class ScanDeviceResetViewModel : ViewModel() {

     /**
      * -1 means unset; startBind falls back to this value when given a negative mode.
      */
     var configMode: Int = -1

    // 场景值
     var sourceFrom: String? = null

    var mUuid: String = ""
    var scanConfigPresenter: DeviceMobileScanConfigPresenter? = null

    override fun onCleared() {
        super.onCleared()
        scanConfigPresenter?.onDestroy()
        scanConfigPresenter = null
    }


     fun startBind(context: Context, configMode: Int, device: String?, uuid: String?) {
        // For example, a call with -1 while this.configMode holds the QRCODE type takes the QRCODE
        // path.
        val configMode = if (configMode < 0) {
            this.configMode
        } else {
            configMode
        }

        when (configMode) {
            ConfigModeEnum.GPRS.type -> {
                scanConfigPresenter!!.bindGprsDevice(device)
            }

            ConfigModeEnum.NB.type -> {
                scanConfigPresenter!!.bindNboitDevice(device)
            }

            ConfigModeEnum.BT_QRCODE.type -> {
                scanConfigPresenter!!.bindBTQRCodeDevice(device, uuid)
            }

            // This path needs no presenter and opens the loading page directly with the device and
            // uuid.
            ConfigModeEnum.QRCODE.type -> {
                RouterOperator.gotoLoadingPage(
                    context,
                    ConfigModeEnum.QRCODE.type,
                    null,
                    null,
                    device,
                    uuid
                )
            }
        }
        // Tracking runs for every mode, including one that matches no branch.
        ActivatorContext.trackData(configMode)
    }

     fun startScan() {
        // A null or empty sourceFrom skips scanning without any error.
        if (TextUtils.isEmpty(sourceFrom)) {
            return
        }
        scanConfigPresenter!!.startScan(sourceFrom)
    }


}
