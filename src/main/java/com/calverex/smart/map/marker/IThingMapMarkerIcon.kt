package com.calverex.smart.map.marker

import android.os.Parcelable

/**
 * A custom marker icon for the map screen; it travels to the screen inside the start intent.
 */
interface IThingMapMarkerIcon : Parcelable
