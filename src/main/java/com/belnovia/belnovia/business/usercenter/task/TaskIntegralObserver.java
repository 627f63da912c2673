/*
 * Applies LiveData results to the points-exchange fragment, with the constructor type choosing
 * which result. Type 0 handles a page of recommended goods, 1 the point balance, 2 coupon info, 3
 * marketing items, 4 the index of a marketing item to redraw, and any other type the banner list.
 * The goods case reads and writes the fragment's page, lastPage and goodsList fields, which the
 * click and refresh listeners also change, and so drives pull-to-refresh and load-more. The goods,
 * point and coupon cases hide the loading indicator that the request showed.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.View;

import androidx.lifecycle.Observer;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.databinding.FragmentTaskIntegralBinding;

import java.util.ArrayList;
import java.util.List;

public final class TaskIntegralObserver implements Observer {

    // selects which live data this shared observer handles
    public final int type;
    public final TaskIntegralFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                GoodsRecommendBean goodsRecommendBean = (GoodsRecommendBean) obj;
                fragment.hideLoading();
                // A missing or empty page means different things depending on the page number:
                // past page 1 it marks the end of the list, and on page 1 it means there are no
                // goods at all.
                if (goodsRecommendBean == null || goodsRecommendBean.getList() == null || goodsRecommendBean.getList().size() <= 0) {
                    int page = fragment.page;
                    if (page > 1) {
                        // Example: a load-more for page 3 that returns nothing steps page back to
                        // 2, so a later request asks for page 3 again, and the layout shows no
                        // more data.
                        fragment.page = page - 1;
                        ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.finishRefresh();
                        // An empty first page clears the old items and swaps the list for the
                        // empty block; load-more is then disabled in both empty cases.
                        fragment.goodsList.clear();
                        ((FragmentTaskIntegralBinding) fragment.binding).appPointGoodsListRecyclerView.setVisibility(View.GONE);
                        ((FragmentTaskIntegralBinding) fragment.binding).llEmptyBlock.setVisibility(View.VISIBLE);
                        fragment.goodsAdapter.notifyDataSetChanged();
                    }
                    ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.setEnableLoadMore(false);
                } else {
                    // lastPage takes the server total; the refresh listener compares it with
                    // goodsList size, so a total of 45 with 40 items loaded still allows one more
                    // page.
                    fragment.lastPage = goodsRecommendBean.getTotal();
                    ((FragmentTaskIntegralBinding) fragment.binding).appPointGoodsListRecyclerView.setVisibility(View.VISIBLE);
                    ((FragmentTaskIntegralBinding) fragment.binding).llEmptyBlock.setVisibility(View.GONE);
                    // Page 1 (a refresh or a new sort) replaces the list, scrolls to the top,
                    // turns load-more back on and clears any no-more-data state left by an earlier
                    // empty page.
                    if (fragment.page == 1) {
                        fragment.goodsList.clear();
                        ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.finishRefresh();
                        ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.setEnableLoadMore(true);
                        fragment.goodsList.addAll(goodsRecommendBean.getList());
                        fragment.goodsAdapter.notifyDataSetChanged();
                        ((FragmentTaskIntegralBinding) fragment.binding).appPointGoodsListRecyclerView.scrollToPosition(0);
                        ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.resetNoMoreData();
                    } else {
                        ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.finishLoadMore();
                        // Later pages are appended, so earlier pages stay in goodsList and count
                        // toward the lastPage comparison.
                        fragment.goodsList.addAll(goodsRecommendBean.getList());
                        fragment.goodsAdapter.notifyDataSetChanged();
                    }
                    ((FragmentTaskIntegralBinding) fragment.binding).pointExchangeListRefreshLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 1:
                MyPointBean myPointBean = (MyPointBean) obj;
                fragment.hideLoading();
                // A null balance leaves the previous values on screen and pointBean unchanged.
                if (myPointBean != null) {
                    fragment.pointBean = myPointBean;
                    ((FragmentTaskIntegralBinding) fragment.binding).tvAvailablePoint.setText(String.valueOf(myPointBean.getTotalCredit()));
                    ((FragmentTaskIntegralBinding) fragment.binding).tvInvalidPoint.setText(String.valueOf(fragment.pointBean.getAboutExpiredCredit()));
                    return;
                }
                return;
            case 2:
                CouponInfoBean couponInfoBean = (CouponInfoBean) obj;
                fragment.hideLoading();
                // Only the first coupon of a non-empty list is passed to the delegate; a null or
                // empty result leaves the coupon display as it was.
                if (couponInfoBean != null && couponInfoBean.getList() != null && couponInfoBean.getList().size() > 0) {
                    fragment.couponListDelegate.showCouponList(couponInfoBean.getList().get(0));
                    return;
                }
                return;
            case 3:
                // The whole marketing list is replaced with the emitted list; no loading state is
                // touched here.
                fragment.marketingAdapter.setNewData((List) obj);
                return;
            case 4:
                Integer index = (Integer) obj;
                // The index is used only when it is non-null, the adapter and its data exist, and
                // the index is below the data size, so an index left over after the list shrinks
                // is dropped.
                if (index != null) {
                    BaseQuickAdapter marketingAdapter = fragment.marketingAdapter;
                    if (marketingAdapter != null) {
                        List data = marketingAdapter.data;
                        if (data != null && data.size() > index) {
                            fragment.marketingAdapter.notifyItemChanged(index);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                List bannerList = (List) obj;
                // A null banner list hides the card and the indicator and clears the banner view.
                if (bannerList == null) {
                    ((FragmentTaskIntegralBinding) fragment.binding).indicatorAppPointExchange.setVisibility(View.GONE);
                    ShareItemClickHandler.clearBanner(((FragmentTaskIntegralBinding) fragment.binding).bannerAppPointExchange);
                    ((FragmentTaskIntegralBinding) fragment.binding).cardViewBannerPointExchange.setVisibility(View.GONE);
                } else {
                    ((FragmentTaskIntegralBinding) fragment.binding).cardViewBannerPointExchange.setVisibility(View.VISIBLE);
                    // Icons are gathered in the order of bannerList, so each icon position matches
                    // the entry passed to the click callback below.
                    ArrayList icons = new ArrayList<>();
                    for (HomeBannerBean.ListBean listBean : (List<HomeBannerBean.ListBean>) bannerList) {
                        icons.add(listBean.getIcon());
                    }
                    // The page indicator appears only for two or more banners and is bound with
                    // the icon count; a single banner gets no indicator.
                    if (icons.size() > 1) {
                        ((FragmentTaskIntegralBinding) fragment.binding).indicatorAppPointExchange.setVisibility(View.VISIBLE);
                        FragmentTaskIntegralBinding binding = (FragmentTaskIntegralBinding) fragment.binding;
                        binding.indicatorAppPointExchange.setupWithViewPager(binding.bannerAppPointExchange.viewPager, icons.size());
                    } else {
                        ((FragmentTaskIntegralBinding) fragment.binding).indicatorAppPointExchange.setVisibility(View.GONE);
                    }
                    ((FragmentTaskIntegralBinding) fragment.binding).bannerAppPointExchange.update(icons);
                    // An empty but non-null list still updates the banner with no icons and then
                    // hides the card. Otherwise a click listener is built from the fragment, the
                    // original bean list and the value 23.
                    if (icons.size() == 0) {
                        ((FragmentTaskIntegralBinding) fragment.binding).cardViewBannerPointExchange.setVisibility(View.GONE);
                    } else {
                        ((FragmentTaskIntegralBinding) fragment.binding).bannerAppPointExchange
                                .setOnBannerListener(new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(fragment,
                                bannerList, 23));
                    }
                }
                return;
        }
    }

    public TaskIntegralObserver(TaskIntegralFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
