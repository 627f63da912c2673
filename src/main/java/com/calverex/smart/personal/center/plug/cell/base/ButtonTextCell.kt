/*
 * Base for cells drawn with the shared text-and-button list layout. It inflates that layout
 * without attaching it to the parent and wraps it in a ButtonTextViewHolder; subclasses supply the
 * binding.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.uispec.list.plug.text.button.ButtonTextViewHolder

abstract class ButtonTextCell : BaseArcherCell<ButtonTextViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ButtonTextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.baselist_delegate_text_button, parent, false
        )
        return ButtonTextViewHolder(view)
    }

}
