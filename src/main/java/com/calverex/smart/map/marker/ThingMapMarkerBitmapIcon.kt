package com.calverex.smart.map.marker

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/** A marker icon given as a bitmap. */
class ThingMapMarkerBitmapIcon(val bitmap: Bitmap?) : IThingMapMarkerIcon {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(bitmap, flags)
    }

    companion object CREATOR : Parcelable.Creator<ThingMapMarkerBitmapIcon> {
        override fun createFromParcel(source: Parcel): ThingMapMarkerBitmapIcon {
            @Suppress("DEPRECATION")
            return ThingMapMarkerBitmapIcon(source.readParcelable(Bitmap::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ThingMapMarkerBitmapIcon?> = arrayOfNulls(size)
    }
}
