/*
 * Screen for paying the remaining balance of a deposit pre-sale order. The order number arrives
 * through route extras. reloadData binds the views, hides the content, registers two observers on
 * the view model and then calls loadData, which requests confirmation data for that order number.
 * The user picks a channel through rows built by renderPayChannels, which also set the payType
 * field. submitPayment then sends payType, validator, any selected card gifts and the encrypted
 * card-gift password in a PayRemainingAmountForm. These fields are shared state and are read only
 * when the form is built.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.sharelib.sns.util.EncryptUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.order.confirmorder.model.PayRemainingAmountForm;
import com.belnovia.belnovia.business.order.confirmorder.model.ValidatorBean;
import com.belnovia.belnovia.business.order.confirmorder.viewmodel.OrderConfirmViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.List;

/**
 * 定金预订 支付尾款
 */
@Route(path = "/view/confirmDepositRemainOrder")
public class OrderDepositRemainConfirmActivity extends AppBaseActivity {

    /**
     * Compared against the length of selectedCardGifts, so an empty array is treated like null and
     * no gift list is put on a form.
     */
    public static final int NO_SELECTION = 0;

    /**
     * Filled from the "deposit_pre_sale_ono" extra and sent as the ono of both the load form and
     * the payment form.
     */
    @Autowired(name = "deposit_pre_sale_ono")
    public String depositPreSaleOno;

    /**
     * Filled from the "api_type" extra and keeps 0 when the extra is absent.
     */
    @Autowired(name = "api_type")
    public int apiType;

    public GoodsDetailBottomCommonDialogFragment detailDialog;

    public OrderConfirmViewModel viewModel;

    public LinearLayout confirmOrderLayout;

    public ConstraintLayout bottomLayout;

    /**
     * 预售订单规则入口布局
     */
    public RelativeLayout depositRuleTipsLayout;

    /**
     * 预售政策入口
     */
    public TextView policyEntryText;

    /**
     * 收货地址布局
     */
    public LinearLayout addressLayout;

    /**
     * 收货地址根布局
     */
    public RelativeLayout addressRootLayout;

    /**
     * 用户名
     */
    public TextView userNameText;

    /**
     * 手机号码
     */
    public TextView userPhoneText;

    /**
     * 地址
     */
    public TextView addressText;

    /**
     * 商品列表
     */
    public RecyclerView goodsRecyclerView;

    /**
     * 其他信息Layout
     */
    public LinearLayout otherLayout;

    public TextView payButton;

    /**
     * 选择支付方式
     */
    public LinearLayout payTypeLayout;

    public RecyclerView priceRecyclerView;

    /**
     * 发票说明
     */
    public AppCompatTextView invoiceDescText;

    /**
     * 服务描述
     */
    public RelativeLayout serverLayout;

    /**
     * 底部说明
     */
    public AppCompatTextView bottomDecText;

    /**
     * 底部电话
     */
    public AppCompatTextView bottomPhoneText;

    /**
     * 底部价格说明
     */
    public TextView bottomPriceDescText;

    public TextView priceText;

    /***
     * 所有商品数量
     */
    public TextView allGoodsText;
    /**
     * app选择支付方式
     * 13为微信，48为支付宝，默认为微信
     */
    public int payType = 13;  // 默认是微信支付方式

    /**
     * Built in reloadData and attached to priceRecyclerView there.
     */
    public OrderConfirmPriceAdapter priceAdapter;

    /**
     * submitPayment sets this to false just before sending the payment request.
     */
    public boolean canSubmit = true;

    public OrderConfirmBean confirmBean;

    public OrderConfirmAdapter goodsAdapter;

    public ValidatorBean validator;

    public String consigneeName;

    public String consigneeMobile;

    public long businessId;

    public String passwordHint;

    /**
     * Sent with both the load request and the payment request, but only when it is non-null and
     * has at least one entry.
     */
    public String[] selectedCardGifts;

    /**
     * Passed through EncryptUtils.encrypt before going on the payment form, and left off entirely
     * when null or empty.
     */
    public String cardGiftPassword;

    public OrderConfirmOtherView otherView;

    /**
     * The view model is created first because the observers at the end attach to its LiveData
     * fields. All views are looked up before listeners, layout managers and adapters are set on
     * them.
     */
    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(OrderConfirmViewModel.class);
        confirmOrderLayout = findViewById(R.id.ll_app_confirm_order);
        bottomLayout = findViewById(R.id.rl_app_confirm_order_bottom);
        depositRuleTipsLayout = findViewById(R.id.rl_bottom_deposit_rule_tips);
        IconFontTextView ruleEntryText = findViewById(R.id.tv_app_confirm_deposit_rule);
        policyEntryText = findViewById(R.id.tv_confirm_deposit_pre_sell_policy_entry);
        addressLayout = findViewById(R.id.ll_app_confirm_order_address);
        addressRootLayout = findViewById(R.id.rl_app_confirm_order_address);
        userNameText = findViewById(R.id.tv_app_confirm_order_user_name);
        userPhoneText = findViewById(R.id.tv_confirm_order_user_phone);
        addressText = findViewById(R.id.tv_confirm_order_address);
        goodsRecyclerView = findViewById(R.id.rv_app_confirm_order_recyclerview);
        otherLayout = findViewById(R.id.ll_app_confirm_order_other);
        payButton = findViewById(R.id.tv_app_order_confirm_pay);
        payTypeLayout = findViewById(R.id.ll_app_confirm_order_pay_type);
        priceRecyclerView = findViewById(R.id.rv_app_order_confirm_price_list);
        invoiceDescText = findViewById(R.id.tv_app_confirm_order_invoice_dec);
        serverLayout = findViewById(R.id.rl_app_confirm_order_server);
        bottomDecText = findViewById(R.id.tv_app_confirm_order_bottom_dec);
        bottomPhoneText = findViewById(R.id.tv_app_confirm_order_bottom_phone);
        bottomPriceDescText = findViewById(R.id.tv_app_confirm_order_bottom_price_dec);
        priceText = findViewById(R.id.tv_app_confirm_order_price);
        allGoodsText = findViewById(R.id.tv_app_confirm_order_all_goods);
        SuperButton okButton = findViewById(R.id.tv_app_confirm_order_ok);
        // The OK button's clicks are handed to DepositRemainClickListener with code 0.
        okButton.setOnClickListener(new DepositRemainClickListener(this, 0));
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the goods list moves with its scrolling parent instead
        // of scrolling on its own; the price list gets the same setting.
        goodsRecyclerView.setNestedScrollingEnabled(false);
        priceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        priceAdapter = new OrderConfirmPriceAdapter(OrderDepositRemainConfirmActivity.this);
        priceRecyclerView.setAdapter(priceAdapter);
        priceRecyclerView.setNestedScrollingEnabled(false);
        // The order content and the bottom bar start hidden while the first load runs.
        confirmOrderLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // Code 0 selects the handler for confirmation data and code 1 the handler for the payment
        // result. Both are registered before loadData sends the first request.
        viewModel.suitConfirmResult.observe(this, new OrderDepositRemainObserver(this, 0));
        viewModel.payRemainingResult.observe(this, new OrderDepositRemainObserver(this, 1));
        loadData();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_deposit_remain_order_confirm;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_confirm;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * 提交支付
     */
    public final void submitPayment() {
        // Builds the payment form from the current field values, so any channel or gift choice
        // must already be stored in those fields when this runs.
        PayRemainingAmountForm form = new PayRemainingAmountForm();
        form.setPayType(payType);
        form.setValidator(validator);
        if (selectedCardGifts != null && selectedCardGifts.length > NO_SELECTION) {
            form.setSelectCardGiftList(selectedCardGifts);
        }
        if (!TextUtils.isEmpty(cardGiftPassword)) {
            form.setCardGiftPassword(EncryptUtils.encrypt(cardGiftPassword));
        }
        form.setOno(depositPreSaleOno);
        // The disburse type is kept as the string "2" and parsed, so the form always receives the
        // integer 2.
        String disburseType = "2";
        form.setDisburseType(Integer.parseInt(disburseType));
        // The loading indicator and canSubmit = false are set before the asynchronous call, so
        // both are already in place when the callback arrives.
        showCommonLoading();
        canSubmit = false;
        // The same DepositPasswordCallback class also serves the password dialog and loadData.
        viewModel.payRemainingAmount(form, new DepositPasswordCallback(this));
    }

    /**
     * 选择支付渠道的类型
     */
    public final OrderConfirmBean selectPayChannel(OrderConfirmBean bean, int index, int confirmPrice) {
        // Mutates the passed bean in place and returns it. The row at index gets confirmPrice, and
        // every other row gets 0 when confirmPrice is 1, otherwise 1. For example, three rows with
        // index 1 and confirmPrice 1 become [0,1,0], while confirmPrice 0 gives [1,0,1]. A null
        // channel list throws.
        List<OrderConfirmBean.PayChannelListBean> list = bean.getPayChannelList();
        for (int j = 0; j < list.size(); j++) {
            if (j == index) {
                list.get(j).setSelectPay(confirmPrice);
            } else {
                list.get(j).setSelectPay(confirmPrice == 1 ? 0 : 1);
            }
        }
        return bean;
    }

    /**
     * 展示支付渠道列表
     */
    public final void renderPayChannels(OrderConfirmBean bean) {
        // A null or empty channel list returns before removeAllViews, so any rows already shown
        // stay in place.
        if (bean.getPayChannelList() == null || bean.getPayChannelList().size() == 0) {
            return;
        }
        // Old rows are cleared first so that calling this again does not stack duplicate rows.
        payTypeLayout.removeAllViews();
        for (int i = 0; i < bean.getPayChannelList().size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.app_order_confirm_pay_type,
                    null);
            IconFontTextView view = itemView
                    .findViewById(R.id.tv_app_confirm_order_pay_type_icon);
            TextView text = itemView.findViewById(R.id.tv_app_confirm_order_pay_type_name);
            TextView select = itemView.findViewById(R.id.tv_app_confirm_order_pay_type_select);
            RelativeLayout layout = itemView.findViewById(R.id.rl_app_confirm_order_pay_item);
            // Pay type 13 gets the WeChat icon and 48 gets the Alipay icon. Any other type only
            // gets its channel name and never changes payType. When more than one row has
            // selectPay 1, the last one in the list sets payType.
            if (bean.getPayChannelList().get(i).getPayType() == 13) {
                view.setText(getString(R.string.icon_font_weixin_small));
                view.setTextColor(
                        ContextCompat.getColor(this, R.color.color_00C800));
                if (1 == bean.getPayChannelList().get(i).getSelectPay()) {
                    payType = 13;
                    select.setTextColor(ContextCompat.getColor(this, R.color.color_ffa813));
                } else {
                    select.setTextColor(Color.parseColor("#d0d0d0"));
                }
            }
            if (bean.getPayChannelList().get(i).getPayType() == 48) {
                view.setText(getString(R.string.icon_font_zhifubao_small));
                view.setTextColor(ContextCompat.getColor(this, R.color.color_02a9f1));
                if (1 == bean.getPayChannelList().get(i).getSelectPay()) {
                    select.setTextColor(ContextCompat.getColor(this, R.color.color_ffa813));
                    payType = 48;
                } else {
                    select.setTextColor(Color.parseColor("#d0d0d0"));
                }
            }
            text.setText(bean.getPayChannelList().get(i).getChannelName());
            // Each row's click is handed to OrderConfirmItemClickListener with the bean, the row
            // index and code 3.
            layout.setOnClickListener(new OrderConfirmItemClickListener(this, bean, i, 3));
            payTypeLayout.addView(itemView);
        }
    }


    /**
     * 显示输入密码框
     */
    public final void showPasswordDialog() {
        // A DepositPasswordCallback is the dialog's success listener, and the dialog is shown
        // under the fragment tag "input_pwd".
        OrderInputPasswordDialog dialog = new OrderInputPasswordDialog();
        dialog.mInputSuccessListener = new DepositPasswordCallback(this);
        dialog.show(getSupportFragmentManager(), "input_pwd");
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // The loading indicator is shown before the request; the gift list is attached under the
        // same non-empty rule that submitPayment uses.
        showCommonLoading();
        OrderConfirmForm form = new OrderConfirmForm();
        if (selectedCardGifts != null && selectedCardGifts.length > NO_SELECTION) {
            form.setSelectCardGiftList(selectedCardGifts);
        }
        form.setOno(depositPreSaleOno);
        viewModel.loadSuitOrderConfirm(form, new DepositPasswordCallback(this));
    }

}
