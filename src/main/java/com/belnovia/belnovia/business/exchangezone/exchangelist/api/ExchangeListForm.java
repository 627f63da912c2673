/*
 * Paging and sorting request sent as the body of the exchange list POST. Only page_size is renamed
 * for its JSON key, while page and rank keep their field names. All three are ints, so an unset
 * field is written as 0 rather than left out.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ExchangeListForm implements INoProguard {

    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    private int rank;//排序方式

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRank() {
        return rank;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
