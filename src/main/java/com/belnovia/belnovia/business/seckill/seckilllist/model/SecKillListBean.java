/*
 * Response model for one page of seckill goods. It holds the server's current_time as a String,
 * the paging totals, and a list of SecKillListGoodsBean.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 秒杀数据
 */
public class SecKillListBean implements INoProguard {

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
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

    public List<SecKillListGoodsBean> getList() {
        return list;
    }

    public void setList(List<SecKillListGoodsBean> list) {
        this.list = list;
    }

    /**
     * Kept as the raw String from current_time, so any time math needs the caller to parse it
     * first.
     */
    @JSONField(name = "current_time")
    private String currentTime;
    private int total;
    private int page;
    /**
     * Like AssemblySecKillListBean, page is an int but page_size is a String.
     */
    @JSONField(name = "page_size")
    private String pageSize;
    /**
     * Stays null if the response has no list key, so check it before iterating.
     */
    private List<SecKillListGoodsBean> list;

}
