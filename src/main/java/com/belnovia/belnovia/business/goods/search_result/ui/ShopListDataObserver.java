/*
 * Observes results for the shop list fragment, with mode choosing how each payload is read. Mode 0
 * takes a page of goods and appends it to the fragment's shared goodsList. If page 1 comes back
 * empty, it either starts a second list load (when there is no shopId) or redraws an empty layout.
 * Mode 1 takes a goods detail and passes it to the SKU picker in the activity's coupon bottom
 * fragment and to the privilege fragment, when each is present. Other modes replace goodsList with
 * one list result and turn load-more off.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultShopListBinding;

/**
 * 精选商品, 商品列表数据变化
 *
 */
public final class ShopListDataObserver implements Observer {

    //区分观察的数据类型
    public final int mode;

    public final SearchResultShopListFragment fragment;

    public ShopListDataObserver(SearchResultShopListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0:
                GoodsListBean goodsListResult = (GoodsListBean) o;
                fragment.hideLoading();
                // The empty path is taken only for page 1. An empty later page goes to the else
                // branch and finishes loading with nothing appended. Example: page 3 returning
                // zero items keeps the existing rows and leaves load-more on.
                if ((goodsListResult == null || goodsListResult.getList() == null
                        || goodsListResult.getList().size() == 0)
                        //如果是第二页的数据那么就算无数据也显示有数据UI画面
                        && fragment.goodsListRequest.getPage() == 1) {
                    fragment.showEmptyView = true;
                    // With no shopId, the second request is built once with page 1 and size 10,
                    // then reused, and loadGuessGoodsList is called with a mode 2 callback. With a
                    // shopId, the list is cleared, load-more is turned off and the current layout
                    // is redrawn empty.
                    if (TextUtils.isEmpty(fragment.shopId)) {
                        fragment.showLoading();
                        if (fragment.guessRequest == null) {
                            fragment.guessRequest = new ReqGoodsListGuessForm();
                            fragment.guessRequest.setPage(1);
                            fragment.guessRequest.setPageSize(10);
                        }
                        fragment.viewModel.loadGuessGoodsList(fragment.guessRequest, new ShopListCallback(fragment, 2));
                    } else {
                        if (fragment.goodsList.size() > 0) {
                            fragment.goodsList.clear();
                        }
                        ((AppFragmentSearchResultShopListBinding) fragment.binding).refreshLayout.setEnableLoadMore(false);
                        if (fragment.listStatus == TitleEvent.ListStatus.LIST_STATUS) {
                            fragment.showListLayout();
                        } else {
                            fragment.showGridLayout();
                        }
                    }
                } else {
                    fragment.showEmptyView = false;
                    ((AppFragmentSearchResultShopListBinding) fragment.binding).refreshLayout.setEnableLoadMore(true);
                    // A null result can reach this point when the page is above 1, so it is
                    // checked before appending.
                    if (goodsListResult != null && goodsListResult.getList() != null) {
                        fragment.goodsList.addAll(goodsListResult.getList());
                    }
                    // Page 1 rebuilds the whole layout. Later pages only refresh: the list adapter
                    // re-reads goodsList, and the grid adapter is passed just the new items
                    // through its a method.
                    if (fragment.goodsListRequest.getPage() == 1) {
                        if (fragment.listStatus == TitleEvent.ListStatus.LIST_STATUS) {
                            fragment.showListLayout();
                        } else {
                            fragment.showGridLayout();
                        }
                    } else {
                        if (fragment.listStatus == TitleEvent.ListStatus.LIST_STATUS) {
                            fragment.goodsListAdapter.notifyDataSetChanged();
                        } else if (goodsListResult != null && goodsListResult.getList() != null) {
                            fragment.goodsGridAdapter.a(goodsListResult.getList());
                        }
                    }
                }
                ((AppFragmentSearchResultShopListBinding) fragment.binding).refreshLayout.finishRefresh();
                ((AppFragmentSearchResultShopListBinding) fragment.binding).refreshLayout.finishLoadMore();
                break;
            case 1:
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) o;
                fragment.hideLoading();
                FragmentActivity fragmentActivity = fragment.getActivity();
                // Only a SearchResultActivity host is handled; instanceof is also false for null.
                if (fragmentActivity != null && fragmentActivity instanceof SearchResultActivity) {
                    SearchResultActivity searchResultActivity = (SearchResultActivity) fragmentActivity;

                    SearchResultGoodsListCouponBottomFragment bottomFragment = searchResultActivity.couponBottomFragment;
                    if (bottomFragment != null) {
                        // A new picker is created for every detail result and replaces the
                        // previous one.
                        bottomFragment.skuPickDialog = new SkuPickDialog();
                        // The picker opens only when the detail has a non-empty name and a current
                        // SKU; that SKU's selling price is stored as unitPrice. Otherwise a toast
                        // is shown.
                        if (!TextUtils.isEmpty(goodsDetailBean.getGoodsName()) && goodsDetailBean.getCurrGoodsSku() != null) {
                            bottomFragment.unitPrice = goodsDetailBean.getCurrGoodsSku().getSellingPriceVal();
                            bottomFragment.skuPickDialog.initGoodsDetail(goodsDetailBean);
                            bottomFragment.skuPickDialog.isLoading = true;
                            bottomFragment.skuPickDialog.actionType = -1;
                            bottomFragment.skuPickDialog.isSeckill = true;
                            bottomFragment.skuPickDialog.isAddCartOnly = true;
                            bottomFragment.skuPickDialog.show(bottomFragment.getChildFragmentManager(), "123");
                            bottomFragment.skuPickDialog.addCartSuccessListener = new SearchResultGoodsListCouponBottomFragment$1(bottomFragment);
                        } else {
                            bottomFragment.showToast("商品数据异常,请稍后再试");
                        }
                    }

                    // The privilege fragment gets the same detail whatever happened with the
                    // bottom fragment.
                    GoodListPivilegeModeFragment privilegeFragment = searchResultActivity.privilegeFragment;
                    if (privilegeFragment != null) {
                        privilegeFragment.showTelsaTia(goodsDetailBean);
                    }
                }
                break;
            default:
                goodsListResult = (GoodsListBean) o;
                fragment.hideLoading();
                // This branch replaces goodsList rather than appending to it. For listMode 1, 2 or
                // 3 the list stays empty, and only the layout is redrawn.
                if (fragment.goodsList.size() > 0) {
                    fragment.goodsList.clear();
                }
                if (fragment.listMode != 3 && fragment.listMode != 2 && fragment.listMode != 1) {
                    fragment.goodsList.addAll(goodsListResult.getList());
                }
                ((AppFragmentSearchResultShopListBinding) fragment.binding).refreshLayout.setEnableLoadMore(false);
                if (fragment.listStatus == TitleEvent.ListStatus.LIST_STATUS) {
                    fragment.showListLayout();
                } else {
                    fragment.showGridLayout();
                }
                break;
        }
    }
}
