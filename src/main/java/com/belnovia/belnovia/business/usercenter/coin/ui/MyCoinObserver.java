/*
 * Fills the coin screen from LiveData: type 0 shows the summary bean, and any other type handles a
 * page of coin records plus the weekly chart. The summary branch stores the bean on the activity
 * and shows total, history and usable coins, each with a yuan amount. The list branch reads
 * activity.pageIndex to decide first-page handling, and it fills the chart from the first response
 * whose statistics list is not null.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinInfoListBean;
import com.belnovia.belnovia.business.usercenter.coin.model.MyCoinBean;

import java.util.ArrayList;

public final class MyCoinObserver implements Observer {
    public final int type;
    public final MyCoinActivity activity;

    public MyCoinObserver(MyCoinActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                MyCoinBean myCoinBean = (MyCoinBean) value;
                activity.hideCommonLoading();
                activity.myCoinBean = myCoinBean;
                activity.currentAmountView.setText(String.valueOf(myCoinBean.getTotalCoin()));
                // Each yuan line runs the coin count through StringUtil.centsToYuanSimple and
                // fills the same my_coin_usable_amount format string.
                activity.currentCoinYuanView.setText(activity.getString(R.string.my_coin_usable_amount,
                        StringUtil.centsToYuanSimple(myCoinBean.getTotalCoin())));
                activity.totalAmountView.setText(String.valueOf(myCoinBean.getHistoryCoin()));
                activity.historyTotalYuanView.setText(activity.getString(R.string.my_coin_usable_amount,
                        StringUtil.centsToYuanSimple(myCoinBean.getHistoryCoin())));
                activity.cashAmountView.setText(String.valueOf(myCoinBean.getUsableCoin()));
                activity.cashCoinYuanView.setText(activity.getString(R.string.my_coin_usable_amount,
                        StringUtil.centsToYuanSimple(myCoinBean.getUsableCoin())));
                return;
            }
            default: {
                CoinInfoListBean coinInfoListBean = (CoinInfoListBean) value;
                activity.hideCommonLoading();
                boolean isFirstPage = activity.pageIndex == 1;
                // Only a page 1 load finishes the pull-to-refresh.
                if (isFirstPage) {
                    activity.refreshLayout.finishRefresh();
                }
                ((MyCoinListAdapter) activity.adapter).itemCount = coinInfoListBean.getTotal();
                activity.onDataLoaded(coinInfoListBean.getTotal(), isFirstPage, coinInfoListBean.getList());
                // The weekly statistics chart is only filled once
                if (activity.weekCoinInfos == null) {
                    ArrayList<CoinInfoListBean.WeekCoinInfoBean> statisticList = coinInfoListBean.getStatisticList();
                    // A null statistics list leaves weekCoinInfos null, so the next response tries
                    // again. An empty list is stored, hides the chart, and stops any later
                    // attempt.
                    activity.weekCoinInfos = statisticList;
                    if (statisticList != null && statisticList.size() != 0) {
                        activity.weekChart.setVisibility(View.VISIBLE);
                        ArrayList<String> xValues = new ArrayList<>();
                        ArrayList<Integer> yValues = new ArrayList<>();
                        // The x and y values are added in the same order, so index i pairs each
                        // date with that day's coin count.
                        for (int i = 0; i < statisticList.size(); i++) {
                            xValues.add(statisticList.get(i).getCreateDate());
                            yValues.add(statisticList.get(i).getTodayCoin());
                        }
                        activity.weekChart.setXValues(xValues);
                        activity.weekChart.setYValues(yValues);
                    } else {
                        activity.weekChart.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
