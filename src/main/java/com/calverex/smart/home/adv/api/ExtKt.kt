/*
 * Builds underscore-joined string keys for a HomeCardData from its card fields.
 */
@file:JvmName("ExtKt")

package com.calverex.smart.home.adv.api

import com.calverex.smart.home.adv.api.ui.HomeCardData

/**
 * A null content id leaves a trailing underscore, as in "type_style_".
 */
fun HomeCardData.key() = "${this.cardType}_${this.cardStyle}_${this.cardContentId ?: ""}"

fun HomeCardData.key2() = "${this.cardId}_${this.cardType}_${this.cardStyle}_${this.cardContentId ?: ""}"
