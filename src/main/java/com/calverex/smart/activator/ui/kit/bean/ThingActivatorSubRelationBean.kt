/*
 * Immutable pairing of a numeric id with its display name.
 */
package com.calverex.smart.activator.ui.kit.bean

data class ThingActivatorSubRelationBean(
    val id: Long,
    val name: String
)
