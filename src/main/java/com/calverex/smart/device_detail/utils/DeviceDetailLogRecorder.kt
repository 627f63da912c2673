/*
 * Maps numeric panel event codes to fixed statistics event keys and sends them to the statistics
 * service, together with the parameter map when one is given. One lazily created instance is
 * shared through getInstance, and the service is looked up once, when that instance is built.
 */
package com.calverex.smart.device_detail.utils

import com.calverex.smart.api.MicroContext
import com.calverex.smart.statapi.StatService
import util2.CommonHelper

class DeviceDetailLogRecorder private constructor() {

    companion object {
        @Volatile
        private var panelLogRecorder: DeviceDetailLogRecorder? = null

        private const val TAG = "PanelLogRecorder"
        fun getInstance(): DeviceDetailLogRecorder? {
            // Double-checked locking: the volatile field and the second null check inside the lock
            // stop concurrent first calls from building two instances.
            if (panelLogRecorder == null) {
                synchronized(DeviceDetailLogRecorder::class.java) {
                    if (panelLogRecorder == null) {
                        panelLogRecorder = DeviceDetailLogRecorder()
                    }
                }
            }
            return panelLogRecorder
        }
    }

    private val statService: StatService? =
        MicroContext.getServiceManager().findServiceByInterface(StatService::class.java.name)


    fun handleLog(panelEvent: Int, parameterMap: Map<String, Any?>?) {
        CommonHelper.logDebug("handle panel event log:", panelEvent, TAG)

        var hashKey = ""

        // Codes with no branch, such as 10 to 15, keep the initial key and are still sent.
        when (panelEvent) {
            1 -> hashKey = "bd23ecc8a5f72de3c88eb6dfc15cc022"
            2 -> hashKey = "2e41799eedc1b691b3ed62f8f055d8a7"
            3 -> hashKey = "0d161de239fb7939c4d483c7f10fa2e3"
            4 -> hashKey = "537dc57e13433a622a598af6d66bfa76"
            5 -> hashKey = "cd177132df40c87ad222257c46d86319"
            6 -> hashKey = "a5b0ac4086e5417d5d4b076d38bc66aa"
            7 -> hashKey = "59854d971407f10ebe5b80fc945cc33f"
            8 -> hashKey = "a3bb341d27dd08fe0230ba29bf6e05d9"
            9 -> hashKey = "44050ab24b8a7a804cffd77c546f9a52"

            16 -> hashKey = "313feb9fdb407bcf03a28ce0e1e3765d"
        }

        // Nothing is logged if the service is absent, and a null map sends a plain event with no
        // parameters.
        statService?.run {
            parameterMap?.let {
                statService.eventObjectMap(hashKey, it)
            } ?: statService.event(hashKey)

        }

    }


}
