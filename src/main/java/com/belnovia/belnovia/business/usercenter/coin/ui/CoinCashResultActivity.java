/*
 * Result page at /view/coinCashResult that shows the outcome of a withdrawal from the extras it
 * receives and loads no data of its own. reloadData binds the image, text, button and tips views,
 * subscribes ResultObserver mode 1 to CoinViewModel.coinResult, and calls showResult. On success
 * the button posts true to event_bus_my_coin_refresh, opens /view/coinProfits and finishes. On
 * failure it sends a cash application again for the same coins. The title bar hides both icons and
 * back presses are ignored, so the page has no back navigation.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;

import unnamed.CallbackDispatcher;

/**
 * 提现结果
 */
@Route(path = "/view/coinCashResult")
public class CoinCashResultActivity extends BaseListActivity {
    public static final int DEFAULT_VALUE = 0;
    @Autowired(name = "coin_cash_result_key")
    public boolean cashSuccess;

    @Autowired(name = "coin_cash_introduce_key")
    public String introduce;

    @Autowired(name = "coin_cash_coins_key")
    public long coins;

    public AppCompatImageView resultImage;
    public AppCompatTextView resultText;
    public SuperButton actionButton;
    public AppCompatTextView tipsView;
    public CoinViewModel coinViewModel;
    public CoinCashApplyRequestForm cashApplyForm = new CoinCashApplyRequestForm();

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_cash_apply_result;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        final NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(TitleBarFactory.TYPE_NORMAL);
        String pageTitle = getResources().getString(R.string.title_app_activity_cash_apply_result);
        titleBar.titleView.setText(pageTitle);
        titleBar.rightIcon.setVisibility(View.GONE);
        titleBar.hideLeftIcon();
        return titleBar.rootView;
    }

    @Override
    public final void loadData() {
    }

    /**
     * Left empty without calling super, so the back key does nothing on this page.
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_coin_cash_apply_result;
    }

    @Override
    public final void reloadData() {
        resultImage = findViewById(R.id.iv_cash_apply_result_img);
        resultText = findViewById(R.id.iv_cash_apply_result);
        actionButton = findViewById(R.id.btn_cash_apply_result);
        // The click handler reads coinViewModel only at click time, so the lookup a few lines
        // below has already set it.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cashSuccess) {
                    LiveEventBus.get("event_bus_my_coin_refresh").post(true);
                    ARouter.getInstance().build("/view/coinProfits").navigation();
                    finish();
                } else {
                    // The retry reuses cashApplyForm with the coins extra and passes
                    // CallbackDispatcher mode 23 as the callback.
                    long coinsTemp = coins;
                    showCommonLoading();
                    cashApplyForm.setCoins(coinsTemp);
                    coinViewModel.applyCoinCash(cashApplyForm, new CallbackDispatcher(CoinCashResultActivity.this, 23));
                }
            }
        });
        tipsView = findViewById(R.id.tv_cash_apply_result_tips);
        coinViewModel = ViewModelProviders.of(this).get(CoinViewModel.class);
        coinViewModel.coinResult.observe(this, new ResultObserver(this, 1));
        showResult();
    }

    public final void showResult() {
        // Success shows the introduce extra as the tips text; failure shows the error image, the
        // retry label and empty tips. showResult reads only cashSuccess, so calling it again
        // redraws the page from the current flag.
        if (cashSuccess) {
            resultImage.setImageResource(R.drawable.app_cash_result_success_icon);
            resultText.setText(getString(R.string.my_coin_cash_result_success));
            actionButton.setText(getString(R.string.my_coin_cash_result_ok_btn));
            tipsView.setText(introduce);
        } else {
            resultImage.setImageResource(R.drawable.app_cash_result_error_icon);
            resultText.setText(getString(R.string.my_coin_cash_result_fail));
            actionButton.setText(getString(R.string.my_coin_cash_result_request_again_btn));
            tipsView.setText("");
        }
    }
}
