/*
 * Screen at /view/coinCashAccountApply that starts from weiXinId, a coin count and a source type
 * passed as extras, and loads info for that id. reloadData binds the avatar and name views and the
 * ok and cancel buttons, obtains CoinViewModel and IncomeViewModel, and subscribes to their four
 * results. It then shows the loading indicator and calls loadData. loadData puts weiXinId into the
 * reusable request form and asks CoinViewModel for the info, with failures going to
 * CoinCashAccountFailureObserver mode 0.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinBindApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinWeiXinInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinWeiXinInfoBean;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;
import com.belnovia.belnovia.business.usercenter.income.viewmodel.IncomeViewModel;

@Route(path = "/view/coinCashAccountApply")
public class CoinCashAccountApplyActivity extends BaseListActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled by the injector from the extra of the same name; stays null when the intent lacks it.
     */
    @Autowired(name = "coin_cash_wei_xin_id")
    public String weiXinId;
    @Autowired(name = "coin_cash_coins_key")
    public long coins;
    @Autowired(name = "from_type_key")
    public int fromType;

    public CoinWeiXinInfoRequestForm weixinInfoForm = new CoinWeiXinInfoRequestForm();
    public CoinBindApplyRequestForm bindApplyForm = new CoinBindApplyRequestForm();
    public CoinCashApplyRequestForm cashApplyForm = new CoinCashApplyRequestForm();

    public CircularImageView avatarView;
    public AppCompatTextView userNameView;
    public CoinViewModel coinViewModel;
    public IncomeViewModel incomeViewModel;
    public CoinWeiXinInfoBean weiXinInfo;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_cash_account_apply;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_coin_cash_account_apply;
    }

    @Override
    public final void reloadData() {
        avatarView = findViewById(R.id.iv_user_avatar);
        userNameView = findViewById(R.id.tv_coin_cash_user_name);
        findViewById(R.id.btn_cash_apply_ok).setOnClickListener(new CoinCashAccountClickListener(this, 0));
        findViewById(R.id.tv_cash_apply_cancel).setOnClickListener(new CoinCashAccountClickListener(this, 1));

        coinViewModel = ViewModelProviders.of(this).get(CoinViewModel.class);
        incomeViewModel = ViewModelProviders.of(this).get(IncomeViewModel.class);
        // The observers are tied to this activity's lifecycle, so results arrive only while it is
        // started and stop after it is destroyed.
        coinViewModel.weiXinInfo.observe(this, new CoinCashAccountObserver(this, 0));
        coinViewModel.bindResult.observe(this, new CoinCashAccountObserver(this, 1));
        coinViewModel.coinResult.observe(this, new CoinCashAccountObserver(this, 2));
        incomeViewModel.applyCashResult.observe(this, new CoinCashAccountObserver(this, 3));

        showCommonLoading();
        // loadData uses coinViewModel, so it must run after the ViewModel lookup above.
        loadData();
    }

    @Override
    public final void loadData() {
        // The same form object is reused and only its code is overwritten on each load.
        weixinInfoForm.setCode(weiXinId);
        coinViewModel.loadWeiXinInfo(weixinInfoForm, new CoinCashAccountFailureObserver(this, 0));
    }
}
