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

    public final BaseFragment fragment;

    /**
     * Mode 0 expects a SearchResultCommunityListFragment and every other mode a
     * SearchResultShopListFragment, so a mismatched pair fails the cast on the first filter
     * change.
     */
    public SearchFilterChangeListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFilterChanged(SearchResultChangeFilterBean searchResultChangeFilterBean, int position) {
        switch (mode) {
            case 0: //社区搜索
                SearchResultCommunityListFragment f1 = (SearchResultCommunityListFragment) fragment;

                // 只在第一个标签页时处理
                if (((AppActivitySearchResultBinding) ((SearchResultActivity)f1.activity).binding).viewPager.getCurrentItem() == 0) {
                    // Positions other than 2 and 3 send an empty order string.
                    String orderBy = "";
                    switch (position) {
                        case 2:
                            orderBy = "create_time";
                            break;
                        case 3:
                            orderBy = "browse_base_num";
                            break;
                    }
                    f1.request.setOrderBy(orderBy);
                    // Old rows are dropped before the request so results from the previous
                    // ordering are not mixed with the new ones.
                    f1.adapter.setNewData(null);
                    f1.showLoading();
                    f1.requestData();
                }
                break;
            default: //精选商品搜索
                SearchResultShopListFragment f = (SearchResultShopListFragment) fragment;
                // Without a request object the list has not been set up yet, so there is nothing
                // to filter.
                if (f.goodsListRequest == null) return;

                //不在商品tab页面时不处理
                if (((SearchResultActivity)f.activity).searchResultModel == -1 && ((AppActivitySearchResultBinding) ((SearchResultActivity)f.activity).binding).viewPager.getCurrentItem() != 1) {
                    return;
                }

                f.goodsList.clear();
                if (f.goodsGridAdapter != null) {
                    f.goodsGridAdapter.notifyDataSetChanged();
                }
                if (f.goodsListAdapter != null) {
                    f.goodsListAdapter.notifyDataSetChanged();
                }
                f.goodsListRequest.setpCategoryId(f.parentCategoryId);
                //筛选之后展示加载
                f.showLoading();
                // A new filter always restarts from the first page.
                f.page = 1;
                if (searchResultChangeFilterBean.isReset()) {
                    f.goodsListRequest.setCategoryId(new ArrayList<>());
                    f.goodsListRequest.setStartPrice("");
                    f.goodsListRequest.setEndPrice("");
                } else {
                    // A null or empty category list keeps the previous category ids; only a reset
                    // clears them.
                    if (searchResultChangeFilterBean.getCategory() != null && searchResultChangeFilterBean.getCategory().size() > 0) {
                        ArrayList<Integer> catIds = new ArrayList<>();
                        for (GoodsFilterListBean.CategoryBean categoryBean : searchResultChangeFilterBean.getCategory()) {
                            catIds.add(categoryBean.getId());
                        }
                        f.goodsListRequest.setCategoryId(catIds);
                    }
                    f.goodsListRequest.setStartPrice(searchResultChangeFilterBean.getMinPrice());
                    f.goodsListRequest.setEndPrice(searchResultChangeFilterBean.getMaxPrice());
                }
                // Maps currentFilter to a sort code: 0→1, 1→2, 2→4, 3→31, 4→32. Any other value,
                // such as 5 from the filter button, keeps the previous sort.
                switch (searchResultChangeFilterBean.getCurrentFilter()) {
                    case 0:
                        f.goodsListRequest.setSort(1);
                        break;
                    case 1:
                        f.goodsListRequest.setSort(2);
                        break;
                    case 2:
                        f.goodsListRequest.setSort(4);
                        break;
                    case 3:
                        f.goodsListRequest.setSort(31);
                        break;
                    case 4:
                        f.goodsListRequest.setSort(32);
                        break;
                    default:
                        break;
                }
                f.loadGoodsList();
                break;
        }
    }
}
