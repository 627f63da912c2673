package com.calverex.device.tiny.business.plug.api

import android.content.Context
import com.calverex.smart.api.service.MicroService

/**
 * Small device-page actions offered by the device's business plug-in: putting the device on the
 * phone's home screen, and connecting a device that was paired locally only to the cloud.
 */
abstract class AbsDevTinyBusinessService : MicroService() {
    abstract fun isSupportAddToDesk(context: Context?, devId: String?): Boolean

    abstract fun addToDesk(context: Context?, devId: String?)

    abstract fun isSupportConnectCloudActivation(context: Context?, devId: String?): Boolean

    /** Starts the connection; loading hears true while it runs and false when it ended. */
    abstract fun connectCloudActivation(context: Context?, devId: String?, loading: (Boolean) -> Unit)
}
