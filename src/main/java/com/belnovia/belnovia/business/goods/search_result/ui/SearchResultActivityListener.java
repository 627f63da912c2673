/*
 * Lets one class answer both tab changes and filter-popup confirmations. For tab events host is
 * cast to SearchResultActivity, and for confirmations to SearchResultFilterFragment, so each
 * instance can serve only one of the two roles. A tab change switches the activity's ViewPager
 * page and tells the filter fragment, if one exists, which tab is active. A confirmation sets
 * priceSorted and restores the filter label's default colours when nothing is chosen or a reset is
 * requested. Unless nothing was chosen and no reset asked for, it then pushes the categories and
 * price range to every registered filter listener.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.graphics.Color;
import android.text.TextUtils;

import com.belnovia.belnovia.business.goods.goodslist.ui.FiltratePopupWindow;
import com.belnovia.belnovia.business.goods.search_result.model.SearchResultChangeFilterBean;
import com.belnovia.belnovia.databinding.AppActivitySearchResultBinding;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultFilterBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SearchResultActivityListener implements TabChangeEvent , FiltratePopupWindow.IFiltratePopupWindowConfBtnClicklistener {
    public final Object host;

    public SearchResultActivityListener(Object host) {
        this.host = host;
    }

    @Override
    public final void onTabStatusChanged(TabChangeEvent.TabStatus tabStatus) {
        SearchResultActivity searchResultActivity = (SearchResultActivity) this.host;
        // SHOP_STATUS shows page 1 and every other status shows page 0.
        if (tabStatus == TabChangeEvent.TabStatus.SHOP_STATUS) {
            ((AppActivitySearchResultBinding) searchResultActivity.binding).viewPager.setCurrentItem(1);
        } else {
            ((AppActivitySearchResultBinding) searchResultActivity.binding).viewPager.setCurrentItem(0);
        }
        SearchResultFilterFragment searchResultFilterFragment = searchResultActivity.filterFragment;
        // The filter fragment may not exist yet, in which case only the page changes.
        if (searchResultFilterFragment != null) {
            searchResultFilterFragment.updateTabVisibility(tabStatus);
        }
    }

    @Override
    public final void onConfirm(List list, String minPrice, String maxPrice, boolean reset) {
        SearchResultFilterFragment searchResultFilterFragment = (SearchResultFilterFragment) this.host;
        Objects.requireNonNull(searchResultFilterFragment);
        // With nothing selected and no reset, the label returns to its default colours,
        // priceSorted is cleared and no listener is notified.
        if ((list == null || list.size() == 0) && TextUtils.isEmpty(maxPrice) && TextUtils.isEmpty(minPrice) && !reset) {
            ((AppFragmentSearchResultFilterBinding) searchResultFilterFragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#333333"));
            ((AppFragmentSearchResultFilterBinding) searchResultFilterFragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#979797"));
            searchResultFilterFragment.priceSorted = false;
            return;
        }
        // A reset clears priceSorted and the label colours; any selection without a reset sets
        // priceSorted to true.
        if (reset) {
            ((AppFragmentSearchResultFilterBinding) searchResultFilterFragment.binding).tvAppGoodsListSalesFiltrateText.setTextColor(Color.parseColor("#333333"));
            ((AppFragmentSearchResultFilterBinding) searchResultFilterFragment.binding).tvAppGoodsListSalesFiltrateIcon.setTextColor(Color.parseColor("#979797"));
            searchResultFilterFragment.priceSorted = false;
        } else {
            searchResultFilterFragment.priceSorted = true;
        }
        // One bean is created lazily and reused by every later confirmation, so a listener that
        // keeps it will see its fields overwritten.
        if (searchResultFilterFragment.changeFilterBean == null) {
            searchResultFilterFragment.changeFilterBean = new SearchResultChangeFilterBean();
        }
        searchResultFilterFragment.changeFilterBean.setCurrentFilter(searchResultFilterFragment.currentFilter);
        searchResultFilterFragment.changeFilterBean.setCategory(list);
        searchResultFilterFragment.changeFilterBean.setMinPrice(minPrice);
        searchResultFilterFragment.changeFilterBean.setMaxPrice(maxPrice);
        searchResultFilterFragment.changeFilterBean.setReset(reset);
        if (searchResultFilterFragment.filterListeners.size() > 0) {
            Iterator<ChangeFilterEvent> iterator = searchResultFilterFragment.filterListeners.iterator();
            while (iterator.hasNext()) {
                // Each listener receives the same bean together with the fragment's filterIndex.
                iterator.next().onFilterChanged(searchResultFilterFragment.changeFilterBean, searchResultFilterFragment.filterIndex);
            }
        }
    }
}
