/*
 * Reloads one of two lists when the search result filter changes, with mode choosing which. Mode 0
 * treats the fragment as the community list: it sets the request order from the tapped position
 * and fetches again. Any other mode treats it as the shop list: it rebuilds the goods request from
 * the change bean (categories, price range, sort) and reloads from page 1. Both paths first check
 * the hosting SearchResultActivity's view pager, so that a list off screen can skip the reload. If
 * the fragment type does not match the mode, the cast throws.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.search_result.model.SearchResultChangeFilterBean;
import com.belnovia.belnovia.databinding.AppActivitySearchResultBinding;

import java.util.ArrayList;

/**
 * 搜索结果页商品筛选器筛选变化事件
 *
 */
public final class SearchFilterChangeListener implements ChangeFilterEvent {

    //0: 社区列表, 其他: 精选商品列表
    public final int mode;

    /**
     * Must be a SearchResultCommunityListFragment when mode is 0 and a
     * SearchResultShopListFragment for any other mode.
     */
    public final BaseFragment fragment;

    public SearchFilterChangeListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFilterChanged(SearchResultChangeFilterBean searchResultChangeFilterBean, int position) {
        switch (mode) {
            case 0: //社区搜索
                SearchResultCommunityListFragment communityFragment = (SearchResultCommunityListFragment) fragment;

                // 只在第一个标签页时处理
                if (((AppActivitySearchResultBinding) ((SearchResultActivity)communityFragment.activity).binding).viewPager.getCurrentItem() == 0) {
                    // Position 2 orders by create_time and position 3 by browse_base_num. Any
                    // other position, such as 1, sends an empty orderBy.
                    String orderBy = "";
                    switch (position) {
                        case 2:
                            orderBy = "create_time";
                            break;
                        case 3:
                            orderBy = "browse_base_num";
                            break;
                    }
                    communityFragment.request.setOrderBy(orderBy);
                    // Existing rows are dropped before loading starts, so results in the old order
                    // are not left showing.
                    communityFragment.adapter.setNewData(null);
                    communityFragment.showLoading();
                    communityFragment.requestData();
                }
                break;
            default: //精选商品搜索
                SearchResultShopListFragment shopFragment = (SearchResultShopListFragment) fragment;
                // Without a goods request there is nothing to rebuild, so the change is ignored.
                if (shopFragment.goodsListRequest == null) return;

                //不在商品tab页面时不处理
                if (((SearchResultActivity)shopFragment.activity).searchResultModel == -1 && ((AppActivitySearchResultBinding) ((SearchResultActivity)shopFragment.activity).binding).viewPager.getCurrentItem() != 1) {
                    // The shop list skips the reload only when searchResultModel is -1 and the
                    // pager is not on item 1. With any other searchResultModel the reload runs
                    // whichever tab is showing.
                    return;
                }

                // The list is cleared and both adapters are refreshed first, so the views are
                // empty before the new page arrives.
                shopFragment.goodsList.clear();
                if (shopFragment.goodsGridAdapter != null) {
                    shopFragment.goodsGridAdapter.notifyDataSetChanged();
                }
                if (shopFragment.goodsListAdapter != null) {
                    shopFragment.goodsListAdapter.notifyDataSetChanged();
                }
                shopFragment.goodsListRequest.setpCategoryId(shopFragment.parentCategoryId);
                //筛选之后展示加载
                shopFragment.showLoading();
                // Filtering restarts paging at page 1.
                shopFragment.page = 1;
                // Reset clears the categories to an empty list and both prices to empty strings.
                // Otherwise categories are replaced only when the bean has at least one, so a null
                // or empty category list keeps the previous ids. Prices are copied from the bean
                // in either case.
                if (searchResultChangeFilterBean.isReset()) {
                    shopFragment.goodsListRequest.setCategoryId(new ArrayList<>());
                    shopFragment.goodsListRequest.setStartPrice("");
                    shopFragment.goodsListRequest.setEndPrice("");
                } else {
                    if (searchResultChangeFilterBean.getCategory() != null && searchResultChangeFilterBean.getCategory().size() > 0) {
                        ArrayList<Integer> catIds = new ArrayList<>();
                        // Example: categories with ids 5 and 9 become the id list [5, 9].
                        for (GoodsFilterListBean.CategoryBean categoryBean : searchResultChangeFilterBean.getCategory()) {
                            catIds.add(categoryBean.getId());
                        }
                        shopFragment.goodsListRequest.setCategoryId(catIds);
                    }
                    shopFragment.goodsListRequest.setStartPrice(searchResultChangeFilterBean.getMinPrice());
                    shopFragment.goodsListRequest.setEndPrice(searchResultChangeFilterBean.getMaxPrice());
                }
                // currentFilter codes 0 to 4 map to sort values 1, 2, 4, 31 and 32. Code 5, from
                // opening the filter popup, or any other value keeps the sort the request already
                // had.
                switch (searchResultChangeFilterBean.getCurrentFilter()) {
                    case 0:
                        shopFragment.goodsListRequest.setSort(1);
                        break;
                    case 1:
                        shopFragment.goodsListRequest.setSort(2);
                        break;
                    case 2:
                        shopFragment.goodsListRequest.setSort(4);
                        break;
                    case 3:
                        shopFragment.goodsListRequest.setSort(31);
                        break;
                    case 4:
                        shopFragment.goodsListRequest.setSort(32);
                        break;
                    default:
                        break;
                }
                shopFragment.loadGoodsList();
                break;
        }
    }
}
