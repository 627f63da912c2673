/*
 * Holds one map search result (POI ID, name, address and coordinates) as a Parcelable so it can
 * travel inside a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: three strings, then latitude, then longitude.
 */
package com.calverex.smart.map.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *@Description 封装地图的搜索结果
 * @param poiID 地图Poi ID
 * @param name 地址名称
 * @param address 地址
 * @param latitude 纬度
 * @param longitude 经度
 **/
data class ThingSearchAddressResult(
    val poiID: String,
    val name: String,
    val address: String,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : Parcelable {

    /**
     * A null string read back becomes empty text, so the non-null properties always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(poiID)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR so it can be found as this class's Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ThingSearchAddressResult> {
        override fun createFromParcel(parcel: Parcel): ThingSearchAddressResult {
            return ThingSearchAddressResult(parcel)
        }

        /**
         * The array starts with every slot null; the caller fills it.
         */
        override fun newArray(size: Int): Array<ThingSearchAddressResult?> {
            return arrayOfNulls(size)
        }
    }
}
