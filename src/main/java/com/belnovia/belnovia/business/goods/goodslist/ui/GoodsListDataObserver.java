/*
 * One Observer class serves every data stream of GoodsListActivity, with an action code fixed at
 * construction deciding how each emitted value is cast and applied. The codes cover a plain
 * reload, filter tags, the fallback guess list, the main goods list, coupon info, the activity
 * header, and (the default) a goods detail handed to the mode fragments. The two paged cases merge
 * a page into the activity's list and rebuild it as list or grid according to isListMode. They
 * then set the refresh layout's load-more state by comparing the total with page times pageSize.
 * Fragments and header delegates are created lazily on the first value and reused for later ones.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.util.StickUtil;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponCountDownDialog;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponHeaderDelegate;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponModeFragment;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListTagBean;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;

public final class GoodsListDataObserver implements Observer {
    /**
     * Chooses the branch in onChanged and so the type each value is cast to.
     */
    public final int action;
    public final GoodsListActivity activity;

    public GoodsListDataObserver(GoodsListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The emitted value must match the type cast in its branch; a mismatched type throws
        // ClassCastException.
        switch (action) {
            case 0:
                final GoodsListActivity goodsListActivity = activity;
                // The value is ignored; any emission just reloads the data.
                goodsListActivity.initData();
                return;
            case 1:
                GoodsFilterListBean goodsFilterListBean = (GoodsFilterListBean) obj;
                final GoodsListActivity goodsListActivity2 = activity;
                // A null value leaves the previous goodsFilterBean in place. When the tag list is
                // empty, the bean is still stored for the filter popup and only the tag row is
                // hidden.
                if (goodsFilterListBean != null) {
                    goodsListActivity2.goodsFilterBean = goodsFilterListBean;
                    if (goodsFilterListBean.getTags() == null || goodsFilterListBean.getTags().size() <= 0) {
                        goodsListActivity2.tagRecyclerView.setVisibility(View.GONE);
                        return;
                    }
                    goodsListActivity2.tagRecyclerView.setVisibility(View.VISIBLE);
                    // tagList is rebuilt from scratch, mapping each key and value to key and tag,
                    // and then the adapter is notified.
                    goodsListActivity2.tagList.clear();
                    for (GoodsFilterListBean.TagsBean tagsBean : goodsFilterListBean.getTags()) {
                        GoodsListTagBean goodsListTagBean = new GoodsListTagBean();
                        goodsListTagBean.setKey(tagsBean.getKey());
                        goodsListTagBean.setTag(tagsBean.getValue());
                        goodsListActivity2.tagList.add(goodsListTagBean);
                    }
                    goodsListActivity2.tagAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                GoodsListBean goodsListBean = (GoodsListBean) obj;
                final GoodsListActivity goodsListActivity3 = activity;
                goodsListActivity3.hideCommonLoading();
                if (goodsListBean != null && goodsListBean.getList() != null) {
                    // Page 1 replaces the guess list and later pages append; two pages of 20 leave
                    // 40 entries.
                    if (goodsListActivity3.reqGuessForm.getPage() == 1) {
                        goodsListActivity3.guessList.clear();
                    }
                    goodsListActivity3.guessList.addAll(goodsListBean.getList());
                    if (!goodsListActivity3.isListMode) {
                        goodsListActivity3.initGuessGridList();
                    } else {
                        goodsListActivity3.initGuessList();
                    }
                } else if (goodsListActivity3.reqGoodsListForm.getPage() == 1) {
                    goodsListActivity3.initGuessList();
                }
                goodsListActivity3.guessRefreshLayout.finishRefresh();
                // The end is reached when total <= page * pageSize. With total 35 and pageSize 20,
                // page 1 (35 <= 20) keeps load-more, and page 2 (35 <= 40) stops it. A total of 15
                // already fits on page 1, so load-more is switched off altogether. A null bean
                // always ends in finishLoadMore.
                if (goodsListBean != null && goodsListBean.getTotal() <= goodsListActivity3.reqGuessForm.getPage() * goodsListActivity3.reqGuessForm.getPageSize()) {
                    if (goodsListActivity3.reqGuessForm.getPage() == 1) {
                        goodsListActivity3.guessRefreshLayout.setEnableLoadMore(false);
                    }
                    goodsListActivity3.guessRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                goodsListActivity3.guessRefreshLayout.finishLoadMore();
                return;
            case 3:
                GoodsListBean goodsListBean2 = (GoodsListBean) obj;
                final GoodsListActivity goodsListActivity4 = activity;
                goodsListActivity4.hideCommonLoading();
                // A missing list, or an empty first page, goes to refreshContent; the empty case
                // finishes the refresh first.
                if (goodsListBean2 == null || goodsListBean2.getList() == null) {
                    goodsListActivity4.refreshContent();
                } else if (goodsListBean2.getList().size() == 0 && goodsListActivity4.reqGoodsListForm.getPage() == 1) {
                    goodsListActivity4.contentRefreshLayout.finishRefresh();
                    goodsListActivity4.refreshContent();
                } else {
                    goodsListActivity4.statusIcon.setEnabled(true);
                    // Mode 1 adds the privilege fragment only once, labelled with promotionsId.
                    // Mode 3 builds the coupon fragment once but puts it into the container again
                    // on every non-empty response.
                    if (goodsListActivity4.goodsListMode == 1 && goodsListActivity4.privilegeFragment == null) {
                        goodsListActivity4.privilegeFragment = new GoodListPivilegeModeFragment();
                        goodsListActivity4.privilegeFragment.label = goodsListActivity4.promotionsId;
                        FragmentUtils.addFragment(goodsListActivity4.getSupportFragmentManager(), goodsListActivity4.privilegeFragment, R.id.fl_app_goods_list_add_cart);
                    } else if (goodsListActivity4.goodsListMode == 3) {
                        if (goodsListActivity4.couponFragment == null) {
                            goodsListActivity4.couponFragment = new GoodsListCouponModeFragment();
                        }
                        FragmentUtils.replace(goodsListActivity4.getSupportFragmentManager(), R.id.fl_app_goods_list_add_cart, goodsListActivity4.couponFragment);
                    }
                    goodsListActivity4.contentRefreshLayout.finishRefresh();
                    // sortReset false makes this page replace the list and true makes it append;
                    // the click listener sets false before each re-sort.
                    if (!goodsListActivity4.sortReset) {
                        goodsListActivity4.goodsList.clear();
                    }
                    goodsListActivity4.goodsList.addAll(goodsListBean2.getList());
                    // The view is rebuilt only for a non-empty page, so an empty later page leaves
                    // the list as it was.
                    if (goodsListBean2.getList().size() > 0) {
                        if (goodsListActivity4.isListMode) {
                            goodsListActivity4.initGoodsList();
                        } else {
                            goodsListActivity4.initGridList();
                        }
                    }
                    // Leaving the empty state hides the empty container and the guess layout.
                    // Clearing isGuessMode makes later layout toggles rebuild the main goods
                    // lists.
                    if (goodsListActivity4.emptyContainer.getVisibility() != View.GONE) {
                        goodsListActivity4.emptyContainer.setVisibility(View.GONE);
                        goodsListActivity4.guessRefreshLayout.setVisibility(View.GONE);
                    }
                    goodsListActivity4.isGuessMode = false;
                    goodsListActivity4.contentRefreshLayout.setVisibility(View.VISIBLE);
                    // Here the end needs both total < pageSize * page and page > 1. With total 35
                    // and size 20, page 2 (35 < 40) stops loading. Page 1 always reaches
                    // finishLoadMore and the StickUtil.bind call.
                    if (goodsListBean2.getTotal() < goodsListActivity4.reqGoodsListForm.getPageSize() * goodsListActivity4.reqGoodsListForm.getPage()
                            && goodsListActivity4.reqGoodsListForm.getPage() > 1) {
                        goodsListActivity4.contentRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        goodsListActivity4.contentRefreshLayout.finishLoadMore();
                        StickUtil.bind(goodsListActivity4, goodsListActivity4.contentRecyclerView, goodsListActivity4.viewToTop, goodsListActivity4.contentRefreshLayout);
                    }
                }
                return;
            case 4:
                MyCouponInfoBean myCouponInfoBean = (MyCouponInfoBean) obj;
                final GoodsListActivity goodsListActivity5 = activity;
                // When now is past endTime, only the countdown dialog is shown under a fixed tag,
                // with a dismiss listener bound to the activity.
                if (myCouponInfoBean.getNow() > myCouponInfoBean.getEndTime()) {
                    GoodsListCouponCountDownDialog goodsListCouponCountDownDialog = new GoodsListCouponCountDownDialog();
                    goodsListCouponCountDownDialog.dismissListener = new GoodsListCouponDismissListener(goodsListActivity5);
                    goodsListCouponCountDownDialog.show(goodsListActivity5.getSupportFragmentManager(), "333");
                } else {
                    // The header delegate is built once, and its detached root is passed to
                    // goodsListAdapter.d; goodsListAdapter must be non-null at that moment. Later
                    // values only rebind the coupon.
                    if (goodsListActivity5.couponHeaderDelegate == null) {
                        goodsListActivity5.couponHeaderDelegate = new GoodsListCouponHeaderDelegate(goodsListActivity5, new GoodsListEventListener(goodsListActivity5, 7));
                        goodsListActivity5.goodsListAdapter.d(goodsListActivity5.couponHeaderDelegate.detachRootView());
                        goodsListActivity5.couponHeaderDelegate.bindCoupon(myCouponInfoBean);
                    } else {
                        goodsListActivity5.couponHeaderDelegate.bindCoupon(myCouponInfoBean);
                    }
                    // In mode 3 the coupon info is stored on the same fragment instance that the
                    // goods-list branch adds, creating it if needed.
                    if (goodsListActivity5.goodsListMode == 3) {
                        if (goodsListActivity5.couponFragment == null) {
                            goodsListActivity5.couponFragment = new GoodsListCouponModeFragment();
                        }
                        goodsListActivity5.couponFragment.couponInfo = myCouponInfoBean;
                    }
                }
                return;
            case 5:
                ActivityInfoBean activityInfoBean = (ActivityInfoBean) obj;
                final GoodsListActivity goodsListActivity6 = activity;
                // The header delegate is built once, with its promotion-detail listener bound to
                // this first ActivityInfoBean. Later values update only the texts, and an empty
                // name hides the header root.
                if (goodsListActivity6.activityHeaderDelegate == null) {
                    goodsListActivity6.activityHeaderDelegate = new GoodsListActivityHeaderDelegate(goodsListActivity6, new GoodsListPromotionDetailListener(goodsListActivity6, activityInfoBean));
                    GoodsListActivityHeaderDelegate goodsListActivityHeaderDelegate = goodsListActivity6.activityHeaderDelegate;
                    if (!TextUtils.isEmpty(activityInfoBean.getName())) {
                        goodsListActivityHeaderDelegate.tipsView.setText(activityInfoBean.getName());
                        goodsListActivityHeaderDelegate.contentView.setText(activityInfoBean.getDescription());
                    } else {
                        goodsListActivityHeaderDelegate.rootView.setVisibility(View.GONE);
                    }
                    goodsListActivity6.goodsListAdapter.d(goodsListActivity6.activityHeaderDelegate.detachFromParent());
                } else if (!TextUtils.isEmpty(activityInfoBean.getName())) {
                    goodsListActivity6.activityHeaderDelegate.tipsView.setText(activityInfoBean.getName());
                    goodsListActivity6.activityHeaderDelegate.contentView.setText(activityInfoBean.getDescription());
                } else {
                    goodsListActivity6.activityHeaderDelegate.rootView.setVisibility(View.GONE);
                }
                return;
            default:
                // The goods detail goes to the privilege fragment and to the coupon fragment,
                // whichever exist, both when both do.
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) obj;
                final GoodsListActivity goodsListActivity7 = activity;
                goodsListActivity7.hideCommonLoading();
                if (goodsListActivity7.privilegeFragment != null) {
                    goodsListActivity7.privilegeFragment.showTelsaTia(goodsDetailBean);
                }
                if (goodsListActivity7.couponFragment != null) {
                    goodsListActivity7.couponFragment.showSkuPickDialog(goodsDetailBean);
                    return;
                }
                return;
        }
    }
}
