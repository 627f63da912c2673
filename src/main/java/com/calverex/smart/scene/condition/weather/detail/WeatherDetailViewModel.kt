/*
 * Backs the weather condition editor of a scene. It loads either a fresh weather template or an
 * existing trigger or status condition, and holds the result as observable weather data plus a
 * selected city. The screen then adjusts the operator, value, enum choice and sun offset, and
 * saveWeatherCondition writes the result back as a SceneCondition. Every update method acts only
 * when _weatherData already holds a value, so loadWeatherData or loadTempData must run first. The
 * edit path reads the stored condition's expr and extraInfo to restore state; saving encodes the
 * same fields, including a per-unit convertTemp map that the temperature edit path reads back.
 * sunTimer is shared by the sun branch of loading, valueToMinute and saving.
 */
package com.calverex.smart.scene.condition.weather.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.protocol.b.usualimpl.SunRiseSetConditionBuilder
import com.calverex.scene.core.protocol.b.usualimpl.WeatherConditionBuilder
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.sunSetMap
import com.calverex.smart.scene.business.extensions.valueStatusMap
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.TempUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.core.domain.condition.LoadEditWeatherDetailUseCase
import com.calverex.smart.scene.core.domain.condition.LoadWeatherDetailUseCase
import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.condition.WeatherData
import com.calverex.smart.scene.model.condition.WeatherEnumData
import com.calverex.smart.scene.model.condition.WeatherValueData
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.scene.model.constant.WeatherType.WEATHER_TYPE_SUN
import com.calverex.smart.scene.model.constant.WeatherType.WEATHER_TYPE_SUN_TIMER
import com.calverex.smart.scene.model.constant.WeatherType.WEATHER_TYPE_TEMP
import com.calverex.smart.scene.model.constant.WeatherType.WEATHER_TYPE_WIND
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt injects the use cases; all loading and saving runs in viewModelScope, so pending work is
 * cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class WeatherDetailViewModel @Inject constructor(
    private val locateCityByCoordinateUseCase: LocateCityByCoordinateUseCase,
    private val loadWeatherDetailUseCase: LoadWeatherDetailUseCase,
    private val loadEditWeatherDetailUseCase: LoadEditWeatherDetailUseCase,
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
    private val updateEditStatusConditionUseCase: UpdateEditStatusConditionUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase,
    private val loadEditStatusConditionsUseCase: LoadEditStatusConditionsUseCase,
    private val familySettingUseCase: FamilySettingUseCase,
) : ViewModel() {

    /**
     * Selected city. The edit paths restore it from the stored condition and locateCity fills it
     * from coordinates. saveWeatherCondition reads cityId and city from it, falling back to empty
     * strings when it is null.
     */
    private val _locationCity = MutableStateFlow<LocationCity?>(null)
    val locationCity: StateFlow<LocationCity?> = _locationCity

    /** 当前天气数据 */
    private val _weatherData = MutableStateFlow<WeatherData?>(null)
    /**
     * Read-only view for the screen. Writers assign a freshly built WeatherData so collectors see
     * a new value; updateTempValue is the exception because it mutates in place.
     */
    val weatherData: StateFlow<WeatherData?> = _weatherData

    /**
     * Sun offset index where 16 means no offset; higher values encode positive minute offsets and
     * lower values negative ones (see valueToMinute). Any value other than 16 makes
     * saveWeatherCondition build a sunrise/sunset offset condition instead of a plain sun
     * condition.
     */
    var sunTimer: Int = 16

    /** 将分钟偏移量转换为 sunTimer 值，16 表示无偏移 */
    private fun minuteToValue(minute: Int?): Int? {
        // A null minute stays null. Within an hour the offset is counted in five-minute steps,
        // truncated toward zero; beyond that it is counted in whole hours placed past the eleven
        // five-minute slots. For example, 30 gives 30/5+16 = 22, 120 gives 2+11+16 = 29, and -120
        // gives -2-11+16 = 3.
        return minute?.let {
            when {
                // Truncation means 59 becomes 11+16 = 27, which valueToMinute turns back into 55,
                // so only multiples of five survive a round trip.
                minute in (-59..59) -> it / 5 + 16
                minute >= 60 -> minute / 60 + 11 + 16
                else -> minute / 60 - 11 + 16
            }
        }
    }

    /**
     * Restores a stored temperature condition into editor state. The template is loaded in the
     * current unit. Its value comes from the stored convertTemp entry for the current unit when
     * present; otherwise it is converted from the value stored in expr.
     */
    private suspend fun tempDataPreDealOnEdit(
        data: List<SceneCondition>?,
        index: Int
    ) {
        // A null list or an index past its end leaves both flows untouched.
        data ?: return
        if (data.size > index) {
            try {
                val tempItem = data[index]
                // The sun-timer subtype is loaded with the plain sun subtype, the same mapping
                // weatherDataPreDealOnEdit uses.
                val subType = if (tempItem.entitySubIds == WEATHER_TYPE_SUN_TIMER.type) {
                    WEATHER_TYPE_SUN.type
                } else
                    tempItem.entitySubIds
                // If the detail use case yields no data, the restore stops before anything is
                // emitted.
                val tempRaw = loadEditWeatherDetailUseCase.invoke(
                    Triple(RelationUtil.relationId_2, subType, ConfigUtil.isFahrenheit)
                ).getData() ?: return

                // A null extraInfo throws here; the catch below swallows it, so neither the city
                // nor the weather data is updated.
                with(tempItem.extraInfo!!) {
                    // convertTemp maps unit keys to temperatures as written by
                    // saveWeatherCondition. When the current unit's key is present, its value is
                    // used as-is and no conversion runs.
                    val convertValue = convertTemp
                        ?.takeIf { it.containsKey(ConfigUtil.tempUnit) }
                        ?.get(ConfigUtil.tempUnit)
                    if (convertValue != null) {
                        tempRaw.valueData?.value = convertValue
                    } else {
                        (tempItem.expr[0] as List<*>?)?.let {
                            // expr[0] is read as a three-element list whose second element is the
                            // operator and whose third is the Int value. The value is converted
                            // from the stored tempUnit (or the current unit when none is stored)
                            // to the current unit, using the stored dpScale.
                            if (it.size == 3)
                                tempRaw.valueData?.value = TempUtil.transferTemp(
                                    tempUnit ?: ConfigUtil.tempUnit,
                                    ConfigUtil.tempUnit,
                                    it[2] as Int,
                                    dpScale
                                )
                        }
                    }
                }

                // The city is rebuilt from the stored condition's entityName and entityId.
                _locationCity.emit(
                    LocationCity().apply {
                        city = tempItem.entityName
                        cityId = tempItem.entityId
                    }
                )
                with(tempRaw) {
                    // Emits a copy of the loaded template with the stored condition attached as
                    // sceneCondition.
                    _weatherData.emit(
                        WeatherData(
                            entityType = entityType,
                            entitySubId = entitySubId,
                            icon = icon,
                            datapointType = datapointType,
                            entityName = entityName,
                            valueData = valueData,
                            enumData = enumData,
                            sceneCondition = tempItem
                        )
                    )
                }
                (tempItem.expr[0] as List<*>?)?.let {
                    if (it.size == 3) {
                        // This must run after the emit above, because changeValueOperator only
                        // works on the current _weatherData value.
                        changeValueOperator(it[1].toString())
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            return
        }
    }

    /**
     * Restores a non-temperature weather condition. It loads the template, then applies the stored
     * operator and value, the stored enum choice, or the sun offset, depending on the kind of
     * condition.
     */
    private suspend fun weatherDataPreDealOnEdit(
        weatherType: WeatherType,
        data: List<SceneCondition>?,
        index: Int
    ) {
        data ?: return
        if (data.size > index) {
            val weatherItem = data[index]
            // The template unit follows the stored condition's tempUnit rather than the current
            // setting, unlike tempDataPreDealOnEdit.
            val isFahrenheit = weatherItem.extraInfo?.tempUnit == ConfigUtil.TEMPER_FAHRENHEIT
            val subType = if (weatherItem.entitySubIds == WEATHER_TYPE_SUN_TIMER.type) {
                WEATHER_TYPE_SUN.type
            } else
                weatherItem.entitySubIds
            loadEditWeatherDetailUseCase.invoke(
                Triple(
                    RelationUtil.relationId_2,
                    subType,
                    isFahrenheit
                )
            ).getData()?.let {
                // The template is emitted only when non-null. Otherwise the update calls below act
                // on whatever value is already held, or do nothing if it is null.
                _weatherData.emit(it)
            }

            if (weatherItem.entitySubIds != WEATHER_TYPE_SUN_TIMER.type) {
                // For ordinary weather conditions, expr's first element is a list of the form [?,
                // operator, value].
                val info = weatherItem.expr.firstOrNull() as List<*>?
                _locationCity.emit(
                    LocationCity().apply {
                        city = weatherItem.entityName
                        cityId = weatherItem.entityId
                    }
                )

                info?.apply {
                    // Value types take the operator from the second element (an empty string
                    // selects no operator) and the value from the third (0 when missing), and
                    // attach the stored condition. Other types treat the third element as the
                    // subtype of the enum entry to check.
                    if (WeatherType.valueTypeArray.contains(weatherType)) {
                        changeValueOperator(if (size >= 2) this[1].toString() else "")
                        updateValueWeatherData((if (size >= 3) this[2] as Int else 0), weatherItem)
                    } else {
                        updateEnumWeatherData(if (size >= 3) this[2].toString() else "")
                    }
                }
            } else {
                // For sun-timer conditions, expr's first element is a map holding cityId, a "type"
                // entry naming the sun state, and an entry under that state's name holding the
                // minute offset. For example, a map whose "type" is S and whose S entry is 30
                // yields minute 30 and sunTimer 22.
                val info = weatherItem.expr.firstOrNull() as Map<String, Any?>?
                _locationCity.emit(
                    LocationCity().apply {
                        city = weatherItem.entityName
                        // The city id comes from the map, not from entityId, and defaults to an
                        // empty string.
                        cityId = info?.get("cityId") as String? ?: ""
                    }
                )
                val sunState = info?.get("type") as String? ?: ""
                val sunValue = info?.get(sunState)?.toString() ?: "0"
                // An unparseable offset gives a null minute. sunTimer then falls back to 16, and
                // the checked enum entry receives a null sunTimer.
                val minute = sunValue.toIntOrNull()
                this.sunTimer = minuteToValue(minute) ?: 16
                updateEnumWeatherData(sunState, minuteToValue(minute))
            }
        }
    }

    /**
     * Makes the given operator the only selected one: the first selected pair is cleared, then the
     * pair whose first element equals the operator is set. An unknown or empty operator leaves
     * none selected. New WeatherData and WeatherValueData objects are built so the StateFlow holds
     * a new value; a null valueData stays null.
     */
    fun changeValueOperator(operator: String) {
        _weatherData.value?.let {
            val operators = it.valueData?.operators?.toMutableList()
            operators?.apply {
                val selecedOpe = firstOrNull { it.second }
                selecedOpe?.let { set(indexOf(it), Pair(it.first, false)) }
                find { it.first == operator }?.let {
                    set(indexOf(it), Pair(it.first, true))
                }
            }
            _weatherData.value = WeatherData(
                entityType = it.entityType,
                entitySubId = it.entitySubId,
                icon = it.icon,
                datapointType = it.datapointType,
                entityName = it.entityName,
                valueData = it.valueData?.let { data ->
                    WeatherValueData(
                        value = data.value,
                        operators = operators ?: emptyList(),
                        unit = data.unit,
                        min = data.min,
                        max = data.max,
                        step = data.step
                    )
                },
                enumData = it.enumData,
                sceneCondition = it.sceneCondition
            )
        }
    }

    /**
     * Bridges the family setting lookup into a suspend call. It launches the lookup in
     * viewModelScope and resumes the caller with its data, or with Pair(0L, true) when there is
     * none.
     */
    suspend fun queryLastRejectTime(homeId: Long): Pair<Long, Boolean> {
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                continuation.resume(familySettingUseCase.invoke(homeId).getData() ?: Pair(0L, true))
            }
        }
    }

    /**
     * Unchecks the currently checked entry and checks the entry whose weatherSubType matches; both
     * entries receive value2 as sunTimer. If no entry matches, nothing is left checked. Entries
     * are replaced at the position that indexOf finds.
     */
    fun updateEnumWeatherData(weatherSubType: String, value2: Int? = null) {
        _weatherData.value?.let {
            val enumData = it.enumData.toMutableList()
            val seclectedData = enumData.find { data -> data.checked }
            seclectedData?.let {
                enumData[enumData.indexOf(seclectedData)] = WeatherEnumData(
                    weatherSubType = seclectedData.weatherSubType,
                    weatherName = seclectedData.weatherName,
                    sunTimer = value2,
                    checked = false
                )
            }
            enumData.find { data -> data.weatherSubType == weatherSubType }?.let {
                enumData[enumData.indexOf(it)] = WeatherEnumData(
                    weatherSubType = it.weatherSubType,
                    weatherName = it.weatherName,
                    sunTimer = value2,
                    checked = true
                )
            }
            _weatherData.value = WeatherData(
                entityType = it.entityType,
                entitySubId = it.entitySubId,
                icon = it.icon,
                datapointType = it.datapointType,
                entityName = it.entityName,
                valueData = it.valueData,
                enumData = enumData,
                sceneCondition = it.sceneCondition
            )
        }
    }

    /**
     * Writes into the existing valueData without assigning a new WeatherData, so StateFlow
     * collectors get no new emission. saveWeatherCondition still sees the changed value because it
     * reads the same object.
     */
    fun updateTempValue(value: Int) {
        _weatherData.value?.apply {
            valueData?.value = value
        }
    }

    /**
     * Copies valueData with newValue and keeps its other fields. A null sceneCondition keeps the
     * existing one, and a null valueData stays null, so the new value is dropped.
     */
    fun updateValueWeatherData(newValue: Int, sceneCondition: SceneCondition? = null) {
        _weatherData.value?.let {
            val newValueData = it.valueData?.let { value ->
                WeatherValueData(
                    value = newValue,
                    operators = value.operators,
                    unit = value.unit,
                    min = value.min,
                    max = value.max,
                    step = value.step
                )
            }
            _weatherData.value = WeatherData(
                entityType = it.entityType,
                entitySubId = it.entitySubId,
                icon = it.icon,
                datapointType = it.datapointType,
                entityName = it.entityName,
                valueData = newValueData,
                enumData = it.enumData,
                sceneCondition = sceneCondition ?: it.sceneCondition
            )
        }
    }

    /**
     * An index above -1 means editing an existing condition, read from the trigger list or, for
     * any other conditionGenre, from the status list. A null index or -1 loads a new temperature
     * template.
     */
    fun loadTempData(
        index: Int? = null,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    ) {
        viewModelScope.launch {
            when {
                index != null && index > -1 -> {
                    when (conditionGenre) {
                        CONDITION_STYLE_TRIGGER -> {
                            // Every emission of the edit flow reruns the restore, so a later
                            // emission overwrites changes made in between.
                            loadEditSceneUseCase.invoke(Unit)
                                .collect {
                                    tempDataPreDealOnEdit(
                                        it.getData()?.conditions,
                                        index
                                    )
                                }
                        }

                        else -> {
                            loadEditStatusConditionsUseCase.invoke(Unit)
                                .collect {
                                    tempDataPreDealOnEdit(
                                        it.getData()?.conditions,
                                        index
                                    )
                                }
                        }
                    }
                }

                else -> {
                    loadWeatherDetailUseCase.invoke(WEATHER_TYPE_TEMP.type)
                        .collect {
                            // getData may yield null, which clears _weatherData; any exception
                            // here is ignored.
                            try {
                                _weatherData.emit(it.getData())
                            } catch (e: Exception) {

                            }
                        }
                }
            }
        }
    }

    /**
     * 天气编辑态和新建态都是调用此方法
     * @param index -1为新建天气，大于-1为编辑天气
     */
    fun loadWeatherData(
        weatherType: WeatherType,
        index: Int? = null,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    ) {
        // Mirrors loadTempData for every weather type, per its doc comment: edits go through
        // weatherDataPreDealOnEdit, and new conditions load the template for the type.
        viewModelScope.launch {
            when {
                index != null && index > -1 -> {
                    when (conditionGenre) {
                        CONDITION_STYLE_TRIGGER -> {
                            loadEditSceneUseCase.invoke(Unit)
                                .collect {
                                    weatherDataPreDealOnEdit(
                                        weatherType,
                                        it.getData()?.conditions,
                                        index
                                    )
                                }
                        }

                        else -> {
                            loadEditStatusConditionsUseCase.invoke(Unit)
                                .collect {
                                    weatherDataPreDealOnEdit(
                                        weatherType,
                                        it.getData()?.conditions,
                                        index
                                    )
                                }
                        }
                    }
                }

                else -> {
                    // A new sun-timer condition starts from the sun template. The timer variant is
                    // only decided at save time, through sunTimer.
                    if (weatherType == WEATHER_TYPE_SUN_TIMER)
                        loadWeatherDetailUseCase.invoke(WEATHER_TYPE_SUN.type)
                            .collect {
                                _weatherData.emit(it.getData())
                            }
                    else
                        loadWeatherDetailUseCase.invoke(weatherType.type)
                            .collect {
                                _weatherData.emit(it.getData())
                            }
                }

            }
        }
    }

    /**
     * Emits null when the lookup has no data, which clears any previously selected city. A
     * non-null forceName replaces the located city name.
     */
    fun locateCity(lon: String, lat: String, forceName: String? = null) {
        viewModelScope.launch {
            _locationCity.emit(
                locateCityByCoordinateUseCase.invoke(Pair(lon, lat)).getData()?.apply {
                    forceName?.let { this.city = forceName }
                }
            )
        }
    }

    /**
     * Stores the cycle flag under relationId_2 without waiting for the result.
     */
    fun saveCycle(isNewCycle: Boolean) {
        viewModelScope.launch {
            familySettingUseCase.saveCycle(RelationUtil.relationId_2, isNewCycle)
        }
    }

    /**
     * Records the reject time under relationId_2; queryLastRejectTime reads it back per home.
     */
    fun saveRejectTime() {
        viewModelScope.launch {
            familySettingUseCase.saveLastTime(RelationUtil.relationId_2)
        }
    }

    /**
     * Encodes the current editor state into a SceneCondition and stores it at index in the trigger
     * or status list. The weather type chooses the builder. When the needed valueData or checked
     * enum entry is missing, the builder is null. Nothing happens if _weatherData is null.
     */
    fun saveWeatherCondition(
        index: Int? = null,
        weatherType: WeatherType,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    ) {
        viewModelScope.launch {
            _weatherData.value?.apply {
                val cityId = _locationCity.value?.cityId ?: ""
                val city = _locationCity.value?.city ?: ""
                var display = ""
                var type = weatherType
                var conditionEntityType = entityType

                val builder: ConditionBase? = when (type) {
                    WEATHER_TYPE_WIND -> {
                        valueData?.let {
                            // The selected operator is the first pair flagged true, or an empty
                            // string when none is selected.
                            val operator = it.operators.firstOrNull { it.second }?.let {
                                return@let it.first
                            } ?: ""

                            val op = valueStatusMap[operator]?.let { res ->
                                MicroContext.getApplication().getString(res)
                            }
                            // Builds the display text from the localized operator label, the value
                            // and the wind unit.
                            display = "${entityName} : $op${it.value}${it.unit}"

                            // Only wind passes its unit to the builder, through setWindSpeedUnit.
                            WeatherConditionBuilder(
                                cityId,
                                city,
                                conditionEntityType,
                                type,
                                operator,
                                it.value
                            ).setWindSpeedUnit(it.unit)
                                .build() as ConditionBase
                        }
                    }

                    WEATHER_TYPE_TEMP -> {
                        valueData?.let {
                            val operator = it.operators.firstOrNull { it.second }?.let {
                                return@let it.first
                            } ?: ""
                            val op = valueStatusMap[operator]?.let { res ->
                                MicroContext.getApplication().getString(res)
                            }
                            // Temperature display uses the current unit sign from ConfigUtil
                            // rather than valueData's unit.
                            display = "${entityName} : $op${it.value}${ConfigUtil.tempUnitSign}"

                            WeatherConditionBuilder(
                                cityId,
                                city,
                                conditionEntityType,
                                type,
                                operator,
                                it.value
                            ).build() as ConditionBase
                        }
                    }

                    else -> {
                        val checkedData = enumData.find { it.checked }
                        // Both sun and sun-timer subtypes count as sun, because new sun-timer
                        // conditions load the sun template.
                        val isSun = entitySubId == WEATHER_TYPE_SUN.type ||
                                entitySubId == WEATHER_TYPE_SUN_TIMER.type
                        // A sun condition with sunTimer 16 (no offset) is saved as a plain sun
                        // condition with type WEATHER_TYPE_SUN; only a non-16 sunTimer takes the
                        // sunrise/sunset branch.
                        if (!isSun || this@WeatherDetailViewModel.sunTimer == 16) {
                            checkedData?.let {
                                if (isSun) {
                                    type = WEATHER_TYPE_SUN
                                }
                                // The first two components of the checked entry give the subtype
                                // passed to the builder and the name shown in the display.
                                val (subType, name) = it
                                display = "${entityName}:$name"
                                WeatherConditionBuilder(
                                    cityId,
                                    city,
                                    conditionEntityType,
                                    type,
                                    null,
                                    subType
                                ).build() as ConditionBase
                            }
                        } else {
                            checkedData?.let {
                                conditionEntityType = 16
                                type = WEATHER_TYPE_SUN_TIMER
                                // The label shows the checked entry's own sunTimer field, while
                                // the builder below uses this ViewModel's sunTimer converted to
                                // minutes.
                                display =
                                    "${MicroContext.getApplication().getString(R.string.scene_sunsetrise)}:${it.sunTimer}"
                                // Throws when the checked subtype has no entry in sunSetMap.
                                SunRiseSetConditionBuilder(
                                    cityId,
                                    sunSetMap[it.weatherSubType]!!,
                                    valueToMinute()
                                ).build() as ConditionBase
                            }
                        }
                    }
                }

                // The saved condition carries the city name, the template icon and the display
                // text built above.
                val sceneCondition = SceneCondition(builder)
                sceneCondition.entityName = city
                sceneCondition.iconUrl = icon
                sceneCondition.exprDisplay = display

                // Starts from the builder's extra info, or from an empty map when it has none.
                val extraInfo = sceneCondition.extraInfo()?.toMutableMap() ?: mutableMapOf()
                // Checked after type may have been reassigned; only temperature conditions add
                // unit data.
                if (WEATHER_TYPE_TEMP == type) {
                    valueData?.let {
                        val temperature = it.value
                        val tempUnit = ConfigUtil.tempUnit
                        extraInfo["tempUnit"] = tempUnit
                        // dpScale is taken from the existing extra info, defaulting to 0 when
                        // absent or not an Int.
                        val dpScale = extraInfo["dpScale"] as? Int ?: 0
                        val convertTempResult = mutableMapOf<String, Int>()
                        // The temperature is stored under the current unit's key, which lets
                        // tempDataPreDealOnEdit restore it without converting. For example, 25
                        // entered in the current unit is saved as 25 under that unit.
                        convertTempResult[ConfigUtil.tempUnit] = temperature
                        if (!TempUtil.isTempEqual(tempUnit, ConfigUtil.tempUnit)) {
                            convertTempResult[tempUnit] =
                                TempUtil.transferTemp(
                                    ConfigUtil.tempUnit,
                                    tempUnit,
                                    temperature,
                                    dpScale
                                )
                        }
                        extraInfo["convertTemp"] = convertTempResult
                    }
                }
                sceneCondition.setExtraInfo(extraInfo as Map<String, Any>)

                // Trigger conditions go to the edit-scene list and every other genre goes to the
                // status list, each with the same index.
                when (conditionGenre) {
                    CONDITION_STYLE_TRIGGER -> updateEditConditionUseCase.invoke(
                        Pair(sceneCondition, index)
                    )

                    else -> updateEditStatusConditionUseCase.invoke(
                        Pair(sceneCondition, index)
                    )
                }
            }
        }
    }

    /**
     * Sets the city directly; it is not validated or looked up.
     */
    fun updateLocationCity(city: LocationCity?) {
        _locationCity.value = city
    }

    /** 将 sunTimer 值转换为分钟偏移量 */
    fun valueToMinute(): Int {
        // Inverse of minuteToValue. Offsets of 1 to 11 from 16 are five-minute steps, and larger
        // offsets are whole hours. For example, 22 gives 6*5 = 30, 29 gives (13-11)*60 = 120, 3
        // gives (-13+11)*60 = -120, and 16 gives 0.
        val value = sunTimer - 16
        return when {
            value == 0 -> value
            value in (1..11) -> value * 5
            value > 11 -> (value - 11) * 60
            value < -11 -> (value + 11) * 60
            else -> value * 5
        }
    }
}
