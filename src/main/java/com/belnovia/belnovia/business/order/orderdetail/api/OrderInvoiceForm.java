/*
 * Request body for OrderDetailApi.invoiceDetail. It identifies the order by ono and osl_seq, plus
 * a site id sent as site_id.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderInvoiceForm implements INoProguard {

    private String ono;

    @JSONField(name = "osl_seq")
    private String oslSeq;

    /**
     * A primitive int, so an unset site id is sent as 0.
     */
    @JSONField(name = "site_id")
    private int siteId;

    public String getOno() {
        return ono;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
