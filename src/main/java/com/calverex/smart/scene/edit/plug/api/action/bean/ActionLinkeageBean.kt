/*
 * Immutable record of name, number, enabled flag and type; equality compares all four.
 */
package com.calverex.smart.scene.edit.plug.api.action.bean

data class ActionLinkeageBean(
    val name: String,
    val number: Int,
    val enable: Boolean,
    val type: String
)
