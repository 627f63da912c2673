/*
 * Binds ClickTxtBean list items to ClickTxtViewHolder views built from a fixed layout, and passes
 * a click listener on to those holders. setOnItemClick stores the listener. The operator returned
 * by generateOperator reads that field each time it runs, so it hands holders whatever listener is
 * current at that moment. A null listener or a null holder is skipped.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.clicktxt

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.ClickTxtBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.operate.OnItemClickListener

class ClickTxtDelegate(context: Context) : BaseUIDelegate<ClickTxtBean, ClickTxtViewHolder>(context) {

    /**
     * Null until setOnItemClick is called, and until then the operator gives holders nothing.
     */
    private var listener: OnItemClickListener<ClickTxtBean>? = null

    // Hands the current click listener to each bound holder
    private val mOperator: IOperator<*> = IOperator<ClickTxtViewHolder> { holder ->
        val clickListener = listener
        if (clickListener != null && holder != null) {
            holder.setItemClickListener(clickListener)
        }
    }

    override fun generateViewHolder(view: View): ClickTxtViewHolder {
        return ClickTxtViewHolder(view)
    }

    override fun updateViewHolder(holder: ClickTxtViewHolder?, bean: ClickTxtBean?) {
        // A null bean or holder ends the call without touching the view.
        if (bean == null || holder == null) return
        holder.update(bean)
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_item_pms_set_clicktxt
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        // True only for ClickTxtBean instances, and false for null.
        return bean is ClickTxtBean
    }

    fun setOnItemClick(listener: OnItemClickListener<ClickTxtBean>) {
        this.listener = listener
    }
}
