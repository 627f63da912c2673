/*
 * Request body for the share-log endpoint. JSONField maps dataId and shareId to the snake_case
 * keys data_id and share_id, while source is sent under its own name and takes one of the two
 * constants below.
 */
package com.belnovia.belnovia.common.share.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShareLogForm implements INoProguard {
    public static final String SOURCE_MQJ = "mqj";
    public static final String SOURCE_DAOJIA = "daojia";
    @JSONField(name = "data_id")
    private String dataId;
    @JSONField(name = "share_id")
    private String shareId;
    private String source;

    public String getDataId() {
        return dataId;
    }

    public String getShareId() {
        return shareId;
    }

    public String getSource() {
        return source;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
