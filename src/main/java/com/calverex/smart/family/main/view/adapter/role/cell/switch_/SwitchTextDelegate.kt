/*
 * Fits switch rows into the list framework. isUIItemBeanYouT claims SwitchTextBean items, each
 * gets a SwitchTextViewHolder, and the holder fills itself from the bean. The page's
 * checked-change listener is kept in onSwitchListener and handed to holders by the operator from
 * generateOperator. That operator reads the field when it runs, so a listener set later still
 * reaches holders bound afterwards.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.switch_

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.SwitchTextBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class SwitchTextDelegate(context: Context) :
    BaseUIDelegate<SwitchTextBean, SwitchTextViewHolder>(context) {
    override fun generateViewHolder(view: View): SwitchTextViewHolder {
        return SwitchTextViewHolder(view)
    }

    /**
     * A null bean leaves the holder untouched.
     */
    override fun updateViewHolder(holder: SwitchTextViewHolder?, t: SwitchTextBean?) {
        if (t != null) {
            holder?.update(t)
        }
    }

    // Hands the current switch listener to each bound holder
    private val mOperator: IOperator<*> = IOperator<SwitchTextViewHolder> { holder ->
        onSwitchListener?.let {
            // With no listener set, the holder is skipped and keeps whatever listener it received
            // before.
            holder?.updateSwitchListener(it)
        }
    }


    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_item_pms_manager_switch
    }

    override fun isUIItemBeanYouT(t: IUIItemBean?): Boolean {
        return  t is SwitchTextBean
    }

    private var onSwitchListener: CompoundButton.OnCheckedChangeListener? = null

    /** The roles page sets its switch listener in this form. */
    fun setOnSwitchListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // Passing null does not detach listeners already installed on holders, because the
        // operator skips them while this is null.
        onSwitchListener = listener
    }


}
