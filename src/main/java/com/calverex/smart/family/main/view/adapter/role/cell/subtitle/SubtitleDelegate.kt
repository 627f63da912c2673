/*
 * Fits subtitle rows into the list framework. isUIItemBeanYouT claims SubTitleTextBean items,
 * generateViewHolder wraps the row view in a SubtitleViewHolder, and updateViewHolder fills it
 * from the bean. The click listener stored by setOnItemClick reaches holders through the operator
 * returned by generateOperator. That operator reads the field each time it runs, so a listener set
 * after the delegate is built still reaches holders bound later.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.subtitle

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.SubTitleTextBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.operate.OnItemClickListener

class SubtitleDelegate(context: Context) :
    BaseUIDelegate<SubTitleTextBean, SubtitleViewHolder>(context) {
    override fun generateViewHolder(view: View): SubtitleViewHolder {
        return SubtitleViewHolder(view)
    }

    /**
     * A null bean skips the update, so the holder keeps showing what it last displayed.
     */
    override fun updateViewHolder(holder: SubtitleViewHolder?, t: SubTitleTextBean?) {
        if (t != null) {
            holder?.update(t)
        }
    }

    // Hands the current click listener to each bound holder
    private val mOperator: IOperator<*> = IOperator<SubtitleViewHolder> { holder ->
        listener?.also {
            // While no listener is set, the holder is skipped and keeps any listener it was given
            // earlier.
            holder?.setItemClickListener(it)
        }
    }


    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_item_pms_manager_subtitle
    }

    override fun isUIItemBeanYouT(t: IUIItemBean?): Boolean {
        return  t is SubTitleTextBean
    }


    /**
     * Declared after mOperator, which works because the lambda reads it only when invoked, not
     * during construction.
     */
    private var listener: OnItemClickListener<SubTitleTextBean>? =null

    fun setOnItemClick(listener: OnItemClickListener<SubTitleTextBean>) {
        this.listener = listener
    }
}
