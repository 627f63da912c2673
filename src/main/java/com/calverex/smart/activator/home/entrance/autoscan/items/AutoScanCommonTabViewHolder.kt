/*
 * Fills one tab row from an AutoScanTabBean: a title with an optional colour, an optional
 * subtitle, a warning icon and up to two font icons. Where the title sits depends on the subtitle:
 * with no subtitle it is centred vertically with no top margin, otherwise it sits a fixed
 * dimension below the top. Each view is looked up by id on every call rather than kept in a field.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder

class AutoScanCommonTabViewHolder(itemView: View) :
    AbsTextViewHolder<AutoScanTabBean>(itemView) {
    override fun update(bean: AutoScanTabBean) {
        super.update(bean)

        // The colour is applied only when present; with a null titleColor the view keeps whatever
        // colour it already had, including one set for an earlier bean.
        bean.titleColor?.let {
            itemView.findViewById<TextView>(R.id.tvTabTitle)
                .setTextColor(it.toInt())
        }
        itemView.findViewById<TextView>(R.id.tvTabTitle).text = bean.text
        // 副标题处理
        if (bean.content.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.tvTabContent).visibility = View.GONE
            val layoutParams =
                itemView.findViewById<TextView>(R.id.tvTabTitle).layoutParams as RelativeLayout.LayoutParams
            layoutParams.apply {
                topMargin = 0
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvTabContent).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvTabContent).text = bean.content
            val layoutParams =
                itemView.findViewById<TextView>(R.id.tvTabTitle).layoutParams as RelativeLayout.LayoutParams
            layoutParams.apply {
                // The thing_dp_16 dimension comes back in pixels as a float and is truncated to an
                // Int for the margin.
                topMargin = itemView.context.resources.getDimension(R.dimen.thing_dp_16).toInt()
                removeRule(RelativeLayout.CENTER_VERTICAL)
            }
        }
        // 图标样式单独处理
        if (bean.warningDisplay) {
            itemView.findViewById<ImageView>(R.id.ivFirstIcWarning).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.ivFirstIcWarning).visibility = View.GONE
        }

        // Visibility uses TextUtils.isEmpty, which treats null and empty alike, while the font and
        // text below are set whenever the string is non-null, so an empty string is assigned but
        // the icon stays hidden.
        if (TextUtils.isEmpty(bean.firstIcUnicode)) {
            itemView.findViewById<TextView>(R.id.ivTabFirstIcon).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.ivTabFirstIcon).visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(bean.secondIcUnicode)) {
            itemView.findViewById<TextView>(R.id.ivTabSecondIcon).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.ivTabSecondIcon).visibility = View.VISIBLE
        }

        if (null != bean.firstIcUnicode) {
            itemView.findViewById<TextView>(R.id.ivTabFirstIcon).apply {
                // Both icon views load their typeface from the asset path given in bean.iconFont.
                typeface = Typeface.createFromAsset(itemView.context.assets, bean.iconFont)
                text = bean.firstIcUnicode
            }
        }

        if (null != bean.secondIcUnicode) {
            itemView.findViewById<TextView>(R.id.ivTabSecondIcon).apply {
                typeface = Typeface.createFromAsset(itemView.context.assets, bean.iconFont)
                text = bean.secondIcUnicode
            }
        }
    }

}
