/*
 * Toggle row data holding a subtitle and an isOpen state. It has no type field.
 */
package com.calverex.smart.family.main.view.adapter.role.cell

data class SwitchTextBean(
    var subtitle: String? = null,
    var isOpen: Boolean = false
) : BastTextBean()
