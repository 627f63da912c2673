/*
 * Response model for one seckill component item. It carries paging counters, a goods bean, a title
 * bean and a stock-bar flag. Setters and getters only store and return values, with no validation.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 秒杀列表组件商品信息
 */
public class AssemblySecKillListBean implements INoProguard {

    public int getAssemblyType() {
        return assemblyType;
    }

    public void setAssemblyType(int assemblyType) {
        this.assemblyType = assemblyType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public SecKillListGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(SecKillListGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public SecKillListTitleBean getTitleBean() {
        return titleBean;
    }

    public void setTitleBean(SecKillListTitleBean titleBean) {
        this.titleBean = titleBean;
    }

    public int getShowStockBar() {
        return showStockBar;
    }

    public void setShowStockBar(int showStockBar) {
        this.showStockBar = showStockBar;
    }

    private int assemblyType;
    private int total;
    private int count;
    private int page;
    /**
     * pageSize is a String read from page_size, while page is an int, so a caller must parse it
     * before doing arithmetic.
     */
    @JSONField(name = "page_size")
    private String pageSize;
    /**
     * Both nested beans stay null when their keys are absent, so callers must check before reading
     * from them.
     */
    private SecKillListGoodsBean goodsBean;
    private SecKillListTitleBean titleBean;
    /**
     * Read from the camelCase key showStockBar, while SecKillListGoodsBean maps its field of the
     * same name to show_stock_bar.
     */
    private int showStockBar;

}
