/*
 * Feeds a RecyclerView through the adapter-delegates library: the delegate manager picks a
 * BaseUIDelegate for each IUIItemBean in the item list, and that delegate inflates and binds the
 * row. The class keeps its own list of the delegates it registered, so a later reload can
 * unregister exactly those before registering the new set. Data is replaced as a whole and every
 * row is redrawn.
 */
package com.calverex.smart.uispec.list.adapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends ListDelegationAdapter<List<IUIItemBean>> {

    /**
     * Delegates currently registered with delegatesManager by this adapter; reloadDelegates uses
     * it to know which ones to remove.
     */
    private List<BaseUIDelegate> mDelegates = new ArrayList<>();

    /**
     * Unregisters every delegate this adapter added, empties the record, then registers the new
     * list, so the old set no longer matches any item.
     */
    public void reloadDelegates(List<BaseUIDelegate> mDelegates) {
        for (BaseUIDelegate each : this.mDelegates) {
            delegatesManager.removeDelegate(each);
        }
        this.mDelegates.clear();
        setDelegates(mDelegates);
    }

    /**
     * Appends the given delegates to the record and then registers each delegate the record holds
     * with delegatesManager; the parameter shadows the field, hence the explicit this.
     */
    public void setDelegates(List<BaseUIDelegate> mDelegates) {
        this.mDelegates.addAll(mDelegates);
        for (BaseUIDelegate each : this.mDelegates) {
            delegatesManager.addDelegate(each);
        }
    }

    /**
     * 更新适配器数据
     *
     * @param list 数据列表
     */
    public void updateDataNotify(List<IUIItemBean> list) {
        // notifyDataSetChanged makes RecyclerView rebind every visible row, since no per-item
        // change is reported.
        setItems(list);
        notifyDataSetChanged();
    }

}
