/*
 * Builds parameter maps for recommended-scene analytics events and passes each map, with a fixed
 * event key, to AnalysisUtil.eventMap. Most scene methods start from one of two builders:
 * getRecommendParams gives a map of non-null strings describing the scene and its source, while
 * getRecommendParamsSince550 gives utm fields plus nullable template and policy fields, which
 * callers filter for nulls before sending. Each public method then adds its own ordering or status
 * key. The notify and 5X0 methods build small maps without a scene. No state is kept between
 * calls, and every call builds a fresh map.
 */
package com.calverex.smart.scene.recommend.service

import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.scene.recommend.extensions.isClassic
import com.calverex.smart.scene.recommend.extensions.isEnergy
import java.util.Locale

/**
 * Each private event key is passed by exactly one tracking method. The public SOURCE_ constants
 * are values callers can pass as the source argument.
 */
object RecommendAnalysisUtil {

    //智能设备详情列表 推荐点击
    private const val INTELLIGENT_RECOMMEND_CLICK = "thing_SewasaPhgc9ycGD9nMkwaSuf1x68Z02S"

    //智能设备详情列表 推荐曝光
    private const val INTELLIGENT_RECOMMEND_EXPOSURE = "thing_4uwJR4BCDofrJ2L0LsvYnIAzsVUFm9j0"

    private const val HOME_RECOMMEND_DIALOG_CLICK = "thing_eRxYWxFR6ZlmNgH8SluiyZdUYZYHADCU"

    private const val INTELLIGENT_HOME_RECOMMEND_CLICK = "thing_GZQvmAlmoh3CM9eb2nvvrXOmaCnD7IOD"

    private const val TEMPLATE_RECOMMEND_EXPOSURE = "thing_U5U1YkbqxAznAzEStOsi2bVQ3rXS8e37"

    private const val TEMPLATE_SCENE_RECOMMEND_CLICK = "thing_DGAMBUjLcsbTE5Z2SotRO0co5LUVv46D"

    private const val INTELLIGENT_SCENE_RECOMMEND_UNLIKE = "thing_b5FoDteFm2gaNBwsep5IcvJzcyonGTl8"

    private const val INTELLIGENT_RECOMMEND_DETAIL_ADD_BUTTON = "thing_z1uM06lRHmxHVNLrkD1lcVc2I7WQbyp4"

    private const val SCENE_RECOMMEND_DETAIL_EXPOSE = "thing_DhnqmMk809gragBl9YfoSvu0xiU9THkE"

    private const val SCENE_RECOMMEND_DETAIL_SHOPPING = "thing_b6brgkwk99vbyidy7obvhofrdqbvq4v9"

    private const val SCENE_RECOMMEND_DETAIL_SHOPPING_CLICK_SINCE_5X0 =  "thing_71iafk5yhyn5ihbk36erlp86oxarbory"

    private const val SCENE_RECOMMEND_DETAIL_BROWSE_SINCE_5X0 = "thing_4znjxjdbhcg3sup2opey59liq612t0iy"

    private const val SCENE_RECOMMEND_DETAIL_ADD_CLICK_SINCE_5X0 = "thing_9r03mpo59o8xiiq33kwb8yevqjl4y8m0"

    private const val SCENE_RECOMMEND_DETAIL_NOTIFY_EXPOSE = "thing_5jq0gxh6b1wimevu3wvfvh89mcoo8v0s"
    private const val SCENE_RECOMMEND_DETAIL_NOTIFY_CLICK = "thing_t1518bq2dgsfrgh7qgnocm1snggmgcus"

    private const val INTELLIGENT_RECOMMEND_CLICK_SINCE_550 = "thing_tze1np3otfmvglgekm6ez9c4o7wnwg7p"
    private const val INTELLIGENT_RECOMMEND_EXPOSURE_SINCE_550 = "thing_289qhuijq3aow7gacczc18yqnh55akoe"

    const val SOURCE_HOME_DEVICE = "home_device"
    const val SOURCE_HOME_DIALOG = "home_dialog"
    const val SOURCE_HOME = "home"
    const val SOURCE_SMART = "smart"
    const val SOURCE_TEMPLATE = "template"

    const val SOURCE_OPERATIONS_PLATFORM = "operations_platform"

    /**
     * The list index goes into "sort", and "position" is sent as an empty string; for example,
     * index 3 gives sort "3" and position "".
     */
    fun sceneRecommendClick(recommendScene: RecommendScene, index: Int) {
        val params = getRecommendParams(recommendScene, SOURCE_SMART).apply {
            put("sort", index.toString())
            put("position", "")
        }
        AnalysisUtil.eventMap(
            INTELLIGENT_RECOMMEND_CLICK,
            params
        )
    }

    /**
     * Unlike sceneRecommendClick, the index goes into "position" and there is no "sort" key.
     * utmRtid is added only when it is non-null.
     */
    fun sceneRecommendClickSince550(
        recommendScene: RecommendScene,
        index: Int,
        utmRtid: String? = null
    ) {
        val params = getRecommendParamsSince550(recommendScene, SOURCE_SMART, utmRtid).apply {
            put("position", index.toString())
        }
        // The base map allows null values, so entries with a null value are dropped before
        // sending. For example, a scene that is neither classic nor energy loses policy_id,
        // policy_name and recommend_source.
        AnalysisUtil.eventMap(INTELLIGENT_RECOMMEND_CLICK_SINCE_550, params.entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
    }

    fun exposeRecommendList(
        recommendScene: RecommendScene,
        index: Int = 1,
    ) {
        val params = getRecommendParams(recommendScene, SOURCE_SMART).apply {
            put("sort", index.toString())
        }
        AnalysisUtil.eventMap(INTELLIGENT_RECOMMEND_EXPOSURE, params)
    }

    /**
     * A null source falls back to SOURCE_SMART. No utmRtid is passed, so this event never carries
     * utm_rtid.
     */
    fun exposeRecommendListSince550(
        recommendScene: RecommendScene,
        index: Int = 1,
        source: String?
    ) {
        val params = getRecommendParamsSince550(recommendScene, source ?: SOURCE_SMART).apply {
            put("position", index.toString())
        }
        // Null values are filtered here the same way as in sceneRecommendClickSince550.
        AnalysisUtil.eventMap(INTELLIGENT_RECOMMEND_EXPOSURE_SINCE_550, params.entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap())
    }

    fun exposeTemplateRecommendList(
        recommendScene: RecommendScene,
        index: Int = 1,
    ) {
        val params = getRecommendParams(recommendScene, SOURCE_TEMPLATE).apply {
            put("sort", index.toString())
        }
        AnalysisUtil.eventMap(TEMPLATE_RECOMMEND_EXPOSURE, params)
    }

    /**
     * 方案推荐，模板页推荐
     */
    fun templateRecommendClick(
        recommendScene: RecommendScene,
        index: Int = 1,
    ) {
        val params = getRecommendParams(recommendScene, SOURCE_TEMPLATE).apply {
            put("sort", index.toString())
            put("position", "")
        }
        AnalysisUtil.eventMap(TEMPLATE_SCENE_RECOMMEND_CLICK, params)
    }

    /**
     * This uses the same SOURCE_HOME_DIALOG source as recommendDialogClick. It differs in its
     * event key and in taking the sort as an Int.
     */
    fun homeRecommendClick(
        recommendScene: RecommendScene,
        index: Int = 1,
    ) {
        val params = getRecommendParams(recommendScene, SOURCE_HOME_DIALOG).apply {
            put("sort", index.toString())
            put("position", "")
        }
        AnalysisUtil.eventMap(INTELLIGENT_HOME_RECOMMEND_CLICK, params)
    }

    /**
     * The sort is taken as a ready-made string and sent unchanged.
     */
    fun recommendDialogClick(
        recommendScene: RecommendScene,
        sort: String = "1",
    ) {
        val params = getRecommendParams(recommendScene, SOURCE_HOME_DIALOG).apply {
            put("sort", sort)
            put("position", "")
        }
        AnalysisUtil.eventMap(HOME_RECOMMEND_DIALOG_CLICK, params)
    }

    /**
     * Unlike, add, detail exposure and shopping all build the same map: base params plus
     * service_status, with a caller-chosen source. Only the event key differs.
     */
    fun recommendDetailUnlike(
        recommendScene: RecommendScene,
        source: String,
        serviceStatus: String
    ) {
        val params = getRecommendParams(recommendScene, source).apply {
            put("service_status", serviceStatus)
        }
        AnalysisUtil.eventMap(INTELLIGENT_SCENE_RECOMMEND_UNLIKE, params)
    }

    fun recommendAdd(
        recommendScene: RecommendScene,
        source: String,
        serviceStatus: String
    ) {
        val params = getRecommendParams(recommendScene, source).apply {
            put("service_status", serviceStatus)
        }
        AnalysisUtil.eventMap(INTELLIGENT_RECOMMEND_DETAIL_ADD_BUTTON, params)
    }

    fun exposeRecommendDetail(
        recommendScene: RecommendScene,
        source: String,
        serviceStatus: String
    ) {
        val params = getRecommendParams(recommendScene, source).apply {
            put("service_status", serviceStatus)
        }
        AnalysisUtil.eventMap(SCENE_RECOMMEND_DETAIL_EXPOSE, params)
    }

    fun exposeRecommendNotifyExpose(pushType: PushType){
        // PUSH_TYPE_MOBILE maps to "phone_notify_serve", and every other push type maps to
        // "sms_notification". The click method below uses the same mapping.
        val param = mapOf("valueAddedService" to if(pushType == PushType.PUSH_TYPE_MOBILE) "phone_notify_serve" else "sms_notification")
        AnalysisUtil.eventMap(SCENE_RECOMMEND_DETAIL_NOTIFY_EXPOSE,param)
    }

    fun exposeRecommendNotifyClick(pushType: PushType){
        val param = mapOf("valueAddedService" to if(pushType == PushType.PUSH_TYPE_MOBILE) "phone_notify_serve" else "sms_notification")
        AnalysisUtil.eventMap(SCENE_RECOMMEND_DETAIL_NOTIFY_CLICK,param)
    }

    fun shoppingRecommendDevice(
        recommendScene: RecommendScene,
        source: String,
        serviceStatus: String
    ) {
        val params = getRecommendParams(recommendScene, source).apply {
            put("service_status", serviceStatus)
        }
        AnalysisUtil.eventMap(SCENE_RECOMMEND_DETAIL_SHOPPING, params)
    }

    fun recommendOnShoppingClickSince5X0(
        utmRtid: String?
    ) {
        // recommend_source is fixed to "alarm" here instead of being derived from an argument as
        // in the browse and add methods.
        val params = mutableMapOf<String ,String>(
            "recommend_source" to "alarm",
            "is_direct_add" to "1",
        ).apply {
            // When utmRtid is null the key is left out rather than sent as an empty value.
            if (utmRtid != null) {
                put("utm_rtid", utmRtid)
            }
        }
        AnalysisUtil.eventMap(
            SCENE_RECOMMEND_DETAIL_SHOPPING_CLICK_SINCE_5X0,
            params
        )
    }
    fun recommendOnBrowseSince5X0(
        utmRtid: String?,
        recommendSource: String
    ) {
        // "warning" becomes "alarm", "linkage" becomes "normal", and any other value becomes an
        // empty string. is_direct_add is always "1".
        val params = mutableMapOf<String ,String>(
            "recommend_source" to if(recommendSource == "warning") "alarm" else if (recommendSource == "linkage") "normal" else "",
            "is_direct_add" to "1"
        ).apply {
            if (utmRtid != null) {
                put("utm_rtid", utmRtid)
            }
        }
        AnalysisUtil.eventMap(
            SCENE_RECOMMEND_DETAIL_BROWSE_SINCE_5X0,
            params
        )
    }

    fun recommendAddClickSince5X0(
        utmRtid: String?,
        recommendSource: String
    ) {
        // This uses the same source mapping and utm_rtid rule as recommendOnBrowseSince5X0, under
        // a different event key.
        val params = mutableMapOf<String ,String>(
            "recommend_source" to if(recommendSource == "warning") "alarm" else if (recommendSource == "linkage") "normal" else "",
            "is_direct_add" to "1"
        ).apply {
            if (utmRtid != null) {
                put("utm_rtid", utmRtid)
            }
        }
        AnalysisUtil.eventMap(
            SCENE_RECOMMEND_DETAIL_ADD_CLICK_SINCE_5X0,
            params
        )
    }

    /**
     * The caller's map is sent as-is under an inline event key, with no base params added.
     */
    fun recommendSaveSucSince5X0(
        valueMap: Map<String, String>
    ) {
        AnalysisUtil.eventMap(
            "thing_s5vo8xpnsysuepuedhsqhxa0mojlee5y",
            valueMap
        )
    }

    private fun getRecommendParams(
        scene: RecommendScene,
        source: String,
    ): MutableMap<String, String> {
        // scene_id prefers recommendId and otherwise uses id as text; for example, a null
        // recommendId and id 42 give "42". scene_type is "1" for manual scenes and "2" for every
        // other type. lang is read from the default locale at call time. The String-valued map
        // type requires ownerId and hotCount to be non-null strings.
        return mutableMapOf(
            "scene_id" to (scene.recommendId ?: scene.id.toString()),
            "scene_type" to (if (scene.sceneType() == SceneType.SCENE_TYPE_MANUAL) "1" else "2"),
            "recommend_index" to scene.recomCoefficient.toString(),
            "lang" to Locale.getDefault().language,
            "owner_id" to scene.ownerId,
            "source" to source,
            "hot_count" to scene.hotCount
        )
    }

    private fun getUtmMap() = mutableMapOf(
        "utm_source" to "app",
        "utm_medium" to "direct"
    )
    private fun getRecommendParamsSince550(
        scene: RecommendScene,
        source: String,
        utmRtid: String? = null
    ): MutableMap<String, String?> {
        // template_id may be null. policy_id and policy_name are filled only for energy scenes.
        // Classic is tested first, so a scene that is both classic and energy gets "ai", and a
        // scene that is neither gets null.
        return mutableMapOf(
            "utm_source" to "app",
            "utm_medium" to "scenes",
            "template_id" to scene.recommendId,
            "policy_id" to if (scene.isEnergy()) scene.recommendId else null,
            "policy_name" to if (scene.isEnergy()) scene.name else null,
            "scene_hot" to scene.hotCount,
            "recommend_source" to if (scene.isClassic()) "ai" else if (scene.isEnergy()) "energy_save" else null
        ).apply {
            // source is always set after the base entries, and utm_rtid is set only when a
            // non-null value was given.
            put("source" , source)
            if (utmRtid != null) {
                put("utm_rtid", utmRtid)
            }
        }
    }
}
