/*
 * Clickable text row data. Data-class equality compares only type, subtitle and isClickable.
 */
package com.calverex.smart.family.main.view.adapter.role.cell

data class ClickTxtBean(
    val type: String,
    var subtitle: String? = null,
    var isClickable: Boolean = false
) : BastTextBean()
