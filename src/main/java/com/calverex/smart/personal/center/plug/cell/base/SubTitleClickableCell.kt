/*
 * Base for cells with the shared clickable-text-with-subtitle list layout. It inflates the row
 * without attaching it and wraps it in a SubTitleViewHolder; subclasses supply the binding.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.uispec.list.plug.text.subtitle.SubTitleViewHolder

abstract class SubTitleClickableCell : BaseArcherCell<SubTitleViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup): SubTitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.baselist_delegate_text_clickable_subtitle, parent, false
        )
        return SubTitleViewHolder(view)
    }

}
