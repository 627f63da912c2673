/*
 * Supplies footer rows from the activator_auto_scan_footer layout for AutoScanFooterBean items. It
 * returns no operator, so its holders get no listener, and updateViewHolder passes even a null
 * bean to the holder, which tolerates it.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanFooterUIDelegate(
    context: Context,
) : BaseUIDelegate<AutoScanFooterBean, AutoScanFooterViewHolder>(context) {
    override fun generateViewHolder(view: View?): AutoScanFooterViewHolder {
        // Throws NullPointerException when no view is given.
        return AutoScanFooterViewHolder(view!!)
    }

    override fun updateViewHolder(holder: AutoScanFooterViewHolder?, bean: AutoScanFooterBean?) {
        holder?.update(bean)
    }

    override fun generateOperator(): IOperator<*>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_footer
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is AutoScanFooterBean
    }
}
