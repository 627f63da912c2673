/*
 * Renders AutoScanTabBean items as tab rows with the common tab layout, creating
 * AutoScanCommonTabViewHolder instances and filling them from each bean. Clicks are handled by a
 * Clickable instance, which supplies the operator. setOnTabClickListener passes the text-item
 * click listener to that same instance, so tab clicks reach the listener through it.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener
import com.calverex.smart.uispec.list.plug.text.TextBean
import com.calverex.smart.uispec.list.plug.text.clickable.Clickable
import com.calverex.smart.uispec.list.plug.text.clickable.IClickAble

class AutoScanCommonTabUIDelegate constructor(context: Context) :
    BaseUIDelegate<AutoScanTabBean, AutoScanCommonTabViewHolder>(context) {

    private val mClickAble: IClickAble = Clickable()

    override fun generateViewHolder(view: View): AutoScanCommonTabViewHolder {
        return AutoScanCommonTabViewHolder(view)
    }

    override fun updateViewHolder(
        holder: AutoScanCommonTabViewHolder?,
        bean: AutoScanTabBean?
    ) {
        // Both a bean and a holder are needed; if either is null the row is left unchanged.
        if (null != bean && null != holder) {
            holder.update(bean)
        }
    }

    override fun generateOperator(): IOperator<*> {
        return mClickAble.generateOperator()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_common_tab_item
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is AutoScanTabBean
    }

    fun setOnTabClickListener(listener: OnTextItemClickListener<TextBean>) {
        mClickAble.setOnTextItemClickListener(listener)
    }

}
