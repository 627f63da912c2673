/*
 * Listens for the "start_auto_scan" data key of the home common logic service and forwards each
 * update to a DeviceReady handler. Updates are acted on only while the fragment is resumed and
 * visible and the window passes the split-mode width check. addListener must be called to start
 * observing.
 */
package com.calverex.smart.homepage.simple

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calverex.basic.split.LargeScreen
import com.calverex.smart.activator.device.discover.ActivatorDiscoverManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.VisibleContainer
import app.text.LogUtils

class SimpleBleScanLogic(
    private val fragment: Fragment,
    private val deviceReady: DeviceReady
) {

    private val callback: Observer<Boolean> by lazy {
        return@lazy Observer<Boolean> { _ ->
            L.d("ScanBlock", "receive scan result")
            // The Boolean payload is ignored; any update counts, but only when all three
            // conditions hold.
            if (
                this.fragment.isResumed
                && this.fragment.isVisible
                && isNotSplitMode()
            ) {
                L.d("ScanBlock", "notify fragment handle device ready")
                this.deviceReady.onDeviceReady()
            }
        }
    }

    /**
     * Starts at true and is recomputed only when LargeScreen reports split mode, as decor width
     * equal to the maximum window width. Example: max width 2560 and decor width 1280 gives false,
     * so the callback does nothing.
     */
    private fun isNotSplitMode(): Boolean {
        var isSplitMode = true

        if (LargeScreen.isSplitMode(fragment.requireContext())) {
            val decorView = fragment.requireActivity().window.decorView
            val maxSize = LargeScreen.getMaxWindowSizeInt(fragment.requireContext())
            val windowWidth = decorView.width
            val maxWindowWidth = maxSize[0]
            isSplitMode = windowWidth == maxWindowWidth
        }
        LogUtils.logDebugBool("is split mode:", isSplitMode, "ScanBlock")
        return isSplitMode
    }

    fun addListener() {
        // The observer is tied to the fragment's lifecycle; nothing is registered if no service is
        // found.
        serviceOf<AbsHomeCommonLogicService>()?.addDataObserver(
            "start_auto_scan",
            fragment,
            callback
        )
    }


    /**
     * Default handler pops the discover response view, but only when the fragment is a
     * VisibleContainer whose container is visible.
     */
    constructor(fragment: Fragment) : this(fragment, object : DeviceReady {
        override fun onDeviceReady() {
            if (
                fragment is VisibleContainer
                && (fragment as VisibleContainer).isContainerVisible
            ) {
                ActivatorDiscoverManager.popResponseView(fragment.requireActivity())
            }
        }
    })

}
