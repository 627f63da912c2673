/*
 * Times the personal center's first load: onEnter notes the start and opens a page-count process,
 * and the first onCostOver gives the caller a Runnable that logs the elapsed time and closes that
 * process.
 */
package com.calverex.smart.personal.center.plug

import app.text.logDebugLong
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

internal object PersonalCenterPageCost {
    private val pageCountService: AbsPageCountService? by lazy { PlugHelper.createPageCountService() }
    private const val TAG = "PersonalCenterPageCost"
    private const val TAB_KEY = "userCenter"

    private var onEnterTime: Long? = null
    private var costFinish = false

    fun onCostOver(handler: (Runnable) -> Unit) {
        if (costFinish) return
        // The flag is set before the start time is checked, so a call that comes before onEnter
        // ends the timing with no report.
        costFinish = true
        onEnterTime?.let { now ->
            handler(Runnable {
                val cost = System.currentTimeMillis() - now

                logDebugLong(
                    "cost: ",
                    cost, TAG
                )
                pageCountService?.processEnd(TAB_KEY)
            })
        }
    }

    fun onEnter() {
        if (costFinish) return
        onEnterTime = System.currentTimeMillis()
        pageCountService?.processStart(TAB_KEY)
    }

    fun onLeave() {
    }
}
