/*
 * Bank card form for the coin cash-out flow, registered at the route /view/bankInfo. reloadData
 * gets the view models, registers all observers, shows the loading indicator and requests the bank
 * info, then attaches field listeners and starts the bank card OCR SDK, which onDestroy releases.
 * Text watchers store trimmed input and call updateSubmitState, which enables submit only when
 * every required field is filled and isAgreed is true. Picker rows and the submit and scan buttons
 * share BankInfoClickListener, told apart by integer tags. editTimeDialog is created once and then
 * reused.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.model.BankCitiesBean;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.ocr.OcrViewModel;
import com.belnovia.belnovia.databinding.ActivityBankInfoBinding;

@Route(path = "/view/bankInfo")
public class BankInfoActivity extends AppBaseActivity {

    public static final int DEFAULT_TYPE = 0;

    public OcrViewModel ocrViewModel;
    public EditTimeDialogFragment editTimeDialog;
    public BankSelectedDialogFragment bankSelectedDialog;
    public BankAddressDialogFragment bankAddressDialog;

    public String userName; // 银行卡用户名
    public String idCard;  // 身份证号
    /**
     * No watcher in this class writes bankAddress, province, city or branchName, yet
     * updateSubmitState requires all four to be non-empty.
     */
    public String bankAddress;
    public String province;
    public String city;
    public String phoneNo; // 银行预留手机号
    public String bankNo;  // 银行卡号
    public String bankName;
    public String branchName;
    public int selectedType;
    public BankListBean selectedBank;
    public BankCitiesBean selectedCities;

    /**
     * Set by the generated ARouter injector when injection runs. If the intent lacks the extra, it
     * keeps its initial value of 0.
     */
    @Autowired(name = "coin_cash_usable_coin_key")
    public long usableCoin;

    public CoinViewModel coinViewModel;

    public boolean isOcrEnabled = true;

    /**
     * Starts false, so the submit button stays disabled until this flag is set, even when every
     * field is filled.
     */
    public boolean isAgreed = false;

    public boolean isFormEditable = true;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_coin_cash;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void reloadData() {

        // Scoped to this activity, so the same instance survives configuration changes.
        // BankInfoDialogFragment gets a separate CoinViewModel of its own.
        coinViewModel = new ViewModelProvider(this).get(CoinViewModel.class);
        ocrViewModel = new ViewModelProvider(this).get(OcrViewModel.class);
        // 设置观察者
        setObserver();

        // The indicator goes up before the request is made, so it covers the whole time the bank
        // info load is in flight.
        showCommonLoading();
        coinViewModel.loadBankInfo(new BankInfoCallbacks(this, 0));

        initListener();
        initOcrSdk();
    }

    private void initListener() {
        ((ActivityBankInfoBinding) binding).etUserName.addTextChangedListener(new TextWatcherMini() {
            @Override
            public void afterTextChanged(Editable editable) {
                userName = editable.toString().trim();
                updateSubmitState();
            }
        });
        ((ActivityBankInfoBinding) binding).etIdCard.addTextChangedListener(new TextWatcherMini() {
            @Override
            public void afterTextChanged(Editable editable) {
                idCard = editable.toString().trim();
                updateSubmitState();
            }
        });
        ((ActivityBankInfoBinding) binding).etPhoneNo.addTextChangedListener(new TextWatcherMini() {
            @Override
            public void afterTextChanged(Editable editable) {
                phoneNo = editable.toString().trim();
                updateSubmitState();
            }
        });
        ((ActivityBankInfoBinding) binding).etBankNo.addTextChangedListener(new TextWatcherMini() {
            @Override
            public void afterTextChanged(Editable editable) {
                bankNo = editable.toString().trim();
                updateSubmitState();
            }
        });
        ((ActivityBankInfoBinding) binding).startTimeArrContainer.setOnClickListener(new BankInfoClickListener(this, 0));
        ((ActivityBankInfoBinding) binding).endTimeArrContainer.setOnClickListener(new BankInfoClickListener(this, 1));
        ((ActivityBankInfoBinding) binding).bankNameArrContainer.setOnClickListener(new BankInfoClickListener(this, 2));
        ((ActivityBankInfoBinding) binding).bankAddressArrContainer.setOnClickListener(new BankInfoClickListener(this, 3));
        ((ActivityBankInfoBinding) binding).tvCashBtn.setOnClickListener(new BankInfoClickListener(this, 4));
        ((ActivityBankInfoBinding) binding).bankScan.setOnClickListener(new BankInfoClickListener(this, 5));
    }

    private void initOcrSdk(){
        // 初始化OCR SDK
        OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.BankCardOCR;
        OcrSDKConfig config = OcrSDKConfig.newBuilder("", "", null)
                .ocrType(ocrType)
                .setModeType(modeType)
                .build();
        // Uses the application context, so the SDK holds no reference to this activity. The
        // matching release is in onDestroy.
        OcrSDKKit.getInstance().initWithConfig(this.getApplicationContext(), config);
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityBankInfoBinding.inflate(LayoutInflater.from(this));
    }

    private void setObserver() {

        // 银行卡列表观察者
        coinViewModel.bankList.observe(this, new BankInfoObserver(this, 1));

        // 省份列表观察者
        coinViewModel.bankCities.observe(this, new BankInfoObserver(this, 2));

        coinViewModel.bankInfo.observe(this, new BankInfoObserver(this, 0));

        coinViewModel.coinResult.observe(this, new BankInfoObserver(this, 3));

        // The OCR token observer uses tag 4 of the same observer class as the four CoinViewModel
        // observers above.
        ocrViewModel.tokenLiveData.observe(this, new BankInfoObserver(this, 4));
    }

    public final void showEditTimeDialog(int pickerType) {
        // Created on the first call only, so the confirm callback is attached a single time. Later
        // calls just overwrite pickerType, for example when switching between the start and end
        // time rows, before showing the dialog again.
        if (editTimeDialog == null) {
            editTimeDialog = new EditTimeDialogFragment();
            editTimeDialog.confirmListener = new BankInfoCallbacks(this, 2);
        }
        editTimeDialog.pickerType = pickerType;
        editTimeDialog.show(getSupportFragmentManager(), "--");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放OCR SDK资源
        OcrSDKKit.getInstance().release();
    }

    public final void updateSubmitState() {
        // Checks eight strings plus isAgreed. For example, with everything filled but branchName
        // null, the button ends up both unselected and disabled. selectedType, selectedBank,
        // selectedCities and the time range are not checked.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
        && !TextUtils.isEmpty(phoneNo) && !TextUtils.isEmpty(bankNo) && !TextUtils.isEmpty(bankAddress)
        && !TextUtils.isEmpty(branchName) && isAgreed) {
            ((ActivityBankInfoBinding) binding).tvCashBtn.setSelected(true);
            ((ActivityBankInfoBinding) binding).tvCashBtn.setEnabled(true);
        } else {
            ((ActivityBankInfoBinding) binding).tvCashBtn.setSelected(false);
            ((ActivityBankInfoBinding) binding).tvCashBtn.setEnabled(false);
        }
    }
}
