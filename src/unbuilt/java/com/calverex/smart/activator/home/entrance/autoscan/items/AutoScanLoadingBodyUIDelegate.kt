/*
 * Supplies the searching body row from the activator_auto_scan_searching_body_item layout for
 * AutoScanLoadingUIBean items. The row reads nothing from the bean: updateViewHolder calls the
 * holder's no-argument update, even for a null bean, and no operator is supplied.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanLoadingBodyUIDelegate(
    context: Context,
) : BaseUIDelegate<AutoScanLoadingUIBean, AutoScanLoadingBodyViewHolder>(context) {
    override fun generateViewHolder(view: View?): AutoScanLoadingBodyViewHolder {
        // Throws NullPointerException when no view is given.
        return AutoScanLoadingBodyViewHolder(view!!)
    }

    override fun updateViewHolder(
        holder: AutoScanLoadingBodyViewHolder?,
        bean: AutoScanLoadingUIBean?,
    ) {
        holder?.update()
    }

    override fun generateOperator(): IOperator<*>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_searching_body_item
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is AutoScanLoadingUIBean
    }
}
