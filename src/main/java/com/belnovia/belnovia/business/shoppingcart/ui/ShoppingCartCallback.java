/*
 * Handles cart actions from the adapter and the refresh layout, and acts as the failure observer
 * for the view-model calls those actions start. Each action builds a fresh callback whose type
 * matches its request: 15 for a count change, 4 for select, 1 for cancel, 14 for clearing invalid
 * goods. If that request fails, onFailure2 uses the type to choose how the fragment's UI recovers.
 * All state lives on the shared fragment.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class ShoppingCartCallback implements BaseViewModel.IServerFailureObserver, OnRefreshListener, OnLoadMoreListener,
        ShoppingCartAdapter.OnSelectListener, ShoppingCartAdapter.OnChangeCountListener,
        ShoppingCartAdapter.OnCollectListener, ShoppingCartAdapter.OnDeleteListener,
        ShoppingCartAdapter.OnClearInvalidListener {

    /**
     * Chosen by whoever creates the callback and read only by onFailure2. Codes with no case of
     * their own, such as 15, fall to the default branch.
     */
    public final int type;

    public final ShoppingCartFragment fragment;

    public ShoppingCartCallback(ShoppingCartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChangeCount(int count, String cartSeq) {
        fragment.showLoading();
        // Loading is shown before the request. The type-15 callback ends up in the default failure
        // branch, which hides loading again and toasts the message.
        fragment.viewModel.changeCount(count, cartSeq, new ShoppingCartCallback(fragment, 15));
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String msg) {

        switch (this.type) {

            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                // Only type 0 also resets the bottom bar, passing null.
                fragment.updateBottomBar(null);
                break;

            case 1:
                // The select-all icon is re-enabled on failure of a select (4) or cancel (1)
                // request. The observer's success branches 5 and 6 re-enable it on success.
                fragment.selectAllIcon.setEnabled(true);
                fragment.hideLoading();
                fragment.showToast(msg);
                break;

            case 4:
                fragment.selectAllIcon.setEnabled(true);
                fragment.hideLoading();
                fragment.showToast(msg);
                break;

            case 5:
            case 7:
            case 8:
            case 14:
                fragment.hideLoading();
                fragment.showToast(msg);
                break;

            case 6:
                // An address failure shows the add-address block and clears addressChanged. This
                // is the only branch that neither hides loading nor shows a toast.
                fragment.emptyAddressBlock.setVisibility(View.VISIBLE);
                fragment.addressInfoLayout.setVisibility(View.GONE);
                fragment.addressChanged = false;
                break;

            default:
                fragment.hideLoading();
                fragment.showToast(msg);
                break;
        }

    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        //下拉刷新
        fragment.skipReload = true;
        //重新查询购物车
        fragment.refreshCart();
        // The refresh header is closed as soon as refreshCart returns, whatever that call's
        // outcome.
        refreshLayout.finishRefresh();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        fragment.goodsRecommendFragment.loadNextPage();
        // hasMoreData is checked right after loadNextPage is started.
        if (fragment.goodsRecommendFragment.hasMoreData()) {
            // With more data the footer is closed normally, so later pulls can load again.
            // Otherwise SmartRefresh shows its no-more-data state.
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public final void onSelect(int status, String cartSeqs, IconFontTextView select) {
        //选择或取消商品
        fragment.iconView = select;
        // The tapped icon is kept so the observer can restyle it when the request succeeds.
        fragment.showLoading();
        //0-选择商品 其他-取消选择
        if (status == 0) {
            // isSelectingAll is cleared on both paths, so the observer's success branch restyles
            // only this stored icon.
            fragment.isSelectingAll = false;
            fragment.viewModel.selectCart(cartSeqs, new ShoppingCartCallback(fragment, 4));
        } else {
            fragment.isSelectingAll = false;
            fragment.viewModel.cancelCart(cartSeqs, new ShoppingCartCallback(fragment, 1));
        }
    }

    @Override
    public final void onClearInvalid(String cartSeq) {
        // No loading indicator is shown here, yet the type-14 failure branch still calls
        // hideLoading.
        fragment.viewModel.deleteGoods(cartSeq, new ShoppingCartCallback(fragment, 14));
    }

    @Override
    public final void onCollect(String cartSeq, String shopGoodsId) {
        fragment.collectCartItems(cartSeq, shopGoodsId);
    }

    @Override
    public final void onDelete(String cartSeq, long shopGoodsId) {

        // A positive id is appended to gift_id_list without a duplicate check, then the cart
        // reloads; zero or a negative id deletes the cart entries in cartSeq instead.
        if (shopGoodsId > 0) {
            //保存赠品id
            ArrayList<String> storedList = SharedPreferencesHelper.getInstance(fragment.activity).getStringList("gift_id_list");
            // getStringList is expected to return a list here. The stored ids are later skipped
            // when the settlement branch builds the gift list. Deleting gift 1024 twice stores
            // "1024" twice, which still matches a contains check.
            storedList.add(String.valueOf(shopGoodsId));
            // The whole list is written back under the same key, replacing the stored value.
            SharedPreferencesHelper.getInstance(fragment.activity).putStringList("gift_id_list", storedList);

            //刷新列表
            fragment.refreshCart();

        } else {
            // A shopGoodsId of 0 or less is treated as an ordinary cart item, and the entries in
            // cartSeq are deleted through the fragment.
            fragment.deleteCartItems(cartSeq);
        }
    }


}
