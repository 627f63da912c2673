/*
 * Loads scene condition options from the scene service, reshapes them into UI models, and
 * publishes them through StateFlows or returns them directly. getConditionAll makes one service
 * call for the condition list and a second for extension conditions. It then updates four flows in
 * order: item types, extension items, device data and weather data. Every callback-based service
 * call is wrapped in suspendCoroutine, so callers suspend until onSuccess or onError fires. City
 * lists are read from the local database first and fetched remotely only when the database has
 * none.
 */
package com.calverex.smart.scene.repository.repository

import android.content.pm.PackageManager
import android.os.Build
import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.scene.model.condition.ConditionItemList
import com.calverex.smart.scene.model.condition.DeviceData
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.condition.LockDeviceMember
import com.calverex.smart.scene.model.condition.WeatherData
import com.calverex.smart.scene.model.condition.WeatherEnumData
import com.calverex.smart.scene.model.condition.WeatherValueData
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.ext.ExtendItem
import com.calverex.smart.scene.repository.api.ConditionRepository
import com.calverex.smart.scene.repository.db.SceneDataBase
import com.calverex.smart.scene.repository.util.DBUtil
import com.calverex.smart.scene.repository.util.RelationUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class DefaultConditionRepository @Inject constructor(
    private val sceneService: ISceneService,
    private val sceneDb: SceneDataBase
) : ConditionRepository {

    /**
     * Fixed entity types that head the item list. They are also the flow's value until the first
     * getConditionAll call.
     */
    private val defaultConditionItemList = listOf<Int>(99, 3, 6, 1)

    private val _conditionItemList = MutableStateFlow<List<Int>>(defaultConditionItemList)
    override val conditionItemList: StateFlow<List<Int>>
        get() = _conditionItemList


    /**
     * Publishes to all four flows in sequence. If getExtendConditionData does not return normally,
     * the device and weather flows keep their previous values even though conditionItemList has
     * already been updated.
     */
    override suspend fun getConditionAll(
        relationId: Long?,
        isScan: Boolean
    ) {
        val data = getConditionAllData(relationId = RelationUtil.getRelationId(), isScan)
        // Builds the list as defaults, then device entity types, then one code per security
        // condition, keeping duplicates. Example: two device conditions of types 5 and 7 plus one
        // security condition with entitySubId "condition" give [99, 3, 6, 1, 5, 7, 32780].
        val itemEntityTypeList = defaultConditionItemList.toMutableList().apply {
            addAll(data?.devConds?.map { it.entityType } ?: emptyList())
            addAll(data?.securityConds?.map {
                // A null or any other entitySubId fails this equals check and maps to 33036.
                if (it.entitySubId.equals("condition")) {
                    32780
                } else 33036
            } ?: emptyList())
        }
        _conditionItemList.emit(itemEntityTypeList)

        val deviceCondList = data?.devConds
        val weatherCondList = data?.envConds

        val extendList = getExtendConditionData()
        _conditionExtendItemList.emit(extendList)
        _deviceData.emit(
            deviceCondList?.map {
                DeviceData(it.entityType, it.entitySubId, it.entityName)
            } ?: emptyList()
        )
        _weatherData.emit(
            weatherCondList?.map {
                //数值型
                val numberList = it.valueRangeJson?.map { arr ->
                    WeatherEnumData(
                        arr[0].toString(),
                        arr[1].toString(),
                        checked = false
                    )
                } ?: emptyList()
                // Pairs each operator with whether it is the first, so only the first one starts
                // selected. Example: ["<","==",">"] becomes [("<",true),("==",false),(">",false)].
                // A null parse result falls back to an empty list below.
                val operatorList = JSON.parseArray(it.operators, String::class.java)?.mapIndexed { index, s ->
                    s to (index == 0)
                }
                val weatherValueData = WeatherValueData(
                    value = it.property?.property?.min ?: 0,
                    operators = operatorList ?: emptyList(),
                    unit = it.property?.property?.unit ?: "",
                    min = it.property?.property?.min ?: 0,
                    max = it.property?.property?.max ?: 0,
                    step = it.property?.property?.step ?: 0
                )
                WeatherData(
                    it.entityType,
                    it.entitySubId,
                    it.newIcon,
                    DatapointType.getByValue(it.property?.property?.type)
                        ?: DatapointType.DATAPOINT_TYPE_ENUM,
                    it.entityName,
                    weatherValueData,
                    numberList
                )
            } ?: emptyList()
        )
    }

    /**
     * The getter reads the backing flow at call time, so declaring it after this property does not
     * matter. Property initializers have all run by the time any method is called.
     */
    override val conditionExtendList: StateFlow<List<ConditionItem>>
        get() = _conditionExtendItemList

    private val _conditionExtendItemList = MutableStateFlow<List<ConditionItem>>(emptyList())

    private val _deviceData = MutableStateFlow<List<DeviceData>>(emptyList())

    override val deviceData: StateFlow<List<DeviceData>>
        get() = _deviceData

    /**
     * Unlike getConditionAll, this method updates only the device flow and also returns the same
     * list it emits.
     */
    override suspend fun getDeviceCondition(
        relationId: Long?,
        isScan: Boolean
    ): List<DeviceData> {
        val data = getConditionAllData(relationId = RelationUtil.getRelationId(), isScan)
        val deviceCondList = data?.devConds
        val list = deviceCondList?.map {
            DeviceData(it.entityType, it.entitySubId, it.entityName)
        } ?: emptyList()
        _deviceData.emit(list)
        return list
    }


    override suspend fun getLocalByCityId(cityId: Long): LocationCity? {
        // The continuation is resumed once, from whichever callback the service invokes. A null
        // city is passed through to the caller unchanged.
        return suspendCoroutine { continuation ->
            sceneService.conditionService().getLocalByCityId(
                cityId,
                object : IResultCallback<LocationCity?> {
                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, continuation)
                    }

                    override fun onSuccess(result: LocationCity?) {
                        continuation.resume(result)
                    }

                })
        }
    }

    override suspend fun getLocalByCoordinate(
        lat: String,
        lon: String
    ): LocationCity? {
        return suspendCoroutine { continuation ->
            sceneService.conditionService().getLocalByCoordinate(lat, lon,
                object : IResultCallback<LocationCity?> {
                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, continuation)
                    }

                    override fun onSuccess(result: LocationCity?) {
                        continuation.resume(result)
                    }

                })
        }
    }

    /**
     * Cache-first lookup. When the database has no cities for lang, the remote list is stored, but
     * only if it is non-empty. The database is then read again. An empty remote result therefore
     * produces an empty list. Remote failures propagate to the caller.
     */
    override suspend fun getLocalCityAll(lang: String): List<LocationCity> {
        var cityList = DBUtil.getDbCityAll(lang, sceneDb)
        if (cityList.isNullOrEmpty()) {
            try {
                val remoteLocation = getRemoteLocalCityAll(lang)
                if (remoteLocation.isNotEmpty()) {
                    DBUtil.saveCity(lang, remoteLocation, sceneDb)
                }
            } catch (e: Exception) {
                throw e
            }
        }
        cityList = DBUtil.getDbCityAll(lang, sceneDb)
        return cityList?.map { it.mapToLocation() } ?: emptyList()
    }

    override suspend fun getLockDeviceMemberAll(
        deviceId: Long?
    ): List<LockDeviceMember> {
        // The elvis branch at the end resumes with an empty list when homePlugin or its
        // memberInstance is null. This keeps the coroutine from being left suspended.
        return suspendCoroutine { continuation ->
            homePlugin?.memberInstance?.queryMemberList(RelationUtil.getRelationId(),
                object : IThingGetMemberListCallback {
                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, continuation)
                    }

                    override fun onSuccess(list: MutableList<MemberBean>?) {
                        val lockDevice = list?.filter {
                            // members with status 3 are left out
                            it.memberStatus != 3
                        }?.map {
                            // Every member starts unselected, with the false flag.
                            LockDeviceMember(
                                it.headPic,
                                it.nickName,
                                it.memberId,
                                false
                            )
                        }
                        // A null member list from the service resumes with an empty list instead
                        // of null.
                        lockDevice?.let {
                            continuation.resume(it)
                        } ?: continuation.resume(emptyList())
                    }
                }) ?: continuation.resume(emptyList())
        }
    }

    private val _weatherData = MutableStateFlow<List<WeatherData>>(emptyList())
    override val weatherData: StateFlow<List<WeatherData>>
        get() = _weatherData

    /**
     * Uses the same mapping as the weather part of getConditionAll, but it only returns the list
     * and does not emit to weatherData. A change to one mapping needs the same change in the
     * other.
     */
    override suspend fun getWeatherCondition(
        relationId: Long?,
        isScan: Boolean
    ): List<WeatherData> {
        val data = getConditionAllData(relationId = RelationUtil.getRelationId(), isScan)
        val weatherCondList = data?.envConds

        val weatherList = weatherCondList?.map {
            //数值型
            val numberList = it.valueRangeJson?.map { arr ->
                WeatherEnumData(
                    arr[0].toString(),
                    arr[1].toString(),
                    checked = false
                )
            } ?: emptyList()
            val operatorList = JSON.parseArray(it.operators, String::class.java)?.mapIndexed { index, s ->
                s to (index == 0)
            }
            val weatherValueData = WeatherValueData(
                value = it.property?.property?.min ?: 0,
                operators = operatorList ?: emptyList(),
                it.property?.property?.unit ?: "",
                it.property?.property?.min ?: 0,
                it.property?.property?.max ?: 0,
                it.property?.property?.step ?: 0
            )
            WeatherData(
                it.entityType,
                it.entitySubId,
                it.newIcon,
                DatapointType.getByValue(it.property?.property?.type)
                    ?: DatapointType.DATAPOINT_TYPE_ENUM,
                it.entityName,
                weatherValueData,
                numberList
            )
        } ?: emptyList()
        return weatherList
    }

    private suspend fun getExtendConditionData(): List<ConditionItem> {
        return suspendCoroutine { continuation ->
            val app = MicroContext.getApplication()
            // Reads the app's versionName to send with the request. If the lookup throws, the
            // error is logged and an empty string is sent instead.
            val appVersion = try {
                val packageManager = app.packageManager
                // On API 33 and above, the PackageInfoFlags overload is used; older devices use
                // the int-flags overload.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(app.packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    packageManager.getPackageInfo(app.packageName, 0)
                }
                packageInfo.versionName
            } catch (e: Exception) {
                L.e(TAG, e.message, e)
                ""
            }
            sceneService.conditionService().getExtendConditionsV2(
                RelationUtil.getRelationId(),
                appVersion,
                object : IResultCallback<ArrayList<ExtendItem>?> {
                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, continuation)
                    }

                    override fun onSuccess(result: ArrayList<ExtendItem>?) {
                        val extendList = result
                            ?.map { extendItem ->
                                ConditionItem(-1, -1, -1, 32768, false).apply {
                                    this.extendItem = extendItem
                                }
                            } ?: emptyList()
                        continuation.resume(extendList)
                    }
                }
            )
        }
    }

    /**
     * lang defaults to an empty string, and every caller in this class relies on that default. A
     * null result from onSuccess is returned as null, which callers treat as "no conditions".
     */
    private suspend fun getConditionAllData(
        relationId: Long,
        isScan: Boolean,
        lang: String = ""
    ) : ConditionItemList? {
        return suspendCoroutine { continuation ->
            sceneService.conditionService().getConditionAll(
                relationId,
                isScan,
                lang,
                object : IResultCallback<ConditionItemList> {
                    override fun onError(code: String?, error: String?) {
                        ScanHelperUtils.resumeWithFailure(error, continuation)
                    }

                    override fun onSuccess(result: ConditionItemList?) {
                        continuation.resume(result)
                    }
                })
        }
    }

    private suspend fun getRemoteLocalCityAll(lang: String) : List<LocationCity> {
        return suspendCoroutine { continuation ->
            sceneService.conditionService().getLocalCityAll(lang, object : IResultCallback<List<LocationCity>> {
                override fun onError(code: String?, error: String?) {
                    ScanHelperUtils.resumeWithFailure(error, continuation)
                }

                override fun onSuccess(result: List<LocationCity>?) {
                    // A null remote result becomes an empty list, so getLocalCityAll then skips
                    // saving.
                    continuation.resume(result ?: emptyList())
                }

            })
        }
    }

    /**
     * The plugin lookup runs on first access only and the result is cached, including a null
     * result.
     */
    private val homePlugin: IThingHomePlugin? by lazy {
        PluginManager.service(IThingHomePlugin::class.java)
    }

    companion object {
        private const val TAG = "DefaultConditionRepository"
    }

}
