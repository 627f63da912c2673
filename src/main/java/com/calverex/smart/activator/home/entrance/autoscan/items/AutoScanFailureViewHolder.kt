/*
 * Renders one auto-scan failure row: a title, an optional retry label, optional help text and an
 * optional warning glyph drawn with an asset font. update fills the views and wires both clicks
 * each time, and setFailureClickAction stores the listener that those clicks reach through the
 * companion functions.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder

class AutoScanFailureViewHolder(itemView: View) :
    AbsTextViewHolder<AutoScanErrorItemUIBean>(itemView) {

    private var mFailureItemAction: OnAutoScanFailureItemAction? = null

    override fun update(bean: AutoScanErrorItemUIBean) {
        super.update(bean)
        itemView.findViewById<TextView>(R.id.tvTitle).text = bean.text
        // A null optional field leaves the view's earlier text, which on a recycled row can come
        // from a previous bean.
        bean.actionText?.let {
            itemView.findViewById<TextView>(R.id.btnRetry).text = it
        }
        bean.helpText?.let {
            itemView.findViewById<TextView>(R.id.tvHelpContent).text = it
        }
        bean.warningIcUnicode?.let {
            // The typeface is loaded from the asset path in iconFont and set on the same view that
            // then gets the glyph text.
            itemView.findViewById<TextView>(R.id.ivSearchTimeoutIcon).typeface =
                Typeface.createFromAsset(itemView.context.assets, bean.iconFont)
            itemView.findViewById<TextView>(R.id.ivSearchTimeoutIcon).text = it
        }

        itemView.findViewById<TextView>(R.id.tvHelpContent).setOnClickListener {
            onHelpTextClick(this, it)
        }

        itemView.findViewById<TextView>(R.id.btnRetry).setOnClickListener {
            onActionButtonClick(this, it)
        }
    }

    fun setFailureClickAction(listener: OnAutoScanFailureItemAction) {
        mFailureItemAction = listener
    }

    /**
     * These read mFailureItemAction at click time, so a listener set after update still gets the
     * clicks; with none set, a click does nothing.
     */
    companion object {
        @JvmStatic
        fun onHelpTextClick(holder: AutoScanFailureViewHolder, view: View) {
            holder.mFailureItemAction?.onHelpTextClicked()
        }

        @JvmStatic
        fun onActionButtonClick(holder: AutoScanFailureViewHolder, view: View) {
            holder.mFailureItemAction?.onActionButtonClicked()
        }
    }
}
