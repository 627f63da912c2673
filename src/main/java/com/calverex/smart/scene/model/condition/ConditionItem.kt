package com.calverex.smart.scene.model.condition

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calverex.smart.scene.model.ext.ExtendItem

/**
 * One entry of the "add condition" lists: its icon, name and hint resources, the condition type
 * (entityType), whether it can't be picked now, and the sub types it covers. Extended conditions
 * (type 32768) come from the cloud and carry their title and icon in extendItem instead.
 */
data class ConditionItem(
    @DrawableRes val conditionIcon: Int,
    @StringRes val conditionName: Int,
    @StringRes val conditionHint: Int,
    val type: Int,
    val disable: Boolean = false,
    val subIds: List<Int> = emptyList(),
) {
    /** The default lists name their fields after the resources; describe is the entitySubIds sent. */
    constructor(
        iconResId: Int,
        conditionNameResId: Int,
        tipResId: Int,
        conditionType: Int,
        describe: String? = null,
    ) : this(iconResId, conditionNameResId, tipResId, conditionType, false) {
        this.describe = describe
    }

    var describe: String? = null

    var extendItem: ExtendItem? = null
}
