/*
 * Room FTS4 table of locations that converts each row into the LocationCity model.
 */
package com.calverex.smart.scene.repository.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import com.calverex.smart.scene.model.condition.LocationCity

@Fts4
@Entity(tableName = "locationFts")
data class LocationEntity(
    @ColumnInfo(name = "area")
    val area: String?,
    @ColumnInfo(name = "province")
    val province: String?,
    @ColumnInfo(name = "city_name")
    val city: String?,
    @ColumnInfo(name = "city_id")
    val cityId: String?,
    @ColumnInfo(name = "pinyin")
    val pinyin: String?,

    @ColumnInfo(name = "country_code")
    val countryCode : String
) {
    /**
     * The mapping drops countryCode and copies the other five fields unchanged, including nulls.
     */
    fun mapToLocation(): LocationCity {
        return LocationCity(area = area, province = province, city = city, cityId = cityId, pinyin = pinyin)
    }
}
