/*
 * Shows a card's payment code screen, opened at route /view/giftCardPaymentCode with the card
 * number passed as gift_card_no_key. reloadData binds the views and shows the card number. It
 * observes the view model's cardList and countDown through PaymentCodeCountDownObserver codes 0
 * and 1, then shows loading and requests the list with a CallbackDispatcher.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel.CashGiftCardViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import unnamed.CallbackDispatcher;

/**
 * @describe 记次卡支付码界面
 */
@Route(path = "/view/giftCardPaymentCode")
public class CashGiftCardPaymentCodeActivity extends AppBaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled from the intent extra by the ISyringe class above. It must be set before reloadData
     * runs, because reloadData copies it into cardNoText only once.
     */
    @Autowired(name = "gift_card_no_key")
    public String giftCardNo;
    public TextView cardNoText;
    public TextView countDownText;
    public CashGiftCardViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_cash_gift_card_payment_code;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_gift_card_payment_code;
    }

    @Override
    public void reloadData() {
        viewModel = new ViewModelProvider(this).get(CashGiftCardViewModel.class);
        //剩余可用
        TextView remainderPriceText = findViewById(R.id.tv_remainder_price);

        cardNoText = findViewById(R.id.tv_card_no);
        countDownText = findViewById(R.id.tv_refresh_count_down);
        //二维码
        ImageView paymentCodeImage = findViewById(R.id.iv_payment_code);

        cardNoText.setText(giftCardNo);

        // Both LiveData feeds go to the same observer class, told apart by code 0 for the card
        // list and code 1 for the countdown.
        viewModel.cardList.observe(this, new PaymentCodeCountDownObserver(this, 0));
        viewModel.countDown.observe(this, new PaymentCodeCountDownObserver(this, 1));
        showCommonLoading();
        viewModel.loadList(new CallbackDispatcher(this, 19));
    }
}
