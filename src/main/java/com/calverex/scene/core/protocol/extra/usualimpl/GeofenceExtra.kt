package com.calverex.scene.core.protocol.extra.usualimpl

/**
 * The extra info of a geofence condition: the address shown for it (geotitle), its centre and its
 * radius in metres. The centre's coordinates are kept as text, as the map reads them back.
 */
class GeofenceExtra(address: String, lat: Double, lng: Double, radius: Int) {

    val extra: Map<String, Any> = linkedMapOf(
        "geotitle" to address,
        "center" to linkedMapOf("latitude" to lat.toString(), "longitude" to lng.toString()),
        "radius" to radius
    )
}
