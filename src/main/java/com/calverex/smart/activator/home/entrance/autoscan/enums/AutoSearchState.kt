/*
 * Models the stages of an automatic device search as a sealed hierarchy: singleton objects for the
 * stages that carry no data, Failure carrying an integer error type and Success carrying a scanned
 * device bean.
 */
package com.calverex.smart.activator.home.entrance.autoscan.enums

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

sealed class AutoSearchState {
    object Start : AutoSearchState()

    object InProgress : AutoSearchState()

    object Stop : AutoSearchState()

    object WaitForStart : AutoSearchState()

    object Finished : AutoSearchState()

    data class Failure(val errorType: Int) : AutoSearchState() {
        companion object {
            const val SCAN_ERROR_LIMIT_GATEWAYS = 120
        }
    }

    data class Success(val result: ThingActivatorScanDeviceBean) : AutoSearchState()
}
