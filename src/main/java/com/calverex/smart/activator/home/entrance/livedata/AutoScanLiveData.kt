package com.calverex.smart.activator.home.entrance.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.calverex.smart.activator.home.entrance.bean.AutoScanArgs
import com.calverex.smart.activator.home.entrance.bean.StickyBarState

/**
 * Shared state of the auto-scan area: the chosen gateway (behaveType 0) and the sticky bar state
 * (behaveType 1). Each notify posts a new AutoScanArgs that keeps the other fields, so observers
 * can read behaveType to know what changed.
 */
object AutoScanLiveData : LiveData<AutoScanArgs?>() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var latest: AutoScanArgs? = null

    private fun dispatch(args: AutoScanArgs?) = synchronized(this) {
        latest = args
        mainHandler.post { value = args }
    }

    fun notifyCurrentGateway(gwId: String?, gwName: String?) = synchronized(this) {
        val args = (latest ?: AutoScanArgs()).copy(
            behaveType = AutoScanArgs.BEHAVE_TYPE_GW_CHANGE,
            gwId = gwId,
            gwName = gwName
        )
        dispatch(args)
    }

    fun notifyStickyBarState(state: StickyBarState) = synchronized(this) {
        val args = (latest ?: AutoScanArgs()).copy(
            behaveType = AutoScanArgs.BEHAVE_TYPE_BAR_STATE_CHANGE,
            stickyState = state
        )
        dispatch(args)
    }

    /** Forgets the gateway and the bar state, so the next screen starts from nothing. */
    fun clear() {
        dispatch(null)
    }
}
