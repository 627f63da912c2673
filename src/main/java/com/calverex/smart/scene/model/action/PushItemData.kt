/*
 * Settings for one push option, keyed by its PushType.
 */
package com.calverex.smart.scene.model.action

import com.calverex.smart.scene.model.constant.PushType

/**
 * The nullable strings default to empty, not null.
 */
data class PushItemData constructor(
    val pushType: PushType,
    val checked: Boolean = false,
    val shopUrl: String? = "",
    val lastTimes: Long = 0L,
    val unableTip: String? = "",
    val contacts: String? = "",
)
