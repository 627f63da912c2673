package com.belnovia.belnovia.business.goods.search_result.ui;

/**
 * tab改变的监听
 */
public interface TabChangeEvent {

    /**
     * tab状态改变
     * @param tabStatus tab状态
     */
    void onTabStatusChanged(TabStatus tabStatus);

    /**
     * In SearchResultActivityListener, SHOP_STATUS selects view pager page 1 and COMMUNITY_STATUS
     * selects page 0.
     */
    enum TabStatus{
        SHOP_STATUS,// 商品列表状态
        COMMUNITY_STATUS// 社区列表状态
    }
}
