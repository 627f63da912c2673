package com.calverex.smart.map.marker

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/** A marker icon given as a drawable resource id. */
class ThingMapMarkerResIdIcon(@DrawableRes val resId: Int) : IThingMapMarkerIcon {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
    }

    companion object CREATOR : Parcelable.Creator<ThingMapMarkerResIdIcon> {
        override fun createFromParcel(source: Parcel): ThingMapMarkerResIdIcon {
            return ThingMapMarkerResIdIcon(source.readInt())
        }

        override fun newArray(size: Int): Array<ThingMapMarkerResIdIcon?> = arrayOfNulls(size)
    }
}
