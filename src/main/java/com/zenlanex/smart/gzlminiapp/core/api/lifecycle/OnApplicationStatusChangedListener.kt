package com.zenlanex.smart.gzlminiapp.core.api.lifecycle

import android.app.Activity

/** Told when the app comes to the foreground or goes to the background. */
interface OnApplicationStatusChangedListener {

    fun onForeground(activity: Activity)

    fun onBackground(activity: Activity)
}
