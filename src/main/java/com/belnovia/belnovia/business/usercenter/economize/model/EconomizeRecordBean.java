package com.belnovia.belnovia.business.usercenter.economize.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * One page of the orders the user saved money on, with the total count for paging.
 */
public class EconomizeRecordBean implements INoProguard {

    private int total;
    private List<ListBean> list;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /** One order: its number, pay time (unix seconds) and the amount saved with its prefix. */
    public static class ListBean implements INoProguard {
        private String ono;
        @JSONField(name = "pay_time")
        private long payTime;
        @JSONField(name = "total_prefix")
        private String totalPrefix;
        private String total;

        public String getOno() { return ono; }
        public void setOno(String ono) { this.ono = ono; }
        public long getPayTime() { return payTime; }
        public void setPayTime(long payTime) { this.payTime = payTime; }
        public String getTotalPrefix() { return totalPrefix; }
        public void setTotalPrefix(String totalPrefix) { this.totalPrefix = totalPrefix; }
        public String getTotal() { return total; }
        public void setTotal(String total) { this.total = total; }
    }
}
