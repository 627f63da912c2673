/*
 * Receives income data for MyIncomeActivity. Type 0 expects a CashInfo and fills the balance
 * views; any other type expects a ProfitListBean page and updates the paging state and the income
 * list.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.income.model.CashInfo;
import com.belnovia.belnovia.business.usercenter.income.model.ProfitListBean;
import com.belnovia.belnovia.databinding.ActivityMyIncomeBinding;

public final class MyIncomeObserver implements Observer {

    public final int type;
    public final MyIncomeActivity activity;

    public MyIncomeObserver(MyIncomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (type){
            case 0: {
                CashInfo cashInfo = (CashInfo) o;
                // The usable amount is also stored as the activity's totalIncome; both amounts are
                // formatted by StringUtil.centsToYuan, and the frozen one goes through the
                // order_detail_product_price string.
                long usableCash = activity.totalIncome = cashInfo.getUsableCash();
                ((ActivityMyIncomeBinding) activity.binding).tvUsableCash.setText(StringUtil.centsToYuan(usableCash));
                ((ActivityMyIncomeBinding) activity.binding).tvFreezeCash.setText(activity.getString(R.string.order_detail_product_price,
                        StringUtil.centsToYuan(cashInfo.getFreezeCash())));
                break;
            }
            default: {
                ProfitListBean bean = (ProfitListBean) o;
                activity.hideCommonLoading();
                // The next page to request is one past the returned page, so a response for page 2
                // sets currentPage to 3. Page 1 replaces the list and later pages are appended.
                activity.currentPage = bean.getPage()+1;
                activity.totalPages = bean.getTotal();
                if (bean.getPage() == 1) {
                    activity.incomeDetailAdapter.setNewData(bean.getList());
                } else {
                    activity.incomeDetailAdapter.addData(bean.getList());
                }
            }
        }
    }
}
