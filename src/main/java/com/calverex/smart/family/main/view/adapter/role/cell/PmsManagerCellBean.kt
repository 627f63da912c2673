/*
 * Comparison pairs for rows. A TipTextBean is matched and judged unchanged by its text alone. A
 * SelectTextBean is matched by type and changes when its selection or icon changes.
 */
package com.calverex.smart.family.main.view.adapter.role.cell

fun TipTextBean.isSameObject(newItem: TipTextBean): Boolean {
    return this.text == newItem.text
}

fun TipTextBean.hasSameContent(newItem: TipTextBean): Boolean {
    return this.text == newItem.text
}

fun SelectTextBean.isSameObject(newItem: SelectTextBean): Boolean {
    return this.type == newItem.type
}

/**
 * type is not compared, so rows "a" and "b" with equal flags and icons count as the same content.
 */
fun SelectTextBean.hasSameContent(newItem: SelectTextBean): Boolean {
    return this.isSelect == newItem.isSelect
            && this.iconUrl == newItem.iconUrl
            && this.iconBgColor == newItem.iconBgColor
}
