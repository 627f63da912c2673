package com.calverex.smart.scene.repository.api

import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.model.condition.WeatherData
import kotlinx.coroutines.flow.StateFlow

/**
 * @description The Condition repository interface.
 */
interface ConditionRepository {

    /**
     * Get all lock device member.
     *
     * @param relationId The family id.
     */
    suspend fun getLockDeviceMemberAll(
        relationId: Long? = null,
    ): List<LockDeviceMember>

    /**
     * Get the condition of weather.
     *
     * @param relationId The family id.
     * @param isFirstTime Is first request.
     */
    suspend fun getWeatherCondition(
        relationId: Long? = null,
        isFirstTime: Boolean,
    ): List<WeatherData>

    /**
     * Get the condition of device.
     *
     * @param relationId The family id.
     * @param isFirstTime Is first request.
     */
    suspend fun getDeviceCondition(
        relationId: Long? = null,
        isFirstTime: Boolean,
    ): List<DeviceData>

    /**
     * Get the special condition.
     *
     * @param relationId The family id.
     * @param isFirstTime Is first request.
     */
    suspend fun getConditionAll(
        relationId: Long? = null,
        isFirstTime: Boolean,
    ): Unit?

    /**
     * Find a city data by coordinate.
     *
     * @param latitude The latitude.
     * @param longitude The longitude.
     */
    suspend fun getLocalByCoordinate(
        latitude: String,
        longitude: String,
    ): LocationCity?

    /**
     * Find a city data by city id.
     *
     * @param cityId The city id.
     */
    suspend fun getLocalByCityId(
        cityId: Long,
    ): LocationCity?

    /**
     * Find a city data by keyword.
     *
     * @param keyword The keyword.
     */
    suspend fun getLocalCityAll(
        keyword: String,
    ): List<LocationCity>

    /**
     * Get the extend condition list flow.
     */
    val conditionExtendList: StateFlow<List<ConditionItem>>

    /**
     * Get the weather data list flow.
     */
    val weatherData: StateFlow<List<WeatherData>>

    /**
     * Get the device data list flow.
     */
    val deviceData: StateFlow<List<DeviceData>>

    /**
     * Get the items flow.
     */
    val conditionItemList: StateFlow<List<Int>>
}
