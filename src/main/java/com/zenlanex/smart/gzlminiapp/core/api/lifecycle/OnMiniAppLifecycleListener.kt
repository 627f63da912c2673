package com.zenlanex.smart.gzlminiapp.core.api.lifecycle

import com.calverex.android.universal.base.TUNIContext

/** Told when a mini-app's container is destroyed. */
interface OnMiniAppLifecycleListener {

    fun onDestroy(ctx: TUNIContext)
}
