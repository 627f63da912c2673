/*
 * Routes a click by clickType. Values 0 and 1 open the order detail at position through
 * OrderListAdapter. Any other value treats the adapter as OrderPayTypeDialog.PayAdapter and makes
 * the clicked row the only selected pay method.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.business.order.orderdetail.model.PayListBean;

import java.util.List;

/**
 * The adapter is cast according to clickType, so a listener built with a mismatched adapter and
 * clickType throws ClassCastException on click.
 */
public final class OrderAdapterItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int clickType;


    public OrderAdapterItemClickListener(RecyclerView.Adapter adapter, int position, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0:
                ((OrderListAdapter) adapter).openOrderDetail(position);
                break;
            case 1:
                ((OrderListAdapter) adapter).openOrderDetail(position);
                break;
            default:
                OrderPayTypeDialog.PayAdapter payAdapter = (OrderPayTypeDialog.PayAdapter) adapter;
                OrderPayTypeDialog outerDialog = payAdapter.outerDialog;
                List<PayListBean.ListBean> items = payAdapter.items;
                int i = 0;
                // Every item is visited. The one at position gets selected 1, and its pay type
                // goes to the dialog; all others get 0. For example, position 2 in three items
                // yields flags 0, 0, 1. A position outside the list leaves no item selected and
                // selectedChannel unchanged.
                while (i < items.size()) {
                    //选中的支付方式保存到弹框中
                    if (i == position) {
                        outerDialog.selectedChannel = items.get(i).getPayType();
                        items.get(i).setSelected(1);
                        i++;
                        continue;
                    }
                    items.get(i).setSelected(0);
                    i++;
                }
                // The updated list is put on the dialog's own adapter before notifyDataSetChanged,
                // so the redraw shows the new flags.
                OrderPayTypeDialog.PayAdapter dialogAdapter = outerDialog.adapter;
                dialogAdapter.items = items;
                dialogAdapter.notifyDataSetChanged();
                break;
        }
    }
}
