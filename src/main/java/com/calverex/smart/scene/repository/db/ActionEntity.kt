/*
 * Holds one action record with its executor, property maps, display text, device state and UI
 * details; every field has a default, so an instance can be built with no arguments.
 */
package com.calverex.smart.scene.repository.db

import androidx.annotation.Keep
import com.calverex.smart.scene.model.action.RelationGroup
import com.calverex.smart.sdk.bean.UiInfo

/**
 * Keep stops code shrinking from removing or renaming the class and its members, and
 * JvmSuppressWildcards shows the map value types to Java without wildcards.
 */
@Keep
data class ActionEntity(
    val id: String? = null,
    val actionExecutor: String? = null,
    val executorProperty: Map<String, @JvmSuppressWildcards Any>? = null,
    val extraProperty: Map<String, @JvmSuppressWildcards Any>? = null,
    val entityId: String? = null,
    val actionDisplay: String? = null,
    val actionDisplayNew: Map<String, @JvmSuppressWildcards List<String>>? = null,
    val devDelMark: Boolean = false,
    val entityName: String? = null,
    val devIcon: String? = null,
    val isDevOnline: Boolean = false,
    val uiid: String? = null,
    val productId: String? = null,
    val productPic: String? = null,
    val deleteDevIcon: String? = null,
    val defaultIconUrl: String? = null,
    val uiInfo: UiInfo? = null,
    val i18nTime: Long = 0,
    val pid: String? = null,
    val androidUiInfo: UiInfo? = null,
    val relationGroup: RelationGroup? = null,
)
