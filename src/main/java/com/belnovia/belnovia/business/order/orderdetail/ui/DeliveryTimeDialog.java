/*
 * Bottom-anchored dialog listing value-added service items with their delivery times. The caller
 * fills the public data list, and onContentViewCreated hands it to a new DeliveryTimeAdapter. The
 * same method wires the close and service buttons to DeliveryTimeDialogClickListener, told apart
 * by codes 0 and 1, each given the dialog itself.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

import java.util.ArrayList;

/**
 * 显示发货时间 dialog
 *
 */
public class DeliveryTimeDialog extends BaseDialogFragment {

    public RecyclerView recyclerView;
    public DeliveryTimeAdapter adapter;

    public String serviceId;
    public String orderId;
    public int position;
    public String title;
    /**
     * Read only in onContentViewCreated, where it is handed to the adapter, so it should be filled
     * before the dialog's view is created.
     */
    public ArrayList data=new ArrayList();

    public static final int DEFAULT = 0;


    @Override
    public final int getLayoutId() {
        return R.layout.dialog_order_detail_delivery_time;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View view) {
        IconFontTextView closeView = (IconFontTextView) view.findViewById(R.id.tv_order_delivery_time_close);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_order_delivery_time_recycler);
        SuperButton serverView = (SuperButton) view.findViewById(R.id.tv_order_delivery_time_server);
        closeView.setOnClickListener(new DeliveryTimeDialogClickListener(this, 0));
        serverView.setOnClickListener(new DeliveryTimeDialogClickListener(this, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeliveryTimeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(data);
    }


}
