package com.calverex.smart.scene.repository.api

/**
 * The scene module's stored flags: whether the dashboard recommendation, the scene guide layer and
 * the geofence explanation have been shown. Each reads false until set.
 */
interface PreferenceStorage {
    var dashboardRecommendShown: Boolean

    var guideShown: Boolean

    var geofenceExplainShow: Boolean
}
