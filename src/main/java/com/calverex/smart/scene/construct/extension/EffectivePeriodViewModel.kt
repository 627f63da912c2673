package com.calverex.smart.scene.construct.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.core.domain.extension.LocateCityByCityIdUseCase
import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.constant.TimeInterval
import com.calverex.smart.scene.model.constant.TimerType
import com.calverex.smart.scene.model.edit.PreCondition
import com.calverex.smart.scene.model.edit.PreConditionExpr
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.TimeZone
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A scene's effective period (its time-check precondition): all day, day, night or a custom span,
 * the days it repeats, its time zone and the city whose sunrise and sunset bound day and night.
 * A new period starts all day, every day, in the phone's time zone.
 */
@HiltViewModel
class EffectivePeriodViewModel @Inject constructor(
    private val locateCityByCoordinateUseCase: LocateCityByCoordinateUseCase,
    private val locateCityByCityIdUseCase: LocateCityByCityIdUseCase,
    private val familySettingUseCase: FamilySettingUseCase
) : ViewModel() {

    private val _preCondition = MutableStateFlow(newPreCondition())

    /** The period being edited; each change is a new object, so collectors see it. */
    val preCondition: StateFlow<PreCondition> = _preCondition

    private fun newPreCondition(): PreCondition = PreCondition().apply {
        condType = PreCondition.TYPE_TIME_CHECK
        expr = PreConditionExpr().apply {
            timeInterval = TimeInterval.TIME_INTERVAL_ALL_DAY.value
            start = "00:00"
            end = "23:59"
            loops = TimerType.MODE_REPEAT_EVERYDAY.type
            timeZoneId = TimeZone.getDefault().id
            cityId = ""
            cityName = ""
        }
    }

    /** Starts from a period the scene already has. */
    fun loadEffectiveTime(preCondition: PreCondition) {
        _preCondition.value = preCondition
    }

    /**
     * Changes the parts given; a null part keeps its value. The period's id and kind are kept.
     */
    fun updateEffectiveTime(
        timeInterval: String? = null,
        loops: String? = null,
        timeZoneId: String? = null,
        start: String? = null,
        end: String? = null,
        cityName: String? = null,
        cityId: String? = null
    ) {
        val old = _preCondition.value
        val oldExpr = old.expr ?: PreConditionExpr()
        _preCondition.value = PreCondition().apply {
            id = old.id
            condType = old.condType ?: PreCondition.TYPE_TIME_CHECK
            expr = PreConditionExpr().apply {
                this.timeInterval = timeInterval ?: oldExpr.timeInterval
                this.loops = loops ?: oldExpr.loops
                this.timeZoneId = timeZoneId ?: oldExpr.timeZoneId
                this.start = start ?: oldExpr.start
                this.end = end ?: oldExpr.end
                this.cityName = cityName ?: oldExpr.cityName
                this.cityId = cityId ?: oldExpr.cityId
            }
        }
    }

    /** The city with the id. */
    suspend fun locateCityByCityId(cityId: Long): Result<LocationCity?> =
        locateCityByCityIdUseCase(cityId)

    /**
     * Takes the city at the coordinate into the period; forceName, when given, is shown instead
     * of the found city's name. Nothing changes when no city is found.
     */
    fun locateCity(lon: String, lat: String, forceName: String? = null) {
        viewModelScope.launch {
            locateCityByCoordinateUseCase(Pair(lon, lat)).getData()?.let { city ->
                updateEffectiveTime(cityName = forceName ?: city.city, cityId = city.cityId)
            }
        }
    }

    /**
     * When the home-location prompt was last declined in this home, and whether it may still be
     * shown in the current cycle.
     */
    suspend fun queryLastRejectTime(homeId: Long): Pair<Long, Boolean> {
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                continuation.resume(familySettingUseCase.invoke(homeId).getData() ?: Pair(0L, true))
            }
        }
    }

    fun saveCycle(isNewCycle: Boolean) {
        viewModelScope.launch {
            familySettingUseCase.saveCycle(RelationUtil.relationId_2, isNewCycle)
        }
    }

    fun saveRejectTime() {
        viewModelScope.launch {
            familySettingUseCase.saveLastTime(RelationUtil.relationId_2)
        }
    }
}
