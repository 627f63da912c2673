/*
 * Base for cells with the shared text-and-switch list layout. It inflates the row without
 * attaching it and wraps it in a SwitchTextViewHolder, so subclasses only implement
 * onBindViewHolder.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.uispec.list.plug.text.switchbt.SwitchTextViewHolder

abstract class SwitchTextCell : BaseArcherCell<SwitchTextViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): SwitchTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.baselist_delegate_text_switch, parent, false
        )
        return SwitchTextViewHolder(view)
    }
}
