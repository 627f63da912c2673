/*
 * Renders single-choice rows of CheckBoxTextBean in a list and reports when the user picks a row
 * that was not already selected. The list framework gets a view holder, a layout and an operator
 * from this delegate. The operator gives each holder one shared click listener, which reads the
 * row's bean back from the clicked view's tag, marks it selected and passes it to the listener set
 * through setCheckBoxChangedListener.
 */
package com.calverex.smart.location.plug

import android.content.Context
import android.view.View

import com.calverex.smart.location.ui.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class CheckBoxTextUIDelegate(context: Context) : BaseUIDelegate<CheckBoxTextBean, CheckBoxTextViewHolder>(context) {

    private var mOnSwitchListener: OnCheckBoxChangedListener? = null
    /**
     * A click on an already selected row does nothing, so the callback fires only when a row
     * becomes selected; it never clears isSelect on the other beans.
     */
    private val mSelectListener = View.OnClickListener {
        (it.tag as CheckBoxTextBean).apply {
            if(!this.isSelect) {
                //如果未被选中，进行选中操作
                this.isSelect = true
                mOnSwitchListener?.onSelectChanged(this)
            }
        }
    }

    // Binds the selection click listener to every view holder
    private val mOperator: IOperator<*> = IOperator<CheckBoxTextViewHolder> { holder ->
        holder?.setListener(mSelectListener)
    }

    override fun generateViewHolder(view: View?): CheckBoxTextViewHolder {
        return CheckBoxTextViewHolder(view!!)
    }

    override fun updateViewHolder(viewHolder: CheckBoxTextViewHolder?, dataBean: CheckBoxTextBean?) {
        viewHolder?.apply {
            update(dataBean!!)
        }

    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.thing_activity_location_access_settings_item
    }

    override fun isUIItemBeanYouT(iuiItemBean: IUIItemBean?): Boolean {
        return iuiItemBean is CheckBoxTextBean
    }

    fun setCheckBoxChangedListener(mOnSwitchListener: OnCheckBoxChangedListener?) {
        this.mOnSwitchListener = mOnSwitchListener
    }
}
