/*
 * Package-private callback that reports a search-result filter change, passing the change bean and
 * a separate current-filter index.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import com.belnovia.belnovia.business.goods.search_result.model.SearchResultChangeFilterBean;

/**
 * description：筛选条件的变化接口
 */
interface ChangeFilterEvent {

    void onFilterChanged(SearchResultChangeFilterBean filterBean, int currentFilter);
}
