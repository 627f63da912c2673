/*
 * Holds one scene condition: its type code, target entity, expression list, extra info and display
 * fields such as icons, names and a device-deleted mark. Every field has a default, so a
 * no-argument call gives the expression-match type.
 */
package com.calverex.smart.scene.repository.db

import androidx.annotation.Keep
import com.calverex.scene.core.enumerate.CondType
import com.calverex.smart.scene.model.condition.ConditionExtraInfo

@Keep
data class ConditionEntity(
    val id: String? = null,
    val condType: Int? = CondType.EXPR_MATCH.type,
    var entityType: Int? = null,
    val entityId: String? = null,
    val entitySubIds: String? = null,
    val expr: List<Any>? = null,
    val extraInfo: ConditionExtraInfo? = null,
    val defaultIconUrl: String? = null,
    val iconUrl: String? = null,
    val entityName: String? = null,
    val exprDisplay: String? = null,
    val productId: String? = null,
    val productPic: String? = null,
    val devDelMark: Boolean = false,
    val deleteDevIcon: String? = null
    )
