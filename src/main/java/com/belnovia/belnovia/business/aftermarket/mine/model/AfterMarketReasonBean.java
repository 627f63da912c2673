/*
 * Carries the after-sales reasons parsed from JSON. The top-level key list fills the list field
 * under its own name. Each ListBean entry takes its code and display name from the snake_case keys
 * reason_code and reason_name.
 */
package com.belnovia.belnovia.business.aftermarket.mine.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 售后理由Bean
 */
public class AfterMarketReasonBean implements INoProguard {
    /**
     * Stays null when the JSON has no list key, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        @JSONField(name = "reason_code")
        private String reasonCode;
        @JSONField(name = "reason_name")
        private String reasonName;

        public String getReasonCode() {
            return reasonCode;
        }

        public String getReasonName() {
            return reasonName;
        }

        public void setReasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }
    }
}
