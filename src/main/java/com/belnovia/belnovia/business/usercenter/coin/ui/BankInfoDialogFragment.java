/*
 * Centered dialog, 310 dp wide, that shows bank account details the caller sets on its public
 * fields before showing it. onContentViewCreated first registers observers, then looks up each
 * TextView and writes the matching field into it. Cancel and confirm get
 * BankInfoDialogClickListener tags 0 and 1. addBankResult and coinResult are observed through
 * BankInfoCoinCashObserver tags 0 and 1.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;

/**
 * 银行账户信息弹窗
 */

public class BankInfoDialogFragment extends BaseDialogFragment {

    public CoinViewModel coinViewModel;
    public String userName;
    public String idCard;
    public String startTime;
    public String endTime;
    public String phoneNo;
    public String bankName;
    public String bankNo;
    public String province;
    public String city;
    public Integer bankType;

    public TextView userNameView;
    public TextView idCardView;
    public TextView timeView;
    public TextView phoneNoView;
    public TextView bankNameView;
    public TextView bankNoView;
    public TextView addressView;

    public long usableCoin;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_cash_bank_info_list;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getDialogWidth() {
        // Converts 310 dp to pixels using the hosting activity's screen density.
        return UiUtil.dp2px(getActivity(), 310f);
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        setObserver();

        userNameView = (TextView) contentView.findViewById(R.id.user_name);
        idCardView = (TextView) contentView.findViewById(R.id.id_card);
        timeView = (TextView) contentView.findViewById(R.id.time);
        phoneNoView = (TextView) contentView.findViewById(R.id.phone_no);
        bankNameView = (TextView) contentView.findViewById(R.id.bank_name);
        bankNoView = (TextView) contentView.findViewById(R.id.bank_no);
        addressView = (TextView) contentView.findViewById(R.id.bank_address);

        userNameView.setText(userName);
        idCardView.setText(idCard);
        // Start and end time are split across two lines. Because this is string concatenation, a
        // null endTime appears as the text "null" on the second line.
        timeView.setText(startTime + "- \n" + endTime);
        phoneNoView.setText(phoneNo);
        bankNameView.setText(bankName);
        bankNoView.setText(bankNo);
        // Province and city are joined with no separator, and a null value prints as "null".
        addressView.setText(province + city);

        contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new BankInfoDialogClickListener(this, 0));
        contentView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new BankInfoDialogClickListener(this, 1));
    }

    private void setObserver() {
        // The ViewModelProvider is scoped to this dialog fragment, not to the activity. This
        // CoinViewModel is therefore a separate instance from BankInfoActivity's and only carries
        // results of requests made through it.
        coinViewModel = new ViewModelProvider(this).get(CoinViewModel.class);
        coinViewModel.addBankResult.observe(this, new BankInfoCoinCashObserver(this, 0));
        coinViewModel.coinResult.observe(this, new BankInfoCoinCashObserver(this, 1));
    }
}
