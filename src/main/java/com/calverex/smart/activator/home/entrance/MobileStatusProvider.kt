/*
 * Listens for hardware module state changes and keeps the latest state for each module type,
 * ignoring updates that match the one already stored. The listener is registered in init, and
 * every event then goes to dispatchHardwareModuleUIState. When module type 100 becomes Available,
 * the instance asks the LocationService for an immediate location, at most once in its lifetime.
 * The companion function passes rounded coordinates to ThingBaseSdk.
 */
package com.calverex.smart.activator.home.entrance

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState
import com.calverex.smart.activator.ui.kit.listener.HardwareModuleStateListener
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager
import com.calverex.smart.activator.ui.kit.utils.ActivatorStateFromConstant
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.stencil.bean.location.LocationComplianceBean
import com.calverex.stencil.location.LocationService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

class MobileStatusProvider(private val context: Context) {

    companion object {
        @JvmStatic
        fun updateLocation(longitude: Double, latitude: Double) {
                // Latitude is passed first here, although the function takes longitude first. Each
                // value is rounded by preciseDecimalPoints and then sent as a string.
                ThingBaseSdk.setLatAndLong(
                    LocationComplianceBean.preciseDecimalPoints(latitude).toString(),
                    LocationComplianceBean.preciseDecimalPoints(longitude).toString()
                )
        }
    }


    /**
     * The first refresh sets this to false, so later Available states never fetch the location
     * again for this instance.
     */
    private val firstLocationRefresh = AtomicBoolean(true)

    /**
     * Holds the last accepted state for each moduleType. isModuleStateNotChanged reads it and
     * dispatchHardwareModuleUIState writes it.
     */
    private val mHardwareStates: ConcurrentHashMap<Int, HardwareModuleState> =
        ConcurrentHashMap<Int, HardwareModuleState>()

    private val _locationStateChanged = MutableStateFlow(11)
    val locationStatedChagedFlow: MutableStateFlow<Int> = _locationStateChanged;

    init {
        // The callback is registered in the constructor, so each state the manager reports runs
        // through the same duplicate check as a direct dispatch.
        HardwareModuleStateManager.registerModuleStateCallback(object : HardwareModuleStateListener {
            override fun onHardwareModuleStateChanged(state: HardwareModuleState) {
                logi(
                    "dispatchModuleState, "
                            + "module: " + state.moduleType
                            + ", state: " + state
                )
                dispatchHardwareModuleUIState(state)
            }
        })
    }


    private fun handleLocationStateChanged(state: HardwareModuleState) {
        if (state is HardwareModuleState.Available) {
            refreshLocation()
            if (ActivatorStateFromConstant.isSupportBleScan) {
                val bleState = AutoScanActivatorHelper.obtainBluetoothState(context)
                val bleAvailable = bleState is HardwareModuleState.Available
            }
        }
    }

    /**
     * Returns true when the stored state has the same class simple name as the new one and, if
     * both are Available, the same degree. For example, stored Available with degree 1 followed by
     * Available with degree 2 returns false, so the update is kept. A state with nothing stored
     * also returns false.
     */
    private fun isModuleStateNotChanged(state: HardwareModuleState): Boolean {
        val prev: HardwareModuleState? = mHardwareStates[state.moduleType]

        val changeName =
            prev != null && TextUtils.equals(prev.javaClass.getSimpleName(), state.javaClass.getSimpleName());

        val changeDegree =
            state is HardwareModuleState.Available
                    && prev is HardwareModuleState.Available
                    && state.degree != (prev as HardwareModuleState.Available).degree;

        return changeName && !changeDegree;
    }

    private fun refreshLocation() {
        // compareAndSet lets only one caller perform the fetch, even when two Available states
        // arrive at the same moment.
        if (firstLocationRefresh.compareAndSet(true, false)) {
            val locationService: LocationService? = MicroContext.getServiceManager()
                .findServiceByInterface<Any?>(LocationService::class.java.getName()) as LocationService?
            locationService?.getLocationImmediate(LocationResultDispatcher.mobileStatusInstance)
        }
    }

    fun dispatchHardwareModuleUIState(state: HardwareModuleState) {
        if (isModuleStateNotChanged(state)) {
            return
        }
        val type = state.moduleType
        mHardwareStates[type] = state

        // Only module type 100 goes on to location handling. States of other types are only
        // recorded.
        if (type == 100) {
            handleLocationStateChanged(state)
        }
    }
}
