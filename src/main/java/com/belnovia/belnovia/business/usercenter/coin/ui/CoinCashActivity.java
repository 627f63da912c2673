/*
 * Withdrawal screen at /view/coinCash where the user enters a coin amount up to usableCoin, which
 * is passed in as an extra. reloadData wires the views. An all-coins shortcut fills the input, a
 * text watcher mirrors the amount and toggles the cash button's selected state, and the cash
 * button checks the amount against usableCoin before asking CoinViewModel for a pre-launch. It
 * then shows the starting totals, subscribes to three CoinViewModel results and a LiveEventBus
 * event, and calls loadData, which calls loadWeiXinBind.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.StringUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.ReqPreLaunchBeanForm;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;

@Route(path = "/view/coinCash")
public class CoinCashActivity extends BaseListActivity {
    public static final int DEFAULT_VALUE = 0;
    @Autowired(name = "coin_cash_usable_coin_key")
    public long usableCoin;

    public AppCompatTextView coinCountView;
    public AppCompatTextView allAmountView;
    public AppCompatTextView currentAmountView;

    public AppCompatEditText amountInput;
    public AppCompatTextView cashButton;
    public boolean cashable = false;

    public AppCompatTextView leastTipsView;

    public CoinViewModel coinViewModel;
    public CoinCashApplyRequestForm cashApplyForm = new CoinCashApplyRequestForm();
    public IWXAPI wxApi;
    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_coin_cash;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_coin_cash;
    }

    @Override
    public final void reloadData() {
        coinCountView = findViewById(R.id.tv_all_cash_coin);

        allAmountView = findViewById(R.id.tv_all_cash_amount);
        currentAmountView = findViewById(R.id.tv_current_cash_amount);
        leastTipsView = findViewById(R.id.tv_coin_least_tips);

        AppCompatTextView allCashButton = findViewById(R.id.tv_all_coin_cash);
        // The listener reads amountInput only when clicked, so it works even though the field is
        // assigned a few lines below.
        allCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text also fires the watcher below, so the shown amount and the
                // button state follow; the cursor is then moved to the end.
                amountInput.setText(String.valueOf(usableCoin));
                amountInput.setSelection(String.valueOf(usableCoin).length());
            }
        });

        amountInput = findViewById(R.id.et_coin_cash_amount);
        // The watcher uses cashButton, which is assigned only further down, so amountInput must
        // not receive text before that assignment.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing 150 reads as the long 150, shows it through centsToYuanSimple in
                // the my_coin_usable_amount format and selects the button; clearing the field
                // shows 0.00 and deselects it. Both branches set the tips text to color_666666.
                if (s.length() > 0) {
                    currentAmountView.setText(getString(R.string.my_coin_usable_amount, StringUtil.centsToYuanSimple(Long.valueOf(s.toString()))));
                    cashButton.setSelected(true);
                    leastTipsView.setTextColor(ContextCompat.getColor(CoinCashActivity.this, R.color.color_666666));
                } else {
                    currentAmountView.setText(getString(R.string.my_coin_usable_amount, "0.00"));
                    cashButton.setSelected(false);
                    leastTipsView.setTextColor(ContextCompat.getColor(CoinCashActivity.this, R.color.color_666666));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cashButton = findViewById(R.id.tv_cash_btn);
        cashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is the gate, and the watcher sets it only while the input is
                // non-empty, so an empty field does not reach the parse below.
                if (cashButton.isSelected()) {
                    long userInputCoin = Long.valueOf(amountInput.getText().toString());
                    // Example: with usableCoin 500 and 800 typed, the input is reset to 500, the
                    // limit toast appears and no request is sent; 500 or less goes on to the
                    // pre-launch request.
                    if (userInputCoin > usableCoin) {
                        amountInput.setText(String.valueOf(usableCoin));
                        amountInput.setSelection(String.valueOf(usableCoin).length());
                        showToast(getString(R.string.my_coin_cash_coin_num_limit_tips));
                    } else {
                        showCommonLoading();
                        // A new form is built on each click and carries the entered coin count.
                        ReqPreLaunchBeanForm form = new ReqPreLaunchBeanForm();
                        form.setCoins(Long.valueOf(amountInput.getText().toString()));
                        coinViewModel.loadPreLaunch(form, new CoinCashActivityCallback(CoinCashActivity.this, 0));
                    }
                }
            }
        });

        // IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

        // The initial display shows the raw coin count, the full amount through centsToYuanSimple,
        // and 0.00 for the amount being entered.
        coinCountView.setText(String.valueOf(usableCoin));
        allAmountView.setText(getString(R.string.my_coin_usable_amount, StringUtil.centsToYuanSimple(usableCoin)));
        currentAmountView.setText(getString(R.string.my_coin_usable_amount, "0.00"));
        coinViewModel = ViewModelProviders.of(this).get(CoinViewModel.class);
        coinViewModel.weiXinBind.observe(this, new CoinCashActivityObserver(this, 1));
        coinViewModel.coinResult.observe(this, new CoinCashActivityObserver(this, 2));
        coinViewModel.preLaunch.observe(this, new CoinCashActivityObserver(this, 3));

        // Events posted under this key reach observer mode DEFAULT_VALUE (0) while the activity is
        // active.
        LiveEventBus.get("event_bus_weinxin_authorization", String.class).observe(this, new CoinCashActivityObserver(this, DEFAULT_VALUE));
        showCommonLoading();
        loadData();
    }

    @Override
    public final void loadData() {
        coinViewModel.loadWeiXinBind(new CoinCashActivityCallback(this, 1));
    }
}
