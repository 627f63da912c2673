/*
 * Serves several controls of BankInfoActivity with one listener class, choosing behaviour by
 * action code. Codes 0 and 1 open the activity's date edit dialog. Codes 2 and 3 build the bank
 * and province/city pickers from the activity's loaded data and show them. Code 4 submits: it
 * opens a confirmation dialog filled from the activity's fields when OCR is on, and otherwise
 * applies for cash directly. Any other code starts an OCR token load. Both pickers are stored on
 * activity fields, so they are filled only once and are then reused.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.usercenter.coin.api.CoinCashApplyRequestForm;
import com.belnovia.belnovia.business.usercenter.coin.model.BankCitiesBean;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;

import java.util.ArrayList;

/**
 * 银行卡信息弹窗点击事件
 *
 */
public final class BankInfoClickListener implements View.OnClickListener {
    public final BankInfoActivity activity;

    public final int action;

    public BankInfoClickListener(BankInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.showEditTimeDialog(0);
                break;
            case 1:
                activity.showEditTimeDialog(1);
                break;
            case 2:
                // The bank dialog is created and filled only on the first click. If selectedBank
                // was still null or empty then, the cached dialog stays empty on later clicks.
                if (activity.bankSelectedDialog == null) {
                    BankSelectedDialogFragment fragment = new BankSelectedDialogFragment();
                    activity.bankSelectedDialog = fragment;
                    BankListBean bankListBean = activity.selectedBank;
                    if (bankListBean != null && bankListBean.getList() != null && bankListBean.getList().size() > 0) {
                        // Clearing before addAll means selectedItems holds exactly the banks from
                        // selectedBank, with no leftover or duplicate entries.
                        if (fragment.selectedItems.size() > 0) {
                            fragment.selectedItems.clear();
                        }
                        fragment.selectedItems.addAll(bankListBean.getList());
                        if (fragment.selectedItems.size() > 0) {
                            for (int i = 0; i < fragment.selectedItems.size(); i++) {
                                // Each wheel entry's id is its index in selectedItems, so a picked
                                // entry maps back to the bank at the same position; for example,
                                // the third bank gets id 2.
                                fragment.linkageItems.add(new LinkageDataBean(i,
                                        ((BankListBean.ListBean) fragment.selectedItems.get(i)).getBankName()));
                            }
                        }
                    }
                    // Code 7 tells the shared BankInfoCallbacks that this is the bank selection
                    // result.
                    activity.bankSelectedDialog.listener = new BankInfoCallbacks(activity, 7);
                }
                activity.bankSelectedDialog.show(activity.getSupportFragmentManager(), "----");
                break;
            case 3:
                // The address dialog is cached the same way, so its province/city data comes from
                // selectedCities as it stood on the first click.
                if (activity.bankAddressDialog == null) {
                    activity.bankAddressDialog = new BankAddressDialogFragment();
                    BankCitiesBean bankCities = activity.selectedCities;
                    if (bankCities != null && bankCities.getProvinces() != null && bankCities.getProvinces().size() > 0) {
                        ArrayList<BankCitiesBean.ProvincesBean> provincesBeans = bankCities.getProvinces();
                        for (int i = 0; i < provincesBeans.size(); i++) {
                            LinkageDataBean dataBean = new LinkageDataBean();
                            ArrayList<LinkageDataBean> items = new ArrayList<>();
                            BankCitiesBean.ProvincesBean provincesBean = provincesBeans.get(i);
                            dataBean.setName(provincesBean.getName());
                            ArrayList<BankCitiesBean.CitiesBean> citiesBeans = provincesBean.getAreas();
                            // Each province becomes one first-wheel entry, and its areas become
                            // second-wheel children; a province with three areas yields one bean
                            // with three children. Unlike the bank entries, these beans get names
                            // but no ids.
                            for (int j = 0; j < citiesBeans.size(); j++) {
                                LinkageDataBean item = new LinkageDataBean();
                                item.setName(citiesBeans.get(j).getName());
                                items.add(item);
                            }
                            dataBean.setLinkageDataBeans(items);
                            activity.bankAddressDialog.linkageDataList.add(dataBean);
                        }
                        Logger.d(activity.bankAddressDialog.linkageDataList.toArray());
                    }
                    // Code 1 routes the chosen province and city back through BankInfoCallbacks.
                    activity.bankAddressDialog.selectedListener = new BankInfoCallbacks(activity, 1);
                }
                activity.bankAddressDialog.show(activity.getSupportFragmentManager(), "-----");
                break;
            case 4:
                // With OCR on, a new dialog is built on every click, copying the activity's
                // current values, so it always shows the latest input.
                if (activity.isOcrEnabled) {
                    BankInfoDialogFragment dialogFragment = new BankInfoDialogFragment();
                    dialogFragment.usableCoin = activity.usableCoin;
                    dialogFragment.userName = activity.userName;
                    dialogFragment.idCard = activity.idCard;
                    // The screen keeps the validity dates in province/city, the bank in
                    // bankAddress/selectedType and the bank's region in bankName/branchName.
                    dialogFragment.startTime = activity.province;
                    dialogFragment.endTime = activity.city;
                    dialogFragment.phoneNo = activity.phoneNo;
                    dialogFragment.bankName = activity.bankAddress;
                    dialogFragment.bankNo = activity.bankNo;
                    dialogFragment.province = activity.bankName;
                    dialogFragment.city = activity.branchName;
                    dialogFragment.bankType = activity.selectedType;
                    dialogFragment.show(activity.getSupportFragmentManager(), "------");
                } else {
                    // The loading indicator is shown before the request, and BankInfoCallbacks
                    // code 5 handles the apply result. Only the usable coin amount is sent.
                    activity.showCommonLoading();
                    CoinCashApplyRequestForm form = new CoinCashApplyRequestForm();
                    form.setCoins(activity.usableCoin);
                    activity.coinViewModel.applyCoinCash(form, new BankInfoCallbacks(activity, 5));
                }
                break;
            default:
                // This branch covers any action outside 0 to 4, and it loads the OCR token only
                // while the form is editable.
                if (activity.isFormEditable) {
                    activity.ocrViewModel.loadOcrToken();
                }
                break;
        }
    }
}
