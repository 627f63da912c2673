/*
 * Applies one of three kinds of LiveData result to a PointExchangeActivity, chosen by the type
 * code given at construction: 0 is a page of recommended goods, 1 is the user's point totals, and
 * any other value is coupon info. Each branch first hides the activity's loading indicator and
 * then writes directly into the activity's public fields and views. The activity must therefore
 * have built its refresh layout, goods list, adapter, empty view, point text views and coupon
 * delegate before any value arrives. The goods branch reads the activity's page field to tell a
 * refresh from a load-more, and may also step that field back.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;

public final class PointExchangeActivityObserver implements Observer {
    /**
     * Selects the branch in onChanged and so the bean type the value is cast to; a code that does
     * not match the observed data throws ClassCastException.
     */
    public final int type;
    public final PointExchangeActivity activity;

    public PointExchangeActivityObserver(PointExchangeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                GoodsRecommendBean goodsRecommendBean = (GoodsRecommendBean) obj;
                activity.hideCommonLoading();
                // A null or empty page past page 1 steps the page counter back, so the next load
                // retries the same page; for example, an empty page 3 resets page to 2. An
                // empty page 1 clears the list and shows the empty view instead.
                if (goodsRecommendBean == null || goodsRecommendBean.getList() == null || goodsRecommendBean.getList().size() <= 0) {
                    int page = activity.page;
                    if (page > 1) {
                        activity.page = page - 1;
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        activity.refreshLayout.finishRefresh();
                        activity.goodsList.clear();
                        activity.goodsRecyclerView.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.goodsAdapter.notifyDataSetChanged();
                    }
                    activity.refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // Only a non-empty page reaches here, so the list and empty view swap back even
                // after an earlier empty result.
                activity.totalCount = goodsRecommendBean.getTotal();
                activity.goodsRecyclerView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                // Page 1 is a refresh: old items are dropped, load-more is re-enabled and its
                // no-more-data state reset, and the list scrolls to the top. A later page only
                // appends after the current items.
                if (activity.page == 1) {
                    activity.goodsList.clear();
                    activity.refreshLayout.finishRefresh();
                    activity.refreshLayout.setEnableLoadMore(true);
                    activity.goodsList.addAll(goodsRecommendBean.getList());
                    activity.goodsAdapter.notifyDataSetChanged();
                    activity.goodsRecyclerView.scrollToPosition(0);
                    activity.refreshLayout.resetNoMoreData();
                } else {
                    activity.refreshLayout.finishLoadMore();
                    activity.goodsList.addAll(goodsRecommendBean.getList());
                    activity.goodsAdapter.notifyDataSetChanged();
                }
                activity.refreshLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                MyPointBean myPointBean = (MyPointBean) obj;
                activity.hideCommonLoading();
                // A null result leaves myPointBean and both point texts as they were.
                if (myPointBean != null) {
                    activity.myPointBean = myPointBean;
                    activity.tvTotalPoint.setText(String.valueOf(myPointBean.getTotalCredit()));
                    activity.tvExpiringPoint.setText(String.valueOf(activity.myPointBean.getAboutExpiredCredit()));
                    return;
                }
                return;
            default:
                CouponInfoBean couponInfoBean = (CouponInfoBean) obj;
                activity.hideCommonLoading();
                // Only the first ListBean is passed on; a null or empty list changes nothing, so
                // any coupon section already shown stays.
                if (couponInfoBean != null && couponInfoBean.getList() != null && couponInfoBean.getList().size() > 0) {
                    activity.couponListDelegate.showCouponList(couponInfoBean.getList().get(0));
                    return;
                }
                return;
        }
    }
}
