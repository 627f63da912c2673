/*
 * Observes values for OrderListActivity, with eventType choosing how each value is cast. Type 0
 * takes an OrderSelectBean, copies each entry's value into the filter tag view and installs
 * OrderListCallbacks holding the whole bean for selection changes. Any other type treats the value
 * as an OrderRefreshEventBean and reruns searchInTab with the activity's current tab and keyword.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.order.orderlist.model.OrderRefreshEventBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;

import java.util.ArrayList;

public final class OrderListEventObserver implements Observer {

    public final int eventType;
    public final OrderListActivity activity;


    public OrderListEventObserver(OrderListActivity activity, final int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }


    @Override
    public void onChanged(Object o) {
        switch (eventType) {
            case 0:
                OrderSelectBean data = (OrderSelectBean) o;
                // A null bean, a null list or an empty list returns early, so the filter tag keeps
                // its earlier data and listener.
                if (data == null) {
                    return;
                }
                if (data.getList() == null) {
                    return;
                }
                if (data.getList().size() == 0) {
                    return;
                }
                ArrayList<String> datas = new ArrayList<>();
                for (int i = 0; i < data.getList().size(); i++) {
                    datas.add(data.getList().get(i).getValue());
                }
                activity.filterTag.setData(datas);
                activity.filterTag.setSelectChangedListener(new OrderListCallbacks(activity, data));
                break;
            default:
                OrderRefreshEventBean refreshEvent = (OrderRefreshEventBean) o;
                // A null refresh event throws here, before the search runs. Otherwise every
                // refresh event leads to the same searchInTab call.
                refreshEvent.getDisburseType();
                activity.searchInTab(activity.currentTab, activity.keyword);
                break;
        }
    }
}
