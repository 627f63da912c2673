/*
 * Tracks the current family id from the "home_family" data key and calls OnFamilyChange only for
 * changes after the first one recorded.
 */
package com.calverex.smart.homepage.simple

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService

class SimpleFamilyIdLogic(
    private val lifecycleOwner: LifecycleOwner,
    private val familyChange: OnFamilyChange?
) {

    /**
     * Example: familyId 0, value 5 arrives, so it is stored silently and ignored becomes true;
     * then 7 notifies with 7. A first value of 0 changes nothing.
     */
    private val callback: Observer<Long> = Observer { test ->
        if (familyId != test) {
            familyId = test
            if (ignored) {
                familyChange?.onFamilyChange(test)
            }
            ignored = true
        }
    }

    private var ignored = false

    var familyId = 0L

    fun addListener() {
        val homeService = serviceOf<AbsHomeCommonLogicService>()
        homeService?.addDataObserver(
            "home_family",
            lifecycleOwner,
            callback
        )
        // Runs only after the observer is attached; both calls are skipped without a service.
        homeService?.executeBlock("home_family")
    }

}
