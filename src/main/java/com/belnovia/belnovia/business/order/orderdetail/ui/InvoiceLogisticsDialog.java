/*
 * Bottom-anchored dialog showing logistics for the tracking number in logisticsNumber, which the
 * caller sets before the view is created. onContentViewCreated obtains an OrderLogisticsViewModel,
 * wires the close and copy buttons to InvoiceLogisticsClickListener codes 0 and 1, and observes
 * detailLiveData with OrderDetailObserver. It then requests the express info through a
 * LogisticsDialogObserver. Each helper is given the dialog itself, and the number, list and
 * empty-state views are kept in public fields.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.viewmodel.OrderLogisticsViewModel;

/**
 * 发票物流 dialog
 */
public class InvoiceLogisticsDialog extends BaseDialogFragment {

    public final static int DEFAULT = 0;

    public OrderLogisticsViewModel viewModel;

    public AppCompatTextView logisticsNumberView;
    public RecyclerView logisticsList;
    public LinearLayoutCompat noDataView;

    /**
     * 物流号
     */
    public String logisticsNumber;

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_invoice_logistics;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View view) {

        // ViewModelProvider(this) scopes the model to this dialog fragment, not to the hosting
        // activity, so it is not shared with other screens.
        viewModel = new ViewModelProvider(this).get(OrderLogisticsViewModel.class);

        logisticsNumberView = (AppCompatTextView) view.findViewById(R.id.tv_app_invoice_logistics_number);
        IconFontTextView closeView = (IconFontTextView) view.findViewById(R.id.tv_app_invoice_logistics_close);
        SuperButton copyLogisticsNumberView = (SuperButton) view.findViewById(R.id.tv_app_invoice_copy_logistics_number);
        logisticsList = (RecyclerView) view.findViewById(R.id.rv_app_invoice_logistics_list);
        noDataView = (LinearLayoutCompat) view.findViewById(R.id.ll_app_invoice_logistics_no_data);

        closeView.setOnClickListener(new InvoiceLogisticsClickListener(this, 0));
        copyLogisticsNumberView.setOnClickListener(new InvoiceLogisticsClickListener(this, 1));

        // Registered with the fragment as lifecycle owner, so updates stop once the dialog is
        // destroyed.
        viewModel.detailLiveData.observe(this,new OrderDetailObserver(this, 0));

        viewModel.loadExpressInfo(logisticsNumber, new LogisticsDialogObserver(this));

    }

}
