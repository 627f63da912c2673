/*
 * Carries one change of the search result filters, handed to ChangeFilterEvent.onFilterChanged:
 * whether to reset, the chosen categories, a price range and which filter is current.
 */
package com.belnovia.belnovia.business.goods.search_result.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;

import java.util.List;

/**
 * description：搜索结果页，筛选条件的变化bean
 */
public class SearchResultChangeFilterBean implements INoProguard {

    //是否重置
    private boolean isReset;

    private List<GoodsFilterListBean.CategoryBean> category;

    /**
     * Prices are held as strings exactly as supplied; nothing here parses them or checks that the
     * minimum is below the maximum.
     */
    private String minPrice;

    private String maxPrice;

    /**
     * Public as well as behind a getter and setter, so it can also be changed directly; it starts
     * at 0.
     */
    public int currentFilter = 0;

    public List<GoodsFilterListBean.CategoryBean> getCategory() {
        return category;
    }

    public int getCurrentFilter() {
        return currentFilter;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setCategory(List<GoodsFilterListBean.CategoryBean> category) {
        this.category = category;
    }

    public void setCurrentFilter(int currentFilter) {
        this.currentFilter = currentFilter;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
