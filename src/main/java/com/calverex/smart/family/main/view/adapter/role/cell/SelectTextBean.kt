/*
 * Selectable row data: type names the row, and isSelect, iconUrl and iconBgColor can change.
 */
package com.calverex.smart.family.main.view.adapter.role.cell

data class SelectTextBean(
    val type: String,
    var isSelect: Boolean = false,
    var iconUrl: String? = null,
    var iconBgColor: String? = null
) : BastTextBean()
