/*
 * Callback for the title bar's list/grid toggle, receiving the newly chosen ListStatus.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

/**
 * 标题切换事件监听
 */
public interface TitleEvent {

    /**
     * 列表状态切换
     */
    void onListStatusChanged(ListStatus listStatus);

    enum ListStatus{
        // 列表状态
        LIST_STATUS,
        // 格子状态
        GRID_STATUS
    }
}
