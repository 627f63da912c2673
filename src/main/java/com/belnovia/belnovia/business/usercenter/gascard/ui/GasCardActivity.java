/*
 * Shows the card account screen, reached through the /view/gasCard route, with its title and
 * layout taken from resource ids. reloadData binds three text views, gets GasCardViewModel,
 * subscribes a ResultObserver to cardList, shows the common loading indicator and then starts the
 * request. Request failures are passed to a CallbackDispatcher.
 */
package com.belnovia.belnovia.business.usercenter.gascard.ui;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.gascard.viewmodel.GasCardViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import unnamed.CallbackDispatcher;

@Route(path = "/view/gasCard")
public class GasCardActivity extends AppBaseActivity {

    public GasCardViewModel viewModel;
    public TextView accountText;
    public TextView bottomAccountText;
    public TextView bottomAccountValueText;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_gas_card;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_gas_card;
    }

    @Override
    public final void reloadData() {
        accountText = (TextView) findViewById(R.id.tv_app_gas_card_account);
        bottomAccountText = (TextView) findViewById(R.id.tv_app_bottom_gas_card_account);
        bottomAccountValueText = (TextView) findViewById(R.id.tv_app_bottom_gas_card_account_value);

        // ViewModelProvider scoped to this activity returns the same instance on later calls, so
        // an earlier cardList value is kept.
        viewModel = new ViewModelProvider(this).get(GasCardViewModel.class);

        // The observer is registered before the request starts so that the value set on success is
        // delivered; observe ties delivery to this activity's lifecycle.
        viewModel.cardList.observe(this, new ResultObserver(this, 3));

        // The indicator is shown before loadCardList so it is visible while the request is in
        // flight.
        showCommonLoading();

        viewModel.loadCardList(new CallbackDispatcher(this, 29));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
