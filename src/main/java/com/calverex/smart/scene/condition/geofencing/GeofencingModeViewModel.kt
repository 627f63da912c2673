/*
 * Builds the list of geofencing modes a scene condition can use, publishes it through a StateFlow,
 * and marks which mode is selected. ENTER and EXIT are always offered, and INSIDE and OUTSIDE are
 * added when ConfigUtil enables them. loadGeofenceCondition first emits the list to show. For an
 * existing condition, it then reads the mode value from that condition's expression and calls
 * updateGeofencingModes to check the matching entry. saveGeoCondition hands the edited condition
 * and its index back to the edit-scene use case.
 */
package com.calverex.smart.scene.condition.geofencing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.GeofencingType
import com.calverex.smart.scene.model.result.getData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The mode list is fixed when the ViewModel is built, with ENTER and EXIT always first, so
 * loadGeofenceCondition can cut it to those two with subList(0, 2).
 */
@HiltViewModel
class GeofencingModeViewModel  @Inject constructor(
    private val updateEditConditionUseCase: UpdateEditConditionUseCase,
    private val loadEditConditionUseCase: LoadEditSceneUseCase
) : ViewModel() {
    /*支持进入/离开模式，支持时再加上在内/在外模式*/
    private val originalModes = if (!ConfigUtil.isSupportGeoInSideAndOutSide()) listOf(
        GeofencingMode(
            type = GeofencingType.GEOFENCING_TYPE_ENTER,
            geofencingName = R.string.thing_scene_geofence_arrive,
            geofencingExplain = R.string.thing_scene_geofence_arrive_desc
        ),
        GeofencingMode(
            type = GeofencingType.GEOFENCING_TYPE_EXIT,
            geofencingName = R.string.thing_scene_geofence_leave,
            geofencingExplain = R.string.thing_scene_geofence_leave_desc
        )
    ) else  listOf(GeofencingMode(
        type = GeofencingType.GEOFENCING_TYPE_ENTER,
        geofencingName = R.string.thing_scene_geofence_arrive,
        geofencingExplain = R.string.thing_scene_geofence_arrive_desc
    ),
        GeofencingMode(
            type = GeofencingType.GEOFENCING_TYPE_EXIT,
            geofencingName = R.string.thing_scene_geofence_leave,
            geofencingExplain = R.string.thing_scene_geofence_leave_desc
        ),
        GeofencingMode(
            type = GeofencingType.GEOFENCING_TYPE_INSIDE,
            geofencingName = R.string.thing_scene_geofence_in,
            geofencingExplain = R.string.thing_scene_geofence_in_desc
        ),
        GeofencingMode(
            type = GeofencingType.GEOFENCING_TYPE_OUTSIDE,
            geofencingName = R.string.thing_scene_geofence_out,
            geofencingExplain = R.string.thing_scene_geofence_out_desc
        ))


    /**
     * Starts with the full list, and loading can replace it with the first two entries.
     */
    private val _geofencingModes = MutableStateFlow(originalModes)
    val geofencingModes: MutableStateFlow<List<GeofencingMode>> = _geofencingModes

    /**
     * Holds the extra info of the condition last read from the loaded scene, and stays null until
     * loadGeofenceCondition runs with an index above -1.
     */
    var extraInfo: ConditionExtraInfo? = null

    /**
     * Keeps at most one checked entry by building new GeofencingMode copies rather than changing
     * entries in place. For example, [ENTER checked, EXIT] with EXIT as input becomes [ENTER
     * unchecked, EXIT checked].
     */
    fun updateGeofencingModes(geofencingType: GeofencingType) {
        val mGeofencingModes = _geofencingModes.value.toMutableList()
        // Only the first checked entry is cleared.
        val check = mGeofencingModes.firstOrNull { it.checked }
        if (check != null) {
            mGeofencingModes[mGeofencingModes.indexOf(check)] = GeofencingMode(
                type = check.type,
                geofencingName = check.geofencingName,
                geofencingExplain = check.geofencingExplain,
                checked = false
            )
        }
        // If the type is not in the current list, for example INSIDE when only two modes are
        // shown, the old check is still cleared and nothing ends up checked.
        val select = mGeofencingModes.firstOrNull{
            it.type == geofencingType
        }
        if (select != null) {
            mGeofencingModes[mGeofencingModes.indexOf(select)] = GeofencingMode(
                type = select.type,
                geofencingName = select.geofencingName,
                geofencingExplain = select.geofencingExplain,
                checked = true
            )
        }
        // StateFlow emits this new list only when it does not equal the current value.
        _geofencingModes.value = mGeofencingModes
    }

    /**
     * 加载地理围栏条件：source 为空时显示全部模式，否则只显示前两种；再通过 expr 选中对应模式
     */
    fun loadGeofenceCondition(index: Int, source: String?) {
        // The steps run in order inside one coroutine: the list is emitted before the selection is
        // applied, so updateGeofencingModes works on the list that was just shown.
        viewModelScope.launch {
            // A null or empty source shows every configured mode, and any other source shows only
            // ENTER and EXIT. Without inside/outside support, both branches give the same two
            // entries.
            if (source.isNullOrEmpty()) {
               _geofencingModes.emit(originalModes)
            } else {
                _geofencingModes.emit(originalModes.subList(0, 2))
            }
            // An index of -1 means there is no existing condition to read, so nothing gets
            // selected.
            if (index > -1) {
                // Every scene emitted by the use case reads the condition at index again,
                // replacing extraInfo and applying the selection again.
                loadEditConditionUseCase.invoke(Unit).collect { sceneResult ->
                    extraInfo = sceneResult.getData()?.conditions?.get(index)?.extraInfo
                    (sceneResult.getData()?.conditions?.get(index)?.expr?.firstOrNull() as List<*>?)?.let { expr ->
                        if (expr.size > 2) {
                            // The mode value is the third item of the first entry in the
                            // condition's expr.
                            val type = expr[2]
                            // A value that matches no GeofencingType leaves the emitted list as it
                            // is.
                            when (type) {
                                GeofencingType.GEOFENCING_TYPE_ENTER.type -> {
                                    updateGeofencingModes(GeofencingType.GEOFENCING_TYPE_ENTER)
                                }

                                GeofencingType.GEOFENCING_TYPE_EXIT.type -> {
                                    updateGeofencingModes(GeofencingType.GEOFENCING_TYPE_EXIT)
                                }

                                GeofencingType.GEOFENCING_TYPE_INSIDE.type -> {
                                    updateGeofencingModes(GeofencingType.GEOFENCING_TYPE_INSIDE)
                                }

                                GeofencingType.GEOFENCING_TYPE_OUTSIDE.type -> {
                                    updateGeofencingModes(GeofencingType.GEOFENCING_TYPE_OUTSIDE)
                                }

                                else -> {}
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * 保存地理围栏条件
     */
    fun saveGeoCondition(geoCondition: SceneCondition, index: Int) {
        // Runs in viewModelScope, so the save is cancelled if the ViewModel is cleared before it
        // finishes.
        viewModelScope.launch {
            updateEditConditionUseCase.invoke(Pair(geoCondition, index))

        }
    }
}
