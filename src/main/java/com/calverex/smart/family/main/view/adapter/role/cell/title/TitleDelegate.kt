/*
 * Shows TitleTextBean rows in a list built on BaseUIDelegate. getLayoutResId names the row layout,
 * generateViewHolder wraps a row view in a TitleViewHolder, and updateViewHolder pushes each bean
 * into its holder. A click listener given to setOnItemClick is kept in a field and handed to
 * holders by the operator that generateOperator returns.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.title

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.operate.OnItemClickListener

class TitleDelegate : BaseUIDelegate<TitleTextBean, TitleViewHolder>{

    private var listener: OnItemClickListener<TitleTextBean>? = null

    fun setOnItemClick(listener: OnItemClickListener<TitleTextBean>) {
        this.listener = listener
    }

    constructor(context: Context) : super(context)

    override fun generateViewHolder(view: View): TitleViewHolder {
        return TitleViewHolder(view)
    }

    /**
     * Does nothing when the bean is null, and the safe call skips a null holder.
     */
    override fun updateViewHolder(holder: TitleViewHolder?, itemBean: TitleTextBean?) {
        itemBean?.run {
            holder?.update(this)
        }
    }

    override fun generateOperator(): IOperator<*> {
        return mOperator
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_item_pms_manager_title
    }

    /**
     * Matches by runtime type, so subclasses of TitleTextBean are claimed too.
     */
    override fun isUIItemBeanYouT(itemBean: IUIItemBean?): Boolean {
        return itemBean is TitleTextBean
    }

    // Hands the click listener to each view holder once one has been set
    private val mOperator: IOperator<*> = IOperator<TitleViewHolder> { holder ->
        val listener = listener
        // The listener field is read each time the operator runs, so a holder handled before
        // setOnItemClick is called gets no listener.
        if (listener != null && holder != null) {
            holder.setItemClickListener(listener)
        }
    }
}
