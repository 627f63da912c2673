/*
 * Builds the cash gift and invoice rows of the confirm-order screen inside a given container,
 * replacing whatever the container held. The constructor inflates the layout, looks up the views
 * and then calls bindData. bindData wires the click listeners, decides from businessId and the
 * order's invoice type list whether the invoice row shows, and registers an observer on the view
 * model's cash gift result. It then asks the view model to load the cash gift list for the order's
 * goods. updateInvoiceDesc and getInvoice both read invoice and invoiceDisabled, so the summary
 * text and the submitted invoice follow the same flag.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderCashGiftListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：现金包、发票
 */
public class OrderConfirmScoreOtherView {

    public RelativeLayout cashGiftLayout;
    public AppCompatTextView cashGiftDesc;

    public RelativeLayout invoiceLayout;
    public AppCompatTextView invoiceDesc;

    public OrderConfirmActivity activity;
    public OrderCashGiftDialog.OnClickConfirmListener clickConfirmListener;
    public OrderConfirmBean orderBean;
    /**
     * Only the value 1 makes bindData load the order's invoice and possibly show the invoice row.
     */
    public long businessId;

    /**
     * Filled from the order in bindData only when businessId is 1; for any other business it is
     * never assigned here.
     */
    public OrderInvoiceBean invoice;

    public boolean selectionLocked;

    /**
     * When true, getInvoice returns null and updateInvoiceDesc shows one of the fallback texts
     * instead of invoice details.
     */
    public boolean invoiceDisabled;
    public OrderConfirmViewModel viewModel;


    public OrderConfirmScoreOtherView(LinearLayout parentView, OrderConfirmBean orderBean, OrderConfirmActivity activity, long businessId, OrderConfirmViewModel viewModel) {
        this.viewModel = viewModel;
        this.orderBean = orderBean;
        this.activity = activity;
        this.businessId = businessId;
        // Clearing first means building the view again on the same container replaces the rows
        // instead of stacking a second copy.
        parentView.removeAllViews();
        // With a null root, the layout's own root layout_ attributes are dropped, and addView
        // gives the view default LinearLayout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.app_confirm_order_other_score_view, null);
        parentView.addView(view);
        cashGiftLayout = view.findViewById(R.id.rl_app_confirm_order_cash_gift);
        cashGiftDesc = view.findViewById(R.id.tv_app_order_cash_gift_dec);
        invoiceLayout = view.findViewById(R.id.rl_app_confirm_order_invoice);
        invoiceDesc = view.findViewById(R.id.tv_app_order_invoice_dec);
        // bindData needs every view looked up above, so it must run last.
        bindData();
    }

    /**
     * 获取商品列表
     *
     * @return 商品列表
     */
    public final List<OrderCashGiftListForm.GoodsListBean> getGoodsList() {
        // Returns null rather than an empty list when the order or its shop list is missing, and
        // that null is what goes into the cash gift form.
        if (orderBean == null || orderBean.getShopList() == null) {
            return null;
        }
        List<OrderCashGiftListForm.GoodsListBean> goodsList = new ArrayList<>();
        // One entry per item across all shops, each tagged with its shop; for example, shops with
        // 2 and 1 items give 3 entries, and a repeated spu stays repeated.
        for (int i = 0; i < orderBean.getShopList().size(); i++) {
            // A shop without an item list adds nothing and does not stop the loop.
            if (orderBean.getShopList().get(i).getItemList() == null) {
                continue;
            }
            for (int j = 0; j < orderBean.getShopList().get(i).getItemList().size(); j++) {
                OrderCashGiftListForm.GoodsListBean bean = new OrderCashGiftListForm.GoodsListBean();
                bean.setGoodsSpu(orderBean.getShopList().get(i).getItemList().get(j).getSpuId());
                bean.setShopId(orderBean.getShopList().get(i).getShopId());
                goodsList.add(bean);
            }
        }
        return goodsList;
    }


    /**
     * 绑定数据，请求接口，渲染UI
     */
    public final void bindData() {
        // 点击现金包
        cashGiftLayout.setOnClickListener(new OrderConfirmScoreClickListener(this, 0));
        // 点击发票
        if (businessId == 1) {
            invoice = orderBean.getOrderInvoice();
            // No offered invoice types means the row is hidden.
            if (orderBean.getInvoiceTypeList() == null || orderBean.getInvoiceTypeList().size() == 0) {
                invoiceLayout.setVisibility(View.GONE);
            } else {
                invoiceLayout.setVisibility(View.VISIBLE);
                // An order whose real total is 0 still shows the invoice row, but the row gets no
                // click listener, and updateInvoiceDesc shows the zero-amount message for it.
                if (orderBean.getTotalRealPrice() > 0) {
                    invoiceLayout.setOnClickListener(new OrderConfirmScoreClickListener(this, 1));
                }
            }
        } else {
            invoiceLayout.setVisibility(View.GONE);
        }

        // The observer is tied to the activity lifecycle, and each call to bindData adds another
        // one; it is removed once this row leaves the window.
        final ConfirmOrderObserver cashGiftObserver = new ConfirmOrderObserver(this, 4);
        viewModel.cashGiftListResult.observe(activity, cashGiftObserver);
        cashGiftLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewModel.cashGiftListResult.removeObserver(cashGiftObserver);
            }
        });
        // 请求现金包接口
        OrderCashGiftListForm cashGiftListForm = new OrderCashGiftListForm();
        // The goods list built from the order is sent with the business id; the result arrives
        // through both the callback and the cash gift LiveData observed above.
        cashGiftListForm.setBusinessId(businessId);
        cashGiftListForm.setGoods(getGoodsList());
        viewModel.loadCashGiftList(cashGiftListForm, new ScoreOtherInvoiceCallback(this));
    }

    public final void updateInvoiceDesc(int displayTitleType) {
        // Invoice details are shown only when the invoice is enabled and displayTitleType is 3;
        // every other case falls through to the zero-amount or not-used text.
        if (!invoiceDisabled && displayTitleType == 3) {
            String invoiceType = "专用发票", invoiceTitle = "";
            // Types 1, 99 and 3 get their own labels and have their title rebuilt below; any other
            // type keeps the default label and gets its title suffix here.
            switch (invoice.getInvoiceType()) {
                case 1:
                    invoiceType = "电子";
                    break;
                case 99:
                    invoiceType = "普通发票";
                    break;
                case 3:
                    invoiceType = "纸质";
                    break;
                default:
                    invoiceTitle = new StringBuilder("（商品明细-").append(invoice.getInvoiceTitle()).append("）").toString();
                    break;
            }
            if (invoice.getInvoiceType() == 1 || invoice.getInvoiceType() == 99 || invoice.getInvoiceType() == 3) {
                // For kind 1 an empty title is shown as the personal placeholder; for example,
                // type 1, kind 1 and an empty title give "电子（商品明细-个人）".
                if (invoice.getInvoiceKind() == 1) {
                    String title = TextUtils.isEmpty(invoice.getInvoiceTitle()) ? "个人" : invoice.getInvoiceTitle();
                    invoiceTitle = "（商品明细-" + title + "）";
                } else {
                    invoiceTitle = new StringBuilder("（商品明细-").append(invoice.getInvoiceTitle()).append("）").toString();
                }
            }
            invoiceDesc.setText(invoiceType + invoiceTitle);
        } else if (orderBean.getTotalRealPrice() <= 0) {
            invoiceDesc.setText("实付金额为0元的订单不支持开发票");
        } else {
            invoiceDesc.setText(activity.getString(R.string.confirm_order_not_use));
        }
    }

    public final OrderInvoiceBean getInvoice() {
        // Callers get null while the invoice is disabled, even though the order's invoice is still
        // stored.
        return invoiceDisabled ? null : invoice;
    }
}
