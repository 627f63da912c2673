/*
 * Request body for listTopics, posted as page, page_size and is_recommend.
 */
package com.belnovia.belnovia.business.community.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class TopicListForm implements INoProguard {

    /**
     * Unlike the other forms, defaults are preset: a fresh instance posted unchanged sends page 1,
     * page_size 3 and is_recommend 1; the setters override them per request.
     */
    private int page = 1;

    @JSONField(name = "page_size")
    private int pageSize = 3;

    @JSONField(name = "is_recommend")
    private int isRecommend = 1;

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
