/*
 * Binds a RecyclerView to a list of IUIItemBean rows. AsyncListDiffer compares new lists against
 * old ones off the main thread using PmsRoleResourceDiffCallback. Each row is drawn by whichever
 * registered delegate takes its type.
 */
package com.calverex.smart.family.main.view.adapter.role

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate

class FamilyPmsSelectResAdapter :
    AsyncListDifferDelegationAdapter<IUIItemBean>(PmsRoleResourceDiffCallback()) {

    /**
     * Adds the delegates in list order. A row can only be shown once a delegate for it has been
     * registered here.
     */
    fun initDelegates(delegates: List<BaseUIDelegate<*, *>>) {
        for (delegate in delegates) {
            this.delegatesManager.addDelegate(delegate)
        }
    }
}
