/*
 * Request body for both recommendation calls, carrying a kind string and a page number.
 */
package com.belnovia.belnovia.common.recommend.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class RecommendForm implements INoProguard {

    @JSONField(name = "kind")
    private String kind;

    /**
     * Has no annotation, so it serializes under the getter's name, page. It is 0 unless set.
     */
    private int page;

    public String getKind() {
        return kind;
    }

    public void setKind(String user_id) {
        this.kind = user_id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
