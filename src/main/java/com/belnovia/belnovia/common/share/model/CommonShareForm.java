/*
 * Request body for the share call, where isHyaline, page, params and shareType map to the keys
 * is_hyaline, page, params and share_type. ShareViewModel puts its imgUrl argument into params and
 * leaves isHyaline at 0 except for the point_packet request, which sets it to 1.
 */
package com.belnovia.belnovia.common.share.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CommonShareForm implements INoProguard {

    @JSONField(name = "is_hyaline")
    private int isHyaline;
    private String page;
    private String params;
    @JSONField(name = "share_type")
    private String shareType;

    public CommonShareForm() {
    }

    public int getIsHyaline() {
        return this.isHyaline;
    }

    public String getPage() {
        return this.page;
    }

    public String getParams() {
        return this.params;
    }

    public String getShareType() {
        return this.shareType;
    }

    public void setIsHyaline(int isHyaline) {
        this.isHyaline = isHyaline;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
