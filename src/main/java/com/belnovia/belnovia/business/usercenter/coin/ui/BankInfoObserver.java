package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.TextUtils;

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

/**
 * Drives the bank-card page from LiveData results; the type chooses the handler and the cast type
 * of each value, so a mismatched type fails the cast.
 */
public final class BankInfoObserver implements Observer {
    // Selects which of the activity's observers this instance acts as.
    public final int type;
    public final BankInfoActivity activity;

    public BankInfoObserver(BankInfoActivity bankInfoActivity, int i) {
        this.type = i;
        this.activity = bankInfoActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BankInfoActivity bankInfoActivity = this.activity;
                CoinBankInfoBean coinBankInfoBean = (CoinBankInfoBean) obj;
                int i = BankInfoActivity.DEFAULT_TYPE;
                ((ActivityBankInfoBinding) bankInfoActivity.binding).contentLayout.setVisibility(0);
                // With no bank number the user must add a card. Loading stays shown here and is
                // hidden only when the cities arrive in type 2.
                if (TextUtils.isEmpty(coinBankInfoBean.getBankNumber())) {
                    bankInfoActivity.isOcrEnabled = true;
                    ((ActivityBankInfoBinding) bankInfoActivity.binding).bankCardLayout.setVisibility(8);
                    ((ActivityBankInfoBinding) bankInfoActivity.binding).addBankCardLayout.setVisibility(0);
                    // A failure in this request goes to BankInfoCallbacks type 6, which falls to
                    // its default branch: toast and finish.
                    bankInfoActivity.coinViewModel.loadBankList(new BankInfoCallbacks(bankInfoActivity, 6));
                    return;
                }
                // A card is already bound, so the page shows it read-only and OCR is turned off.
                bankInfoActivity.hideCommonLoading();
                bankInfoActivity.isOcrEnabled = false;
                ((ActivityBankInfoBinding) bankInfoActivity.binding).bankCardLayout.setVisibility(0);
                ((ActivityBankInfoBinding) bankInfoActivity.binding).addBankCardLayout.setVisibility(8);
                ((ActivityBankInfoBinding) bankInfoActivity.binding).cardHolderText.setText(LogUtils.newBuilderFromString("持卡人: ").append(coinBankInfoBean.getCnname()).toString());
                ((ActivityBankInfoBinding) bankInfoActivity.binding).bankNameText.setText(StringUtil.nullToEmpty(coinBankInfoBean.getBankName()));
                ((ActivityBankInfoBinding) bankInfoActivity.binding).bankNumberText.setText(coinBankInfoBean.getBankNumber());
                // The icon loads only when a URL is present; otherwise the image view keeps
                // whatever it already shows.
                if (!TextUtils.isEmpty(coinBankInfoBean.getIcon())) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.url = coinBankInfoBean.getIcon();
                    builder.targetView = ((ActivityBankInfoBinding) bankInfoActivity.binding).bankIconImage;
                    com.tencent.liteav.beauty.g_2.g(builder);
                }
                ((ActivityBankInfoBinding) bankInfoActivity.binding).submitButton.setSelected(true);
                ((ActivityBankInfoBinding) bankInfoActivity.binding).submitButton.setEnabled(true);
                return;
            // The bank list is kept for matching OCR results in BankInfoCallbacks.onResult. A
            // cities failure goes to callbacks type 4, which toasts and finishes.
            case 1:
                BankInfoActivity bankInfoActivity2 = this.activity;
                bankInfoActivity2.selectedBank = (BankListBean) obj;
                bankInfoActivity2.coinViewModel.loadBankCities(new BankInfoCallbacks(bankInfoActivity2, 4));
                return;
            case 2:
                BankInfoActivity bankInfoActivity3 = this.activity;
                bankInfoActivity3.selectedCities = (BankCitiesBean) obj;
                bankInfoActivity3.hideCommonLoading();
                return;
            // A code of 0 means success; any other code keeps the user on the page with the server
            // message.
            case 3:
                BankInfoActivity bankInfoActivity4 = this.activity;
                CoinResultBean coinResultBean = (CoinResultBean) obj;
                int i2 = BankInfoActivity.DEFAULT_TYPE;
                bankInfoActivity4.hideCommonLoading();
                if (coinResultBean.getCode().intValue() != 0) {
                    bankInfoActivity4.showToast(coinResultBean.getMsg());
                    return;
                } else {
                    ARouter.getInstance().build("/view/coinCashResult").withBoolean("coin_cash_result_key", true).withString("coin_cash_introduce_key", coinResultBean.getArriveDesc()).navigation();
                    return;
                }
            // Carries the OCR token for every type other than 0 to 3. Without credentials no
            // recognition starts and nothing is shown.
            default:
                BankInfoActivity bankInfoActivity5 = this.activity;
                OcrTokenBean ocrTokenBean = (OcrTokenBean) obj;
                int i3 = BankInfoActivity.DEFAULT_TYPE;
                OcrTokenBean.CredentialsBean credentials = ocrTokenBean.getCredentials();
                if (credentials != null) {
                    String tmpSecretId = credentials.getTmpSecretId();
                    String tmpSecretKey = credentials.getTmpSecretKey();
                    String token = credentials.getToken();
                    // The SDK token must be updated before recognition starts, or the scan would
                    // run without these temporary credentials.
                    OcrSDKKit.getInstance().updateFederationToken(tmpSecretId, tmpSecretKey, token);
                    OcrManager.recognizeBankCard(bankInfoActivity5, new BankInfoCallbacks(bankInfoActivity5, 3));
                    return;
                }
                return;
        }
    }
}
