package com.calverex.smart.activator.ui.kit

import com.calverex.smart.api.MicroContext
import com.calverex.smart.statapi.StatService

/**
 * Sends the pairing flow's track data (the category and link mode being paired) to the app's stat
 * service as one event. Nothing is sent when no stat service is registered.
 */
object ThingDataTrackManager {
    const val EVENT_ACTIVATOR_TRACK_DATA = "activator_track_data"

    @JvmStatic
    fun uploadTrackData(map: Map<String, Any>) {
        val statService = MicroContext.getServiceManager()
            .findServiceByInterface<StatService>(StatService::class.java.name) ?: return
        statService.eventObjectMap(EVENT_ACTIVATOR_TRACK_DATA, HashMap<String, Any?>(map))
    }
}
