/*
 * Applies a successful coupon response to a MyCouponListFragment. The constructor's type fixes
 * which bean onChanged casts the value to, so each LiveData must be paired with the matching type
 * or the cast throws ClassCastException.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.ExchangeCouponBean;

import java.util.ArrayList;

public final class CouponResultObserver implements Observer {
    public final int type;
    public final MyCouponListFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                CouponListBean bean = (CouponListBean) value;
                fragment.hideLoading();
                // The list replaces the recommendation view only when entries arrived. A null or
                // empty page leaves visibility as it was.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    fragment.refreshLayout.setVisibility(View.VISIBLE);
                    fragment.recommendScrollView.setVisibility(View.GONE);
                }
                int total = bean.getTotal();
                // Both counts take the server total, not the list size. For example, a page of 3
                // items with total 12 sets itemCount to 12.
                fragment.itemCount = total;
                fragment.adapter.itemCount = total;
                fragment.listHelper.setData(bean.getList(), bean.getTotal());
                return;
            }
            case 1: {
                CouponProductListBean bean = (CouponProductListBean) value;
                fragment.hideLoading();
                // selectedPosition indexes the coupon whose products were requested. That coupon
                // is marked as requested even when no products come back, and it then gets an
                // empty list instead of null.
                fragment.coupons.get(fragment.selectedPosition).setRequestProduct(true);
                if (bean.getList() == null || bean.getList().size() <= 0) {
                    fragment.coupons.get(fragment.selectedPosition).setList(new ArrayList<>());
                } else {
                    fragment.coupons.get(fragment.selectedPosition).setList(bean.getList());
                    fragment.adapter.notifyDataSetChanged();
                }
                // With itemCount 5, selecting position 4 posts ScrollToLastCouponTask on a Handler
                // for the current looper, to run 100 ms later.
                if (fragment.selectedPosition == fragment.itemCount - 1) {
                    new Handler().postDelayed(new ScrollToLastCouponTask(fragment), 100L);
                    return;
                }
                return;
            }
            default: {
                ExchangeCouponBean bean = (ExchangeCouponBean) value;
                fragment.hideLoading();
                fragment.showToast("优惠券兑换成功！");
                // After an exchange the list reloads and the pager goes back to page 0.
                fragment.listHelper.refresh();
                MyCouponsActivity.viewPager.setCurrentItem(0);
                return;
            }
        }
    }

    public CouponResultObserver(MyCouponListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
