/*
 * Sends analytics events through a StatService created lazily on first use, and adds a tracking
 * parameter to URLs. Every event method reaches the service through a safe call, so if the
 * provider yields null, each call quietly does nothing.
 */
package com.calverex.smart.scene.business.util

import android.net.Uri
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.statapi.StatService

object AnalysisUtil {
    const val ANALYSIS_SCENE_TYPE_CHANGE = "thing_qtfzvg4dkcyud0pdaq94a6il1i20weai"
    const val ANALYSIS_GEOFENCE_PAGE_EXPOSE = "thing_c5n8tkudv7zhm65zv53xwh1d2lgd5qwq"
    const val ANALYSIS_SAVE_AS = "thing_fneqrjyz0dlqrb66zeggocbgr9s0ef4o"
    const val ANALYSIS_HILT_FRAGMENT_EXCEPTION = "thing_uc4sdz0rlzt8lwg0qiign0ue9fy6zsj1"

    /** Tags of the scene change broadcast: a scene was added, deleted or modified. */
    const val TAG_SCENE_ADD = "scene_add"
    const val TAG_SCENE_DELETE = "scene_delete"
    const val TAG_SCENE_MODIFY = "scene_modify"

    /**
     * lazy's default synchronized mode runs create() at most once. A null result is cached too, so
     * the provider is not asked again.
     */
    private val analysisService: StatService? by lazy {
        AnalysisServiceProvider.create()
    }

    fun eventObjectMap(eventId: String, map: Map<String, Any>) = analysisService?.eventObjectMap(eventId, map)

    /**
     * With the default empty map, the event is sent with no attributes.
     */
    fun eventMap(eventId: String, map: Map<String, String> = mapOf()) = analysisService?.event(eventId, map)

    /** Values that may be null or not text: null values are left out, the others sent as text. */
    @JvmName("eventMapAny")
    fun eventMap(eventId: String, map: Map<String, Any?>) = analysisService?.event(
        eventId,
        map.filterValues { it != null }.mapValues { it.value.toString() }
    )

    /**
     * Puts one key and value into a single-entry map and sends it the same way as the map
     * overloads.
     */
    fun eventMap(eventId: String, key: String, value: String) {
        val map = LinkedHashMap<String, String>()
        map[key] = value
        analysisService?.event(eventId, map)
    }

    /**
     * 生成跟踪链接。里面只有一个参数：
     * utm_rtid
     *
     */
    fun generatorTrackURL(oriUrl: String, rtId: String): String {
        var realUrl = oriUrl
        // A blank input is returned unchanged. If "utm_rtid" appears anywhere, even in the path,
        // nothing is added, so the parameter is never appended twice.
        if (realUrl.isNotEmpty() && realUrl.isNotBlank() && !realUrl.contains("utm_rtid")) {
            try {
                val builder = Uri.parse(realUrl).buildUpon()
                builder.appendQueryParameter("utm_rtid", rtId)
                realUrl = builder.build().toString()
            } catch (e: Exception) {
                // realUrl still holds the input here, so a parse or build failure returns the
                // original URL.
                L.e("AnalysisUtil", "generatorTrackURL exception, $e")
            }
        }
        return realUrl
    }
}
