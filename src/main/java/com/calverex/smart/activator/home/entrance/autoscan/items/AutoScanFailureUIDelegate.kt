/*
 * Binds auto-scan error beans to AutoScanFailureViewHolder rows built from the
 * activator_auto_scan_failure_item layout. The host stores a listener with
 * setItemActionClickListener, the operator from generateOperator hands it to a holder, and
 * updateViewHolder pushes each bean into its holder.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanFailureUIDelegate(
    context: Context,
) : BaseUIDelegate<AutoScanErrorItemUIBean, AutoScanFailureViewHolder>(context) {

    /**
     * Null until setItemActionClickListener is called; the operator reads it each time it runs, so
     * a holder with no listener set is left unchanged.
     */
    private var mActionListener: OnAutoScanFailureItemAction? = null

    // Passes the current action listener on to each holder
    private val mOperator = IOperator<AutoScanFailureViewHolder> { holder ->
        mActionListener?.let {
            holder.setFailureClickAction(
                it
            )
        }
    }

    override fun generateViewHolder(view: View?): AutoScanFailureViewHolder {
        return AutoScanFailureViewHolder(view!!)
    }

    override fun updateViewHolder(
        holder: AutoScanFailureViewHolder?,
        bean: AutoScanErrorItemUIBean?,
    ) {
        // A null bean skips the update, so the row keeps the content it showed last.
        if (bean == null) return
        holder?.update(bean)
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_failure_item
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is AutoScanErrorItemUIBean
    }

    fun setItemActionClickListener(listener: OnAutoScanFailureItemAction) {
        mActionListener = listener
    }
}
