/*
 * Callbacks for the shop list fragment, covering three events: list or grid switching from the
 * title bar, child clicks on goods rows, and server failures. The status switch redraws the layout
 * and then stores the new status on the fragment. For clicks, a tap on the row root opens the
 * goods item, and a tap on any other child view requests its detail so it can be added to the
 * cart. The position indexes the adapter's data list q. Failures hide the loading state and show
 * the server message as a toast.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;

/**
 * 精选商品, 接口回调
 *
 */
public final class ShopListCallback implements BaseQuickAdapter.OnItemChildClickListener, TitleEvent, BaseViewModel.IServerFailureObserver {

    //0: 列表模式条目点击, 其他: 网格模式条目点击
    public final int mode;

    public final SearchResultShopListFragment fragment;

    public ShopListCallback(SearchResultShopListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onListStatusChanged(TitleEvent.ListStatus status) {
        // Any status other than LIST_STATUS, including null, shows the grid.
        if (status == TitleEvent.ListStatus.LIST_STATUS) {
            fragment.showListLayout();
        } else {
            fragment.showGridLayout();
        }
        fragment.listStatus = status;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0:
                // R.id.root is the whole row; any other child view goes through the detail request
                // used for adding to the cart.
                if (view.getId() != R.id.root) {
                    //加入购物车
                    fragment.requestGoodsDetail((GoodsListBean.ListBean) fragment.goodsListAdapter.q.get(position));
                } else {
                    fragment.onGoodsClick(position, (GoodsListBean.ListBean) fragment.goodsListAdapter.q.get(position));
                }
                break;
            default:
                if (view.getId() != R.id.root) {
                    fragment.requestGoodsDetail((GoodsListBean.ListBean) fragment.goodsGridAdapter.q.get(position));
                } else {
                    fragment.onGoodsClick(position, (GoodsListBean.ListBean) fragment.goodsListAdapter.q.get(position));
                }
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        BaseFragment baseFragment = fragment;
        baseFragment.hideLoading();
        baseFragment.showToast(message);
    }
}
