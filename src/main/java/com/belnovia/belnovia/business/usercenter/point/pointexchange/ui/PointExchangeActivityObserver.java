package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;

/**
 * One Observer class shared by three streams. type 0 handles a goods page, 1 the point balance,
 * and any other value the coupon info. obj must match the type, or the cast throws.
 */
public final class PointExchangeActivityObserver implements Observer {
    public final int type;
    public final PointExchangeActivity activity;

    public PointExchangeActivityObserver(PointExchangeActivity pointExchangeActivity, int i) {
        this.type = i;
        this.activity = pointExchangeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PointExchangeActivity pointExchangeActivity = this.activity;
                GoodsRecommendBean goodsRecommendBean = (GoodsRecommendBean) obj;
                int i = PointExchangeActivity.DEFAULT_INDEX;
                pointExchangeActivity.hideCommonLoading();
                // A null or empty page past page 1 steps the page counter back, so the next load
                // retries the same page; for example, an empty page 3 resets page to 2. An
                // empty page 1 clears the list and shows the empty view instead.
                if (goodsRecommendBean == null || goodsRecommendBean.getList() == null || goodsRecommendBean.getList().size() <= 0) {
                    int i2 = pointExchangeActivity.page;
                    if (i2 > 1) {
                        pointExchangeActivity.page = i2 - 1;
                        pointExchangeActivity.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        pointExchangeActivity.refreshLayout.finishRefresh();
                        pointExchangeActivity.goodsList.clear();
                        pointExchangeActivity.goodsRecyclerView.setVisibility(8);
                        pointExchangeActivity.emptyView.setVisibility(0);
                        pointExchangeActivity.goodsAdapter.notifyDataSetChanged();
                    }
                    pointExchangeActivity.refreshLayout.setEnableLoadMore(false);
                    return;
                }
                pointExchangeActivity.totalCount = goodsRecommendBean.getTotal();
                pointExchangeActivity.goodsRecyclerView.setVisibility(0);
                pointExchangeActivity.emptyView.setVisibility(8);
                // Page 1 replaces the list and scrolls to the top. Later pages are appended.
                if (pointExchangeActivity.page == 1) {
                    pointExchangeActivity.goodsList.clear();
                    pointExchangeActivity.refreshLayout.finishRefresh();
                    pointExchangeActivity.refreshLayout.setEnableLoadMore(true);
                    pointExchangeActivity.goodsList.addAll(goodsRecommendBean.getList());
                    pointExchangeActivity.goodsAdapter.notifyDataSetChanged();
                    pointExchangeActivity.goodsRecyclerView.scrollToPosition(0);
                    pointExchangeActivity.refreshLayout.resetNoMoreData();
                } else {
                    pointExchangeActivity.refreshLayout.finishLoadMore();
                    pointExchangeActivity.goodsList.addAll(goodsRecommendBean.getList());
                    pointExchangeActivity.goodsAdapter.notifyDataSetChanged();
                }
                pointExchangeActivity.refreshLayout.setVisibility(0);
                return;
            case 1:
                PointExchangeActivity pointExchangeActivity2 = this.activity;
                MyPointBean myPointBean = (MyPointBean) obj;
                int i3 = PointExchangeActivity.DEFAULT_INDEX;
                pointExchangeActivity2.hideCommonLoading();
                // A null balance leaves the previously shown totals in place.
                if (myPointBean != null) {
                    pointExchangeActivity2.myPointBean = myPointBean;
                    pointExchangeActivity2.tvTotalPoint.setText(String.valueOf(myPointBean.getTotalCredit()));
                    pointExchangeActivity2.tvExpiringPoint.setText(String.valueOf(pointExchangeActivity2.myPointBean.getAboutExpiredCredit()));
                    return;
                }
                return;
            default:
                PointExchangeActivity pointExchangeActivity3 = this.activity;
                CouponInfoBean couponInfoBean = (CouponInfoBean) obj;
                int i4 = PointExchangeActivity.DEFAULT_INDEX;
                pointExchangeActivity3.hideCommonLoading();
                if (couponInfoBean != null && couponInfoBean.getList() != null && couponInfoBean.getList().size() > 0) {
                    // Only the first ListBean is shown. Any further groups in the list are
                    // ignored.
                    pointExchangeActivity3.couponListDelegate.showCouponList((CouponInfoBean.ListBean) couponInfoBean.getList().get(0));
                    return;
                }
                return;
        }
    }
}
