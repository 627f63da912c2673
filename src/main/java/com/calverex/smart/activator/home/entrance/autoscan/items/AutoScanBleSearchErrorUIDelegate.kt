/*
 * Binds AutoScanBleFailureUIBean items to BleSearchFailureViewHolder rows using the failure item
 * layout. A caller registers an OnAutoScanFailureItemAction through setItemActionClickListener.
 * The delegate keeps that listener and hands it to each holder through the operator it returns,
 * while updateViewHolder pushes the bean's data into the holder.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanBleSearchErrorUIDelegate constructor(context: Context) :
    BaseUIDelegate<AutoScanBleFailureUIBean, BleSearchFailureViewHolder>(context) {

    private var mActionListener: OnAutoScanFailureItemAction? = null

    /**
     * callback operator
     */
    private val mOperator: IOperator<*> = IOperator<BleSearchFailureViewHolder> { holder ->
        mActionListener?.let {
            // The listener is read when the operator runs for a holder, so a holder handled while
            // none was set gets no retry action.
            holder.setRetryClickAction(it)
        }
    }


    override fun generateViewHolder(view: View?): BleSearchFailureViewHolder {
        return BleSearchFailureViewHolder(view!!)
    }

    override fun updateViewHolder(
        holder: BleSearchFailureViewHolder?,
        bean: AutoScanBleFailureUIBean?
    ) {
        if (null != bean && null != holder) {
            holder.update(bean)
        }
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_ble_failure_item
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is AutoScanBleFailureUIBean
    }

    fun setItemActionClickListener(listener: OnAutoScanFailureItemAction) {
        mActionListener = listener
    }
}
