/*
 * Binds SelectTextBean list items to SelectTextViewHolder views built from a fixed layout, and
 * passes a selection listener on to those holders. setListener stores the listener and accepts
 * null. The operator from generateOperator reads the field each time it runs. It calls
 * updateSelectListener only when both the listener and the holder are non-null, so a null listener
 * leaves a holder with the listener it already had.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.select

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.SelectTextBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class SelectTextDelegate(context: Context) : BaseUIDelegate<SelectTextBean, SelectTextViewHolder>(context) {

    /**
     * Null until setListener is given one, and it can be set back to null later.
     */
    private var listener: OnSelectChangeListener? = null
    
    /** The resource page sets its select listener in this form. */
    fun setListener(listener: OnSelectChangeListener?) {
        this.listener = listener
    }

    // Hands the current select listener to each bound holder
    private val mOperator: IOperator<*> = IOperator<SelectTextViewHolder> { holder ->
        val selectListener = listener
        if (selectListener != null && holder != null) {
            holder.updateSelectListener(selectListener)
        }
    }

    override fun generateViewHolder(view: View): SelectTextViewHolder {
        return SelectTextViewHolder(view)
    }

    override fun updateViewHolder(holder: SelectTextViewHolder?, bean: SelectTextBean?) {
        // A null bean or holder ends the call without touching the view.
        if (bean == null || holder == null) return
        holder.update(bean)
    }

    override fun generateOperator(): IOperator<*>? {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_item_pms_resource_select
    }

    override fun isUIItemBeanYouT(bean: IUIItemBean?): Boolean {
        // True only for SelectTextBean instances, and false for null.
        return bean is SelectTextBean
    }
}
