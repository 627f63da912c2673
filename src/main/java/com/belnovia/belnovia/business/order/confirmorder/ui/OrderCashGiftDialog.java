/*
 * Bottom dialog that loads and lists the cash gift cards for an order and lets the user pick, bind
 * or confirm them. On view creation it builds a dialog-scoped OrderConfirmViewModel and wires five
 * controls to CashGiftDialogClickListener with flags 0 to 4. It then subscribes
 * ConfirmOrderObserver with flag 2 to cashGiftListResult and calls loadData. loadData sends
 * businessId, goodsList and cardType, so the caller must set those fields before the dialog is
 * shown. CashGiftDialogCallback instances holding this dialog serve as the load callback, the
 * adapter's selection listener and the bind dialog's listener.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.api.OrderCashGiftListForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;

import java.util.List;

/**
 * 现金礼卡弹框
 */
public class OrderCashGiftDialog extends BaseDialogFragment {
    public static final int NO_FLAG3 = 0;
    public OnClickConfirmListener confirmListener;
    public SuperButton okButton;
    public SuperButton bindCardButton;
    public SuperButton bindButton;
    public List<OrderConfirmBean.GiftCardListBean> giftCardList;
    public OrderConfirmViewModel viewModel;
    public List<OrderCashGiftListBean.ListBean> cashGiftList;
    public OrderCashGiftAdapter cashGiftAdapter;
    public RecyclerView cardsRecyclerView;
    /**
     * Sent with every load request. Assign it before showing the dialog, since the first load runs
     * as soon as the view is built.
     */
    public long businessId;
    public List<OrderCashGiftListForm.GoodsListBean> goodsList;
    /**
     * Defaults to 1, the value the adapter renders as a balance card, unless it is changed before
     * loadData runs.
     */
    public int cardType = 1;
    public LinearLayoutCompat noDataLayout;

    /**
     * 加载数据
     */
    public void loadData() {
        // A fresh form is built on each call from the current fields, so repeated calls send
        // whatever the fields hold at that moment.
        OrderCashGiftListForm form = new OrderCashGiftListForm();
        form.setBusinessId(businessId);
        form.setGoods(goodsList);
        form.setCardType(cardType);
        viewModel.loadCashGiftList(form, new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogCallback(this));
    }

    /**
     * 现金礼卡确认监听器
     */
    public interface OnClickConfirmListener {
        /**
         * 确认选择
         *
         * @param codeArray 选择的一组码
         */
        void onConfirm(String[] codeArray);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_order_cash_gift_list;
    }

    @Override
    public void onContentViewCreated(View view) {
        // Must be assigned before the loadData call at the end of this method, which uses
        // viewModel directly.
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        IconFontTextView closeIcon = view.findViewById(R.id.tv_app_order_cash_gift_close);
        AppCompatTextView ruleText = view.findViewById(R.id.tv_app_order_cash_gift_rule);
        cardsRecyclerView = view.findViewById(R.id.rv_app_cash_gift_cards_list);
        noDataLayout = view.findViewById(R.id.ll_app_cash_gift_cards_no_data);
        bindButton = view.findViewById(R.id.tv_app_cash_gift_cards_bottom_bind_btn);
        okButton = view.findViewById(R.id.tv_app_cash_gift_cards_bottom_ok_btn);
        bindCardButton = view.findViewById(R.id.tv_app_cash_gift_cards_bottom_bind);
        closeIcon.setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogClickListener(this, NO_FLAG3));
        ruleText.setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogClickListener(this, 1));
        cardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cashGiftAdapter = new OrderCashGiftAdapter();
        // The adapter gets its own CashGiftDialogCallback instance, which implements the adapter's
        // OnClickSelectListener.
        cashGiftAdapter.selectListener = new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogCallback(this);
        cardsRecyclerView.setAdapter(cashGiftAdapter);
        bindButton.setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogClickListener(this, 2));
        okButton.setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogClickListener(this, 3));
        bindCardButton.setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogClickListener(this, 4));
        // The dialog itself is the lifecycle owner here, not the view lifecycle owner that the
        // bind dialog uses.
        viewModel.cashGiftListResult.observe(this, new ConfirmOrderObserver(this, 2));
        loadData();
    }

    /**
     * 展示绑定礼卡弹框
     */
    public void showBindDialog() {
        // The bind dialog is shown on the activity's fragment manager with an empty tag, so it is
        // not a child of this dialog. Its bindListener is a callback that holds this dialog.
        OrderBindGiftCardDialog dialog = new OrderBindGiftCardDialog();
        dialog.bindListener = new com.belnovia.belnovia.business.order.confirmorder.ui.CashGiftDialogCallback(this);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }
}
