/*
 * Page of the share-list response: the current date, the items, the paging numbers, and the share
 * and visit totals. Fields without a JSONField annotation (list, page, total) are matched by their
 * own names, and the others by the snake_case keys shown. A missing list key leaves getList()
 * null, and missing numbers read as 0.
 */
package com.belnovia.belnovia.business.myshare.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 我的分享列表实体类
 */
public class MyShareListBean implements INoProguard {

    /**
     * 当前日期
     */
    @JSONField(name = "current_date")
    private String currentDate;

    /**
     * 我的分享单个对象的集合
     */
    private List<MyShareBean> list;

    /**
     * Has no annotation, so it maps to the key page, while pageSize below maps to page_size.
     */
    private int page;

    @JSONField(name = "page_size")
    private int pageSize;

    /**
     * 分享数量
     */
    @JSONField(name = "share_num")
    private int shareNum;

    /**
     * Read from the key total by field name; nothing here checks it against the size of the list.
     */
    private int total;

    /**
     * 访问量
     */
    @JSONField(name = "visit_num")
    private int visitNum;

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Null when the list key is absent, so callers must check for null before iterating.
     */
    public List<MyShareBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getTotal() {
        return total;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setList(List<MyShareBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }
}
