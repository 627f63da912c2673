/*
 * Applies LiveData updates from the points screen to views and lists held by MyPointActivity. The
 * mode chosen at construction decides how each value is read. Mode 0 treats it as a MyPointBean
 * and fills the two point counters. Any other mode treats it as a GoodsRecommendBean and refreshes
 * the exchange goods section. The mode must match the type the observed LiveData emits, or the
 * cast fails with a ClassCastException.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.widgets.risenumbertextview.RiseNumberTextView;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;

import java.util.Objects;

/**
 * 我的积分页面的观察者
 */
public final class MyPointActivityObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 handles the point summary, and every other value handles
     * recommended goods.
     */
    public final int mode;
    public final MyPointActivity activity;

    public MyPointActivityObserver(MyPointActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                MyPointActivity activity = this.activity;
                MyPointBean myPointBean = (MyPointBean) obj;
                Objects.requireNonNull(activity);
                // A null bean leaves both point views unchanged.
                if (myPointBean != null) {
                    // A positive total goes through the rising number view, with the target and
                    // number type set before start() is called. A total of 0 or below, such as 0,
                    // is written directly as the text "0".
                    if (myPointBean.getTotalCredit() > 0) {
                        RiseNumberTextView view = activity.availablePointView;
                        view.targetNumber = myPointBean.getTotalCredit();
                        view.numberType = 1;
                        view.start();
                    } else {
                        activity.availablePointView.setText(String.valueOf(myPointBean.getTotalCredit()));
                    }
                    activity.effectivePointView.setText(String.valueOf(myPointBean.getAboutExpiredCredit()));
                }
                break;
            }
            default: {
                MyPointActivity activity = this.activity;
                GoodsRecommendBean goodsRecommendBean = (GoodsRecommendBean) obj;
                activity.hideCommonLoading();
                // A null or empty list hides the whole exchange section rather than showing an
                // empty list.
                if (goodsRecommendBean.getList() != null && goodsRecommendBean.getList().size() != 0) {
                    activity.usePointGroup.setVisibility(View.VISIBLE);
                    // Clearing before addAll replaces the previous contents instead of appending
                    // to them. The adapter is then pointed at the same list object and told to
                    // redraw every row.
                    activity.goodsList.clear();
                    activity.goodsList.addAll(goodsRecommendBean.getList());
                    MyPointGoodsListAdapter adapter = activity.goodsAdapter;
                    adapter.items = activity.goodsList;
                    adapter.notifyDataSetChanged();
                } else {
                    activity.usePointGroup.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

}
