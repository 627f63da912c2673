/*
 * Handles the bank card page's callbacks for one BankInfoActivity: OCR bank-card results, the
 * validity date picker, the address and bank pickers, and server failures. Each callback writes
 * its choice into fields on the activity and updates the bound views. The three picker callbacks
 * also call updateSubmitState, so the submit button follows the form. One class backs several
 * interfaces, and type matters only in onFailure2, where the caller's number decides how a failed
 * request ends the page.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.StringUtil;
import com.orhanobut.logger.Logger;
import com.tencent.ocr.sdk.entity.BankCardOcrResult;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;
import com.belnovia.belnovia.common.ocr.OcrManager;
import com.belnovia.belnovia.databinding.ActivityBankInfoBinding;
import app.bluetooth.receiver.TextJoiner;
import app.text.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class BankInfoCallbacks implements BaseViewModel.IServerFailureObserver, BankAddressDialogFragment.IBankAddressSelectedListener, EditTimeDialogFragment.IEditTimeConfirmListener, OcrManager.IServerResultObserver, BankSelectedDialogFragment.IBankSelectedListener {
    // Selects which failure handling onFailure2 applies.
    public final int type;
    public final BankInfoActivity activity;

    public BankInfoCallbacks(BankInfoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, BankCardOcrResult ocrResult) {
        // isAgreed is reused here as a match flag. It is cleared first and set only when a
        // supported bank matches, so a failed or unmatched scan leaves it false.
        activity.isAgreed = false;
        // A non-zero code, a null result or a blank card number all count as failure. Both inputs
        // are cleared and the user is asked to type the card in.
        if (resultCode != 0 || ocrResult == null || TextUtils.isEmpty(ocrResult.getCardNo())) {
            activity.showToast("识别失败,请手动输入");
            ((ActivityBankInfoBinding) activity.binding).bankNumberInput.setText("");
            ((ActivityBankInfoBinding) activity.binding).cardInfoInput.setText("");
            return;
        }
        ((ActivityBankInfoBinding) activity.binding).bankNumberInput.setText(StringUtil.nullToEmpty(ocrResult.getCardNo()));
        // Bank matching needs both recognized bank info and a loaded, non-empty list in
        // selectedBank. Without either, only the card number is filled in.
        if (!TextUtils.isEmpty(ocrResult.getBankInfo())) {
            BankListBean bankListBean = activity.selectedBank;
            if (bankListBean != null && bankListBean.getList() != null && activity.selectedBank.getList().size() > 0) {
                // The recognized bank info carries a code in parentheses after the bank name.
                String bankNamePrefix = ocrResult.getBankInfo().substring(0, ocrResult.getBankInfo().indexOf("("));
                // The first list entry whose name contains the prefix wins. For info "X Bank(01)"
                // the prefix is "X Bank", which matches an entry named "X Bank Ltd".
                Iterator<BankListBean.ListBean> it = activity.selectedBank.getList().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    BankListBean.ListBean bank = it.next();
                    if (bank.getBankName().contains(bankNamePrefix)) {
                        activity.bankAddress = bank.getBankName();
                        activity.selectedType = bank.getBankId();
                        activity.isAgreed = true;
                        ((ActivityBankInfoBinding) activity.binding).bankSelectText.setText(bank.getBankName());
                        ((ActivityBankInfoBinding) activity.binding).bankSelectHint.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                // No match means the scanned card's bank is not in the supported list. The card
                // number stays filled but no bank is chosen.
                if (!activity.isAgreed) {
                    activity.showToast("该银行不支持提现,请更换银行卡");
                    return;
                }
                return;
            }
            return;
        }
        return;
    }

    @Override
    public final void onTimeConfirmed(int pickerType, ArrayList<Integer> pickerDateTimeList) {
        Logger.d(pickerDateTimeList.toString());
        // The list holds year, month and day in that order, and month is 1-based, as the February
        // check shows.
        int year = pickerDateTimeList.get(0);
        boolean isLeapYear = false;
        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            isLeapYear = true;
        }
        // Clamp the day to the length of the selected month.
        if (isLeapYear) {
            if (pickerDateTimeList.get(1) == 2) {
                if (pickerDateTimeList.get(2) > 29) {
                    pickerDateTimeList.set(2, 29);
                }
            }
        } else if (pickerDateTimeList.get(1) == 2 && pickerDateTimeList.get(2) > 28) {
            pickerDateTimeList.set(2, 28);
        }
        int month = pickerDateTimeList.get(1);
        // Months other than the seven 31-day months are capped at 30, and February has already
        // been capped lower. For example month 4 with day 31 becomes 30, and a non-leap month 2
        // with day 30 becomes 28 before this check.
        if (((month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) ? 1 : 0) == 0 && pickerDateTimeList.get(2) > 30) {
            pickerDateTimeList.set(2, 30);
        }
        String yearText = String.valueOf(pickerDateTimeList.get(0));
        // Month and day are zero-padded to two digits, so 3 becomes 03. This matches the
        // yyyy年MM月dd日 pattern that BankInfoDialogClickListener parses.
        String monthText = pickerDateTimeList.get(1) >= 10 ? String.valueOf(pickerDateTimeList.get(1)) : LogUtils.newBuilderFromString("0").append(pickerDateTimeList.get(1)).toString();
        String dayText = pickerDateTimeList.get(2) >= 10 ? String.valueOf(pickerDateTimeList.get(2)) : LogUtils.newBuilderFromString("0").append(pickerDateTimeList.get(2)).toString();
        // pickerType 0 is the validity start date, stored in the activity's province field. Any
        // other type is the end date, stored in city.
        if (pickerType == 0) {
            String date = TextJoiner.joinToBuilder(yearText, "年", monthText, "月", dayText).append("日").toString();
            activity.province = date;
            ((ActivityBankInfoBinding) activity.binding).validStartText.setText(date);
            ((ActivityBankInfoBinding) activity.binding).validStartHint.setVisibility(View.INVISIBLE);
        } else {
            String date = TextJoiner.joinToBuilder(yearText, "年", monthText, "月", dayText).append("日").toString();
            activity.city = date;
            ((ActivityBankInfoBinding) activity.binding).validEndText.setText(date);
            ((ActivityBankInfoBinding) activity.binding).validEndHint.setVisibility(View.INVISIBLE);
        }
        activity.updateSubmitState();
    }

    @Override
    public final void onAddressSelected(String province, String city) {
        // The picker's province and city land in bankName and branchName, and the address line
        // shows them joined with no separator.
        activity.bankName = province;
        activity.branchName = city;
        ((ActivityBankInfoBinding) activity.binding).bankAddressText.setText(activity.bankName + activity.branchName);
        ((ActivityBankInfoBinding) activity.binding).bankAddressHint.setVisibility(View.INVISIBLE);
        activity.updateSubmitState();
    }

    @Override
    public final void onBankSelected(ArrayList<String> bankList, int index) {
        // A null or empty list is ignored and the form is left unchanged. Otherwise the first name
        // in the list is shown and stored, index becomes selectedType, and isAgreed is set.
        if (bankList != null && bankList.size() > 0) {
            String firstBankName = bankList.get(0);
            activity.bankAddress = firstBankName;
            activity.selectedType = index;
            ((ActivityBankInfoBinding) activity.binding).bankSelectText.setText(firstBankName);
            ((ActivityBankInfoBinding) activity.binding).bankSelectHint.setVisibility(View.INVISIBLE);
            activity.isAgreed = true;
            activity.updateSubmitState();
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        // In the shown callers, 4 comes from the city load and 6 from the bank list load, which
        // falls to default. Both finish the page; type 5 keeps it open with a fixed retry message.
        switch (this.type) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                activity.finish();
                return;
            // Unlike type 0, this does not hide the loading view before finishing.
            case 4:
                activity.showToast(msg);
                activity.finish();
                return;
            case 5:
                activity.hideCommonLoading();
                activity.showToast("提现失败,请稍后再试");
                return;
            default:
                activity.showToast(msg);
                activity.finish();
                return;
        }
    }
}
