/*
 * Drives the bank card page from its LiveData results, with one instance per source chosen by
 * type. Bank info decides between showing the saved card and showing the add-card form. In the
 * add-card path the bank list loads next, then the cities, and loading is hidden only when the
 * cities arrive. An OCR token sets the SDK's temporary credentials and starts bank-card
 * recognition, whose result goes to BankInfoCallbacks.onResult.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.belnovia.belnovia.business.usercenter.coin.model.BankCitiesBean;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinBankInfoBean;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinResultBean;
import com.belnovia.belnovia.common.ocr.OcrManager;
import com.belnovia.belnovia.common.ocr.OcrTokenBean;
import com.belnovia.belnovia.databinding.ActivityBankInfoBinding;
import app.text.LogUtils;

public final class BankInfoObserver implements Observer {
    // Selects which of the activity's observers this instance acts as.
    public final int type;
    public final BankInfoActivity activity;

    public BankInfoObserver(BankInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                CoinBankInfoBean coinBankInfoBean = (CoinBankInfoBean) value;
                ((ActivityBankInfoBinding) activity.binding).contentLayout.setVisibility(View.VISIBLE);
                // A blank bank number means no card is bound. OCR is enabled and the bank list
                // load starts; if that load fails, BankInfoCallbacks type 6 finishes the page.
                if (TextUtils.isEmpty(coinBankInfoBean.getBankNumber())) {
                    activity.isOcrEnabled = true;
                    ((ActivityBankInfoBinding) activity.binding).bankCardLayout.setVisibility(View.GONE);
                    ((ActivityBankInfoBinding) activity.binding).addBankCardLayout.setVisibility(View.VISIBLE);
                    activity.coinViewModel.loadBankList(new BankInfoCallbacks(activity, 6));
                    return;
                }
                // With a saved card nothing more loads, so loading is hidden here and submit is
                // enabled straight away.
                activity.hideCommonLoading();
                activity.isOcrEnabled = false;
                ((ActivityBankInfoBinding) activity.binding).bankCardLayout.setVisibility(View.VISIBLE);
                ((ActivityBankInfoBinding) activity.binding).addBankCardLayout.setVisibility(View.GONE);
                ((ActivityBankInfoBinding) activity.binding).cardHolderText.setText(LogUtils.newBuilderFromString("持卡人: ").append(coinBankInfoBean.getCnname()).toString());
                ((ActivityBankInfoBinding) activity.binding).bankNameText.setText(StringUtil.nullToEmpty(coinBankInfoBean.getBankName()));
                ((ActivityBankInfoBinding) activity.binding).bankNumberText.setText(coinBankInfoBean.getBankNumber());
                if (!TextUtils.isEmpty(coinBankInfoBean.getIcon())) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.url = coinBankInfoBean.getIcon();
                    builder.targetView = ((ActivityBankInfoBinding) activity.binding).bankIconImage;
                    com.tencent.liteav.beauty.g_2.g(builder);
                }
                ((ActivityBankInfoBinding) activity.binding).submitButton.setSelected(true);
                ((ActivityBankInfoBinding) activity.binding).submitButton.setEnabled(true);
                return;
            case 1:
                // The list is kept for bank matching in BankInfoCallbacks.onResult, then the city
                // load starts. A failed city load ends the page via type 4.
                activity.selectedBank = (BankListBean) value;
                activity.coinViewModel.loadBankCities(new BankInfoCallbacks(activity, 4));
                return;
            case 2:
                activity.selectedCities = (BankCitiesBean) value;
                // This is the last step of the add-card loading chain, so the loading view is
                // hidden only here.
                activity.hideCommonLoading();
                return;
            case 3:
                CoinResultBean coinResultBean = (CoinResultBean) value;
                activity.hideCommonLoading();
                // A non-zero code is a refusal: its message is shown and the page stays open.
                if (coinResultBean.getCode() != 0) {
                    activity.showToast(coinResultBean.getMsg());
                    return;
                } else {
                    ARouter.getInstance().build("/view/coinCashResult").withBoolean("coin_cash_result_key", true).withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                    return;
                }
            default:
                OcrTokenBean ocrTokenBean = (OcrTokenBean) value;
                OcrTokenBean.CredentialsBean credentials = ocrTokenBean.getCredentials();
                // Without credentials no recognition starts and nothing is shown.
                if (credentials != null) {
                    String tmpSecretId = credentials.getTmpSecretId();
                    String tmpSecretKey = credentials.getTmpSecretKey();
                    String token = credentials.getToken();
                    // The credentials are set on the SDK before recognition is started.
                    OcrSDKKit.getInstance().updateFederationToken(tmpSecretId, tmpSecretKey, token);
                    OcrManager.recognizeBankCard(activity, new BankInfoCallbacks(activity, 3));
                    return;
                }
                return;
        }
    }
}
