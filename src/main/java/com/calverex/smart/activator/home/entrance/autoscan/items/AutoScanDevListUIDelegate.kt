/*
 * Binds AutoScanDeviceResultUIBean items to AutoScanDevResultViewHolder rows using the device
 * result layout. A click callback passed to setActionClickListener is stored. When the returned
 * operator runs for a holder, it wraps the callback in a View.OnClickListener and hands it to that
 * holder's action button, so clicks on the row's button reach the caller.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanDevListUIDelegate constructor(context: Context) :
    BaseUIDelegate<AutoScanDeviceResultUIBean, AutoScanDevResultViewHolder>(context) {

    private var mActionClickCallback: ((View) -> Unit)? = null

    /**
     * callback operator
     */
    private val mOperator: IOperator<*> = IOperator<AutoScanDevResultViewHolder> { holder ->
        mActionClickCallback?.let {
            // A holder the operator handles while no callback is set receives no listener.
            holder.setActionButtonClickListener(
                View.OnClickListener(it)
            )
        }
    }

    override fun generateViewHolder(view: View?): AutoScanDevResultViewHolder {
        // The view must not be null; the !! operator throws otherwise.
        return AutoScanDevResultViewHolder(view!!)
    }

    override fun updateViewHolder(
        holder: AutoScanDevResultViewHolder?,
        dataBean: AutoScanDeviceResultUIBean
    ) {
        holder?.update(dataBean)
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_auto_scan_dev_result_item
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        return bean is AutoScanDeviceResultUIBean
    }

    fun setActionClickListener(clickListener: (View) -> Unit) {
        mActionClickCallback = clickListener
    }

}
