/*
 * Request body for the share list. The dimension field picks the time window, and TYPE_MONTH and
 * TYPE_TODAY are the only values defined here, although setDimension accepts any string. The page
 * field starts at 1 according to its own note, and it is 0 if it is never set.
 */
package com.belnovia.belnovia.business.myshare.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 我的分享请求类
 */
public class MyShareForm implements INoProguard {

    /**
     * 近30天记录
     */
    public static final String TYPE_MONTH = "nearly_30_days";

    /**
     * 今日记录
     */
    public static final String TYPE_TODAY = "today";

    /**
     * 维度 “nearly_30_days” 近30天, "today" 今日
     */
    private String dimension;

    /**
     * 页码，传1拉第一页的
     */
    private int page;

    public String getDimension() {
        return dimension;
    }

    public int getPage() {
        return page;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
