/*
 * Base for cells using the shared clickable-text list layout. It inflates the row without
 * attaching it to the parent and wraps it in a ClickableTextViewHolder; subclasses supply
 * onBindViewHolder.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.uispec.list.plug.text.clickable.ClickableTextViewHolder

abstract class ClickableTextCell :BaseArcherCell<ClickableTextViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ClickableTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.baselist_delegate_text_clickable, parent, false
        )
        return ClickableTextViewHolder(view)
    }
}
