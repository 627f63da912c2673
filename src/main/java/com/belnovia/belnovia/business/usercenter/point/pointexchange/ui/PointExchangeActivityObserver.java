package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import android.view.View;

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

    public PointExchangeActivityObserver(PointExchangeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                PointExchangeActivity pointExchangeActivity = this.activity;
                GoodsRecommendBean goodsRecommendBean = (GoodsRecommendBean) obj;
                pointExchangeActivity.hideCommonLoading();
                // A null or empty page past page 1 steps the page counter back, so the next load
                // retries the same page; for example, an empty page 3 resets page to 2. An
                // empty page 1 clears the list and shows the empty view instead.
                if (goodsRecommendBean == null || goodsRecommendBean.getList() == null || goodsRecommendBean.getList().size() <= 0) {
                    int page = pointExchangeActivity.page;
                    if (page > 1) {
                        pointExchangeActivity.page = page - 1;
                        pointExchangeActivity.refreshLayout.s();
                    } else {
                        pointExchangeActivity.refreshLayout.t();
                        pointExchangeActivity.goodsList.clear();
                        pointExchangeActivity.goodsRecyclerView.setVisibility(View.GONE);
                        pointExchangeActivity.emptyView.setVisibility(View.VISIBLE);
                        pointExchangeActivity.goodsAdapter.notifyDataSetChanged();
                    }
                    pointExchangeActivity.refreshLayout.F(false);
                    return;
                }
                pointExchangeActivity.totalCount = goodsRecommendBean.getTotal();
                pointExchangeActivity.goodsRecyclerView.setVisibility(View.VISIBLE);
                pointExchangeActivity.emptyView.setVisibility(View.GONE);
                // Page 1 replaces the list and scrolls to the top. Later pages are appended.
                if (pointExchangeActivity.page == 1) {
                    pointExchangeActivity.goodsList.clear();
                    pointExchangeActivity.refreshLayout.t();
                    pointExchangeActivity.refreshLayout.F(true);
                    pointExchangeActivity.goodsList.addAll(goodsRecommendBean.getList());
                    pointExchangeActivity.goodsAdapter.notifyDataSetChanged();
                    pointExchangeActivity.goodsRecyclerView.scrollToPosition(0);
                    pointExchangeActivity.refreshLayout.D();
                } else {
                    pointExchangeActivity.refreshLayout.o();
                    pointExchangeActivity.goodsList.addAll(goodsRecommendBean.getList());
                    pointExchangeActivity.goodsAdapter.notifyDataSetChanged();
                }
                pointExchangeActivity.refreshLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                PointExchangeActivity pointExchangeActivity2 = this.activity;
                MyPointBean myPointBean = (MyPointBean) obj;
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
                pointExchangeActivity3.hideCommonLoading();
                if (couponInfoBean != null && couponInfoBean.getList() != null && couponInfoBean.getList().size() > 0) {
                    // Only the first ListBean is shown. Any further groups in the list are
                    // ignored.
                    pointExchangeActivity3.couponListDelegate.showCouponList(couponInfoBean.getList().get(0));
                    return;
                }
                return;
        }
    }
}
