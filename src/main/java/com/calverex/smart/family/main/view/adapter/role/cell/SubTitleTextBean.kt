package com.calverex.smart.family.main.view.adapter.role.cell

/**
 * Data class equality covers only these constructor properties, not inherited fields.
 */
data class SubTitleTextBean(
    val type: String,
    var subtitle: String? = null,
    var isCustomBtn: Boolean = false
) : BastTextBean() {
    /** What the row carries to the page it opens (a custom role's JSON). */
    var bundle: android.os.Bundle? = null
}
