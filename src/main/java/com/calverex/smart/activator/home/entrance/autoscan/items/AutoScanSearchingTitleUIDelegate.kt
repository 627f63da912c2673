/*
 * Supplies the searching title row from the activator_auto_scan_searching_title layout and routes
 * taps on its highlighted text to a callback. The operator gives each holder it reaches the same
 * click listener, which looks up mHighlightTextClickCallback only when clicked, so
 * setHighlightTextClickListener works whether it is called before or after holders are wired.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanSearchingTitleUIDelegate(
    context: Context,
) : BaseUIDelegate<SearchingTitleBean, SearchingTitleViewHolder>(context) {
    private var mHighlightTextClickCallback: (() -> Unit)? = null
    /**
     * Created once per delegate and shared by all holders; with no callback set, a click does
     * nothing.
     */
    private val mDefaultRichTextClickListener = View.OnClickListener {
        mHighlightTextClickCallback?.invoke()
    }

    // Attaches the highlight click listener to each holder
    private val mOperator = IOperator<SearchingTitleViewHolder> { holder ->
        holder.setHighlightTextClickListener(mDefaultRichTextClickListener)
    }

    override fun generateViewHolder(view: View?): SearchingTitleViewHolder {
        return SearchingTitleViewHolder(view!!)
    }

    override fun updateViewHolder(holder: SearchingTitleViewHolder?, bean: SearchingTitleBean?) {
        // A null bean skips the update, leaving the holder's earlier content.
        if (bean == null) return
        holder?.update(bean)
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_searching_title
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is SearchingTitleBean
    }

    fun setHighlightTextClickListener(
        clickListener: () -> Unit,
    ) {
        mHighlightTextClickCallback = clickListener
    }
}
