package com.belnovia.belnovia.business.usercenter.help.questionlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One page of the questions of one type.
 */
public class ReqQuestionListFrom implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int type;

    public int getPage() { return page; }
    public void setPage(int page) { this.page = page; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
