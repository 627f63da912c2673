/*
 * Holds the filter and paging values posted to listSiftedContents, each mapped to a snake_case
 * JSON key through fastjson's @JSONField, except page, which goes out under its own name.
 */
package com.belnovia.belnovia.business.community.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * All numeric fields are primitive ints, so any field left unset is sent as 0 rather than omitted;
 * contentCategory is the only reference field and stays null until set.
 */
public class CommunityListForm implements INoProguard {

    /**
     * 内容所属类型
     */
    @JSONField(name = "belong_type")
    private int belongType;

    /**
     * 内容分类
     */
    @JSONField(name = "content_category")
    private String contentCategory;

    /**
     * 内容类型
     */
    @JSONField(name = "content_type")
    private int contentType;

    /**
     * 当前页
     */
    private int page;

    /**
     * 每页显示数量
     */
    @JSONField(name = "page_size")
    private int pageSize;

    /**
     * 显示的模块类型
     */
    @JSONField(name = "show_module")
    private int showModule;

    public int getBelongType() {
        return belongType;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public int getContentType() {
        return contentType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getShowModule() {
        return showModule;
    }

    public void setBelongType(int belongType) {
        this.belongType = belongType;
    }

    /**
     * Under fastjson's default settings null values are left out of the output, so a null category
     * drops the content_category key entirely.
     */
    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowModule(int showModule) {
        this.showModule = showModule;
    }
}
