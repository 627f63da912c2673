/*
 * Request body for the packet-detail call, which pages through its claim list. ext and page go out
 * under their Java names, pageSize as page_size and thirdOrderNo as third_order_no. The ints stay
 * 0 and the strings null until set, so an unset form asks for page 0 with size 0.
 */
package com.belnovia.belnovia.business.usercenter.point.givepointdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class RedPacketDetailRequestForm implements INoProguard {
    private String ext;
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "third_order_no")
    private String thirdOrderNo;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }
}
