/*
 * Fills the footer row: it sets the manual title when the bean has text and shows or removes the
 * divider from showDivider.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.view.View
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder

class AutoScanFooterViewHolder(itemView: View) :
    AbsTextViewHolder<AutoScanFooterBean>(itemView) {
    override fun update(bean: AutoScanFooterBean?) {
        super.update(bean)
        bean?.let { _bean ->
            _bean.text?.let {
                itemView.findViewById<TextView>(R.id.tvManualTitle).text = it
            }
        }
        bean?.let {
            itemView.findViewById<View>(R.id.line_footer).visibility = if (it.showDivider) {
                View.VISIBLE
            } else {
                // GONE, unlike INVISIBLE, frees the divider's space; a null bean leaves both views
                // as they were.
                View.GONE
            }
        }
    }
}
