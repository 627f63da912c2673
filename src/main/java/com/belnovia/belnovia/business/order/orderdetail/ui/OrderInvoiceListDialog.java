/*
 * A bottom-anchored dialog listing invoices. The caller must fill the public invoiceList before
 * the content view is created. onContentViewCreated then writes the count and inflates one row per
 * invoice, showing its getFphm value next to a button. The close icon delegates to an
 * OrderActionClickListener, and each row button delegates to a RowClickListener; both are built
 * with this dialog.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderInvoiceBean;

import java.util.List;

public class OrderInvoiceListDialog extends BaseDialogFragment {
    /**
     * 发票列表
     */
    public List<OrderInvoiceBean.ListBean> invoiceList;

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_order_invoice_list;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View view) {
        IconFontTextView close = view.findViewById(R.id.tv_app_invoice_close);
        TextView total = view.findViewById(R.id.tv_invoice_list_num);
        LinearLayoutCompat layout = view.findViewById(R.id.ll_invoice_list);

        // 关闭弹框
        close.setOnClickListener(new OrderActionClickListener(this, 5));

        List<OrderInvoiceBean.ListBean> list = this.invoiceList;
        // A null or empty list skips the whole block, leaving the count text and row container as
        // the layout defines them.
        if (list != null && list.size() > 0) {

            // The count is wrapped in full-width parentheses; for example, two invoices show （2）.
            total.setText(new StringBuilder("（").append(invoiceList.size()).append("）").toString());
            // Existing rows are cleared first, so building the content again does not duplicate
            // them.
            layout.removeAllViews();
            for (int i = 0; i < invoiceList.size(); i++) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.app_dialog_invoice_list_item, null);
                TextView number = itemView.findViewById(R.id.tv_invoice_list_item_number);
                SuperButton checkInvoiceButton = itemView.findViewById(R.id.tv_invoice_list_btn);
                number.setText(invoiceList.get(i).getFphm());

                // Each row's listener captures its own index i, which lets the handler tell which
                // invoice was tapped.
                checkInvoiceButton.setOnClickListener(new androidx.navigation.RowClickListener(this, i, 28));

                layout.addView(itemView);
            }
        }
    }
}
