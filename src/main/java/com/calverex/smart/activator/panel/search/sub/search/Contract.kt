package com.calverex.smart.activator.panel.search.sub.search

import android.graphics.Rect
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean

/**
 * The gateway's sub-device search page as its presenter sees it.
 */
interface Contract {
    interface View {
        /** The search ran out of time with nothing found. */
        fun showScanError()

        /** The gateway's search failed with this message. */
        fun showScanFailureMsg(errMsg: String)

        /** A device was found; rect is where it goes (null once the page is full), totalSize how many are found. */
        fun showScanResult(configBean: DeviceScanConfigBean, rect: Rect?, totalSize: Int)

        /** The search ran out of time after finding devices: it goes on. */
        fun startScanAgain()
    }
}
