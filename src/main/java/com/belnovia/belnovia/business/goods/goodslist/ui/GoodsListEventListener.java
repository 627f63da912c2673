/*
 * Reacts to user and network events on the goods list screen through one class that implements
 * several callback interfaces, with kind choosing which branch of the shared callbacks runs. Each
 * callback writes straight into the activity's fields: the search form, the guess form, sortReset
 * and the container visibility. It then either calls initData or asks the view model to load a
 * page. The search form always has its page reset to 1 before a filter, tag or refresh reload. The
 * guess form is created by onFailure2's non-zero branch when it is null, and the guess branches of
 * onLoadMore and onRefresh read its page.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.text.TextUtils;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponCountDownDialog;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListTagBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;

import app.bargain.listeners.ActionDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GoodsListEventListener implements BaseViewModel.IServerFailureObserver, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, CountdownView.OnCountdownEndListener, FiltratePopupWindow.IFiltratePopupWindowConfBtnClicklistener {
    // Selects which branch of the shared callbacks this instance runs
    public final int kind;
    /**
     * Each callback reads and changes this activity's fields directly, and the listener keeps no
     * other state besides kind.
     */
    public final GoodsListActivity activity;

    public GoodsListEventListener(GoodsListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onEnd(CountdownView cv) {
        GoodsListActivity activity = this.activity;
        // Fails at once with a NullPointerException when no activity was supplied, before any
        // dialog is built.
        Objects.requireNonNull(activity);
        // Each time a countdown ends, a new coupon dialog is built with its dismiss callback bound
        // to the activity, then shown under a fixed fragment tag.
        GoodsListCouponCountDownDialog couponCountDownDialog = new GoodsListCouponCountDownDialog();
        couponCountDownDialog.dismissListener = new GoodsListDismissListener(activity);
        couponCountDownDialog.show(activity.getSupportFragmentManager(), "333");
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String errorMsg) {
        // Kind 0 only clears the loading indicator and shows the server message, while every other
        // kind also switches the screen into guess mode.
        switch (kind) {
            case 0:
                BaseActivity activity = this.activity;
                        activity.hideCommonLoading();
                activity.showToast(errorMsg);
                break;
            default:
                GoodsListActivity activity2 = this.activity;
                        activity2.hideCommonLoading();
                // Both containers are hidden first, then the empty container and the guess list are
                // shown below.
                activity2.contentRefreshLayout.setVisibility(View.GONE);
                activity2.emptyContainer.setVisibility(View.GONE);
                activity2.showToast(errorMsg);
                activity2.contentRefreshLayout.finishRefresh();
                activity2.isGuessMode = true;
                // This check always holds at this point, because the empty container was set to
                // GONE a few lines above.
                if (activity2.emptyContainer.getVisibility() != View.VISIBLE) {
                    activity2.contentRefreshLayout.setVisibility(View.GONE);
                    activity2.emptyContainer.setVisibility(View.VISIBLE);
                    activity2.guessRefreshLayout.setVisibility(View.VISIBLE);
                }
                // The guess form is created only once, starting at page 1 with 10 items per page,
                // so a later failure keeps whatever page the guess list has reached.
                if (activity2.reqGuessForm == null) {
                    activity2.reqGuessForm = new ReqGoodsListGuessForm();
                    activity2.reqGuessForm.setPageSize(10);
                    activity2.reqGuessForm.setPage(1);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onConfirm(List list, String minPrice, String maxPrice, boolean isReset) {
        GoodsListActivity activity = this.activity;
        // A reset clears the categories and both prices and reloads from page 1 without comparing
        // against the current filter.
        if (isReset) {
            if (activity.reqGoodsListForm.getCategoryId() != null) {
                activity.reqGoodsListForm.getCategoryId().clear();
            }
            activity.reqGoodsListForm.setStartPrice("");
            activity.reqGoodsListForm.setEndPrice("");
            activity.reqGoodsListForm.setPage(1);
            activity.sortReset = false;
            activity.showCommonLoading();
            activity.initData();
            return;
        }
        // Guarantees a non-null category list, so the size and containsAll checks below can't hit
        // null.
        if (activity.reqGoodsListForm.getCategoryId() == null) {
            activity.reqGoodsListForm.setCategoryId(new ArrayList());
        }
        // hasFilter is false only when the popup selection and the current form both have no prices
        // and no categories, so there is nothing to apply.
        boolean hasFilter = (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(activity.reqGoodsListForm.getStartPrice()) && TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(activity.reqGoodsListForm.getEndPrice()) && list.size() == 0 && activity.reqGoodsListForm.getCategoryId().size() == 0) ? false : true;
        // Each element of list must be a GoodsFilterListBean.CategoryBean, and only its id is
        // compared and stored.
        ArrayList selectedCategoryIds = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            selectedCategoryIds.add(((GoodsFilterListBean.CategoryBean)it.next()).getId());
        }
        // Categories are compared as sets in both directions, so order and duplicates don't count:
        // a selection of [5,3] against a stored [3,5] with the same prices counts as the same
        // filter, and nothing reloads.
        boolean isSameFilter = TextUtils.equals(minPrice, activity.reqGoodsListForm.getStartPrice()) && TextUtils.equals(maxPrice, activity.reqGoodsListForm.getEndPrice()) && activity.reqGoodsListForm.getCategoryId().containsAll(selectedCategoryIds) && selectedCategoryIds.containsAll(activity.reqGoodsListForm.getCategoryId());
        // The form is overwritten and reloaded only when there is a filter to apply and it differs
        // from the stored one, otherwise confirming does nothing, not even show the loading
        // indicator.
        if (hasFilter && !isSameFilter) {
            activity.reqGoodsListForm.getCategoryId().clear();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                activity.reqGoodsListForm.getCategoryId().add(((GoodsFilterListBean.CategoryBean)it2.next()).getId());
            }
            activity.reqGoodsListForm.setStartPrice(minPrice);
            activity.reqGoodsListForm.setEndPrice(maxPrice);
            activity.reqGoodsListForm.setPage(1);
            activity.contentRefreshLayout.setVisibility(View.GONE);
            activity.sortReset = false;
            activity.showCommonLoading();
            activity.initData();
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        GoodsListActivity activity = this.activity;
        // Tapping a tag flips its clicked flag, and position must be a valid index into tagList.
        if (!((GoodsListTagBean) activity.tagList.get(position)).isClicked()) {
            ((GoodsListTagBean) activity.tagList.get(position)).setClicked(true);
            // Only the keys self_support, new_pro, fashion and in_stock map to request flags, set
            // to 1 on select and to 0 below on deselect, so any other key only changes the tag's
            // look.
            if ("self_support".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setSelfSupport(1);
            }
            if ("new_pro".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setNewPro(1);
            }
            if ("fashion".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setFashion(1);
            }
            if ("in_stock".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setInStock(1);
            }
        } else {
            ((GoodsListTagBean) activity.tagList.get(position)).setClicked(false);
            if ("self_support".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setSelfSupport(0);
            }
            if ("new_pro".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setNewPro(0);
            }
            if ("fashion".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setFashion(0);
            }
            if ("in_stock".equals(((GoodsListTagBean) activity.tagList.get(position)).getKey())) {
                activity.reqGoodsListForm.setInStock(0);
            }
        }
        // Any tag change restarts the search at page 1 and redraws the tags so the new clicked
        // state shows.
        activity.reqGoodsListForm.setPage(1);
        activity.tagAdapter.notifyDataSetChanged();
        activity.contentRefreshLayout.setVisibility(View.GONE);
        activity.sortReset = false;
        activity.showCommonLoading();
        activity.initData();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        switch (kind) {
            // Any kind other than 2 pages the guess list, for example moving from page 1 to 2 at
            // 10 items per page, and ACTION_12 receives any failure.
            default:
                GoodsListActivity activity = this.activity;
                activity.reqGuessForm.setPage(activity.reqGuessForm.getPage() + 1);
                activity.reqGuessForm.setPageSize(10);
                activity.goodListViewModel.loadGuessList(activity.reqGuessForm, ActionDispatcher.ACTION_12);
                break;
            case 2:
                GoodsListActivity activity2 = this.activity;
                // Kind 2 is the only reload path in this class that sets sortReset to true,
                // because every filter, tag and refresh path clears it.
                activity2.sortReset = true;
                activity2.reqGoodsListForm.setPage(activity2.reqGoodsListForm.getPage() + 1);
                activity2.reqGoodsListForm.setPageSize(10);
                activity2.initData();
                break;
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        switch (kind) {
            // Any kind other than 3 reloads the guess list from page 1, with ACTION_13 receiving
            // any failure.
            default:
                GoodsListActivity activity = this.activity;
                activity.reqGuessForm.setPage(1);
                activity.reqGuessForm.setPageSize(10);
                activity.goodListViewModel.loadGuessList(activity.reqGuessForm, ActionDispatcher.ACTION_13);
                break;
            case 3:
                GoodsListActivity activity2 = this.activity;
                activity2.sortReset = false;
                activity2.reqGoodsListForm.setPage(1);
                activity2.reqGoodsListForm.setPageSize(10);
                // Mode 1 also reloads the promotion info and refreshes the privilege fragment's
                // cart if that fragment exists, while mode 2 reloads the stored coupon's details.
                int goodsListMode = activity2.goodsListMode;
                if (goodsListMode == 1) {
                    activity2.requestPromotionInfo();
                    GoodListPivilegeModeFragment goodListPivilegeModeFragment = activity2.privilegeFragment;
                    if (goodListPivilegeModeFragment != null) {
                        goodListPivilegeModeFragment.refreshCart();
                    }
                } else if (goodsListMode == 2) {
                    ReqMyCouponInfoFrom reqMyCouponInfoFrom = new ReqMyCouponInfoFrom();
                    reqMyCouponInfoFrom.setMyCouponSeq(activity2.myCouponSeq);
                    activity2.goodListViewModel.loadMyCouponInfo(reqMyCouponInfoFrom);
                    activity2.initGoodsDetailViewModel();
                }
                // The search reloads for every mode, after any requests for that mode have been
                // issued.
                activity2.initData();
                break;
        }
    }
}
