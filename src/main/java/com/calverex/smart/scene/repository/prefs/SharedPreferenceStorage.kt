/*
 * Exposes three stored scene flags as delegated properties, so each get or set goes straight to
 * storage through BooleanPreference. The guide and geofence flags are kept in the global store,
 * and the dashboard flag is kept in the ordinary one.
 */
package com.calverex.smart.scene.repository.prefs

import com.calverex.smart.scene.repository.api.PreferenceStorage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SharedPreferenceStorage @Inject constructor() : PreferenceStorage {

    override var dashboardRecommendShown: Boolean by BooleanPreference(PREFS_DASHBOARD_RECOMMEND_SHOWN, false)

    override var guideShown: Boolean by BooleanPreference(PREFS_GUIDE_SHOWN, false, isGlobal = true)

    override var geofenceExplainShow: Boolean by BooleanPreference(PREFS_GEOFENCE_EXPLAIN_SHOW, false, isGlobal = true)

    companion object {
        const val PREFS_DASHBOARD_RECOMMEND_SHOWN = "scene_never_show"
        const val PREFS_GUIDE_SHOWN = "sp_key_scene_guide_layer_first_launched"
        const val PREFS_GEOFENCE_EXPLAIN_SHOW = "sp_key_scene_geofence_explain_show"
    }
}
