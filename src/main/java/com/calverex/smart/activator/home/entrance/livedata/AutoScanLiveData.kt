package com.calverex.smart.activator.home.entrance.livedata

import androidx.lifecycle.LiveData
import com.calverex.smart.activator.home.entrance.bean.AutoScanArgs
import com.calverex.smart.activator.home.entrance.bean.StickyBarState

/**
 * Shared state of the auto-scan area: the chosen gateway (behaveType 0) and the sticky bar state
 * (behaveType 1). Each notify posts a new AutoScanArgs that keeps the other fields, so observers
 * can read behaveType to know what changed.
 */
object AutoScanLiveData : LiveData<AutoScanArgs?>() {

    fun notifyCurrentGateway(gwId: String?, gwName: String?) {
        val args = (value ?: AutoScanArgs()).copy(
            behaveType = AutoScanArgs.BEHAVE_TYPE_GW_CHANGE,
            gwId = gwId,
            gwName = gwName
        )
        postValue(args)
    }

    fun notifyStickyBarState(state: StickyBarState) {
        val args = (value ?: AutoScanArgs()).copy(
            behaveType = AutoScanArgs.BEHAVE_TYPE_BAR_STATE_CHANGE,
            stickyState = state
        )
        postValue(args)
    }

    /** Forgets the gateway and the bar state, so the next screen starts from nothing. */
    fun clear() {
        postValue(null)
    }
}
