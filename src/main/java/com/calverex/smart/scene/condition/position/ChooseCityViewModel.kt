package com.calverex.smart.scene.condition.position

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.index.select.api.IThingOptionEntity
import com.calverex.smart.scene.core.domain.condition.LoadCityListUseCase
import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The city picker of weather and effective-period conditions: every city the cloud knows, and the
 * city at the phone's location.
 */
@HiltViewModel
class ChooseCityViewModel @Inject constructor(
    private val locateCityByCoordinateUseCase: LocateCityByCoordinateUseCase,
    private val loadCityListUseCase: LoadCityListUseCase,
    private val familySettingUseCase: FamilySettingUseCase,
    @ApplicationContext private val context: Context
) : ViewModel() {

    private val cities = mutableListOf<LocationCity>()

    private val _cityList = MutableStateFlow<List<IThingOptionEntity>>(emptyList())

    /** The cities to pick from, empty until loaded (and when the cloud gives none). */
    val cityList: StateFlow<List<IThingOptionEntity>> = _cityList

    private val _locationCity = MutableStateFlow<LocationCity?>(null)

    /** The city at the phone's location, null until located. */
    val locationCity: StateFlow<LocationCity?> = _locationCity

    /**
     * Loads every city in the phone's language (the repository keeps them under that code in the
     * full-text table, where an empty code matches nothing).
     */
    fun getCityList() {
        viewModelScope.launch {
            val list = loadCityListUseCase(Locale.getDefault().language).getData().orEmpty()
            cities.clear()
            cities.addAll(list)
            _cityList.value = list.filter { !it.cityId.isNullOrEmpty() }.map {
                CustomCityEntity(it.cityId!!, it.city.orEmpty(), it.pinyin.orEmpty())
            }
        }
    }

    /** Looks up the city at the coordinate (longitude, latitude). */
    fun locateCity(lon: String, lat: String) {
        viewModelScope.launch {
            _locationCity.value = locateCityByCoordinateUseCase(Pair(lon, lat)).getData()
        }
    }

    /** The picked city: the one with the id, or the located city for an empty id. */
    fun getLocateCity(cityId: String): LocationCity? =
        if (cityId.isEmpty()) _locationCity.value else cities.firstOrNull { it.cityId == cityId }
}
