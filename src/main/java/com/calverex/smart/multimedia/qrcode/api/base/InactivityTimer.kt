package com.calverex.smart.multimedia.qrcode.api.base

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Closes the scan screen when it has been left open without a result for five minutes, so the
 * camera does not run on forever. onResume starts the count again; shutdown stops it.
 */
class InactivityTimer(private val activity: Activity) {

    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable { activity.finish() }

    fun onResume() {
        handler.removeCallbacks(finishTask)
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS)
    }

    fun shutdown() {
        handler.removeCallbacks(finishTask)
    }

    companion object {
        private const val INACTIVITY_DELAY_MS = 5 * 60 * 1000L
    }
}
