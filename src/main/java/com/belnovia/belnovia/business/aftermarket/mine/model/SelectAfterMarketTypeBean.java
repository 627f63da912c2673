package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * After-sales types a sub-order can still ask for (refund, return, exchange ...).
 */
public class SelectAfterMarketTypeBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One type: its code, its name and a line that explains it.
     */
    public static class ListBean implements INoProguard {

        private int code;
        private String value;
        private String remark;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
