/*
 * One LiveData observer class shared by three screens, casting target and the emitted value
 * according to the action code. Code 0 fills the invoice logistics dialog with tracking data. Code
 * 1 toasts a successful application on the invoice detail page. Any other value loads order
 * service rows into OrderServerActivity's adapter. A mismatched target or value type throws
 * ClassCastException when a value arrives.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailAdapter;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderServerBean;

//订单详情
public final class OrderDetailObserver implements Observer {

    private final int action;
    private final Object target;

    public OrderDetailObserver(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o)  {
        switch (action){
            case 0:{
                InvoiceLogisticsDialog logisticsDialog = (InvoiceLogisticsDialog) target;
                OrderLogisticsDetailBean bean = (OrderLogisticsDetailBean) o;
                    // Hides the empty-state view, then builds the header from the courier name and
                    // tracking number.
                    logisticsDialog.noDataView.setVisibility(View.GONE);
                    logisticsDialog.logisticsNumberView.setText(logisticsDialog.getString(R.string.logistics_list_order_ono, bean.getExpressCompanyName(), bean.getExpressNo()));
                    logisticsDialog.logisticsList.setLayoutManager(new LinearLayoutManager(logisticsDialog.getActivity()));
                    OrderLogisticsDetailAdapter adapter = new OrderLogisticsDetailAdapter(logisticsDialog.getActivity());
                    // Sign status and history are set on a fresh adapter before it is attached.
                    // Each emission replaces the previous adapter and layout manager.
                    adapter.orderStatus = bean.getIsSign();
                    adapter.historyList = bean.getExpressHistory();
                    adapter.notifyDataSetChanged();
                    logisticsDialog.logisticsList.setAdapter(adapter);
                break;
            }
            case 1:{
                final BaseActivity activity = (OrderInvoiceDetailActivity) target;
                BaseBean baseBean = (BaseBean) o;
                // Any emission counts as success: the toast shows whatever the BaseBean contains.
                activity.showToast("提交申请成功");
                break;
            }
            default:{
                final OrderServerActivity activity = (OrderServerActivity) target;
                OrderServerBean orders = (OrderServerBean) o;
                // Ends the activity's loading state and replaces the adapter's rows with the
                // emitted list.
                activity.hideCommonLoading();
                activity.adapter.setNewData(orders.getList());
                break;
            }
        }
    }
}
