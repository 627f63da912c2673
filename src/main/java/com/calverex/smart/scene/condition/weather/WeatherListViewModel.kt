/*
 * Loads the weather types and publishes them as row data through a read-only StateFlow. It emits
 * the rows once, without setting the conflict flag. For trigger conditions it then collects the
 * scene being edited and re-emits the rows with conflict flags for each scene result. For any
 * other genre it re-emits them with the flag forced off. Status conditions drop the sunny type
 * before any rows are built.
 */
package com.calverex.smart.scene.condition.weather

import androidx.lifecycle.ViewModel
import com.calverex.smart.scene.business.extensions.judgeEntityTypeIsConflict
import com.calverex.smart.scene.core.domain.condition.LoadWeatherListUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_STATUS
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.ConditionMatch
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.successOr
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class WeatherListViewModel @Inject constructor(
    private val loadWeatherListUseCase: LoadWeatherListUseCase,
    private val loadEditSceneUseCase: LoadEditSceneUseCase
) : ViewModel() {
    /**
     * Starts empty, so observers see an empty list until the first load emits.
     */
    private val _weatherList = MutableStateFlow<List<WeatherListData>>(emptyList())
    val weatherList: StateFlow<List<WeatherListData>> = _weatherList

    /**
     * Suspends while the weather flow is collected, and each weather result also waits for the
     * nested scene collection to finish before the next one is handled.
     */
    suspend fun loadWeatherListData(
        conditionGenre: Int = CONDITION_STYLE_TRIGGER
    ) = loadWeatherListUseCase(Unit).collect { result ->
        // Status conditions do not offer the sunny weather type
        val weathers = if (conditionGenre == CONDITION_STYLE_STATUS) {
            // A failed result becomes an empty list, so a load error publishes no rows rather than
            // throwing.
            result.successOr(emptyList())
                .filter { it.entitySubId != WeatherType.WEATHER_TYPE_SUN.type }
        } else {
            result.successOr(emptyList())
        }
        _weatherList.emit(
            weathers.map {
                WeatherListData(
                    entitySubId = it.entitySubId,
                    weatherTypeName = it.entityName.orEmpty()
                )
            }
        )
        // The first emission gives the list something to show before the scene result arrives.
        if (conditionGenre == CONDITION_STYLE_TRIGGER) {
            loadEditSceneUseCase(Unit).collect { resultScene ->
                resultScene.data?.let { normalScene ->
                    _weatherList.emit(weathers.map {
                        WeatherListData(
                            entitySubId = it.entitySubId,
                            weatherTypeName = it.entityName.orEmpty(),
                            isConflict = ConditionMatch.getByValue(normalScene.matchType) == ConditionMatch.MATCH_TYPE_AND &&
                                judgeEntityTypeIsConflict(
                                    entitySubId = it.entitySubId,
                                    selectConditions = normalScene.conditions
                                )
                        )
                    })
                }
            }
        } else {
            // Non-trigger genres skip the scene lookup entirely and mark no row as conflicting.
            _weatherList.emit(
                weathers.map {
                    WeatherListData(
                        entitySubId = it.entitySubId,
                        weatherTypeName = it.entityName.orEmpty(),
                        isConflict = false
                    )
                }
            )
        }
    }
}
