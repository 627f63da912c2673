/*
 * Parses the spending-record response for one card into a list of entries, with snake_case JSON
 * keys mapped onto fields through fastjson JSONField names.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class CashGiftCardDetailBean implements INoProguard {

   /**
    * Stays null if the response has no list key, so callers must check for null before iterating.
    */
   private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "osl_seq")
        private String oslSeq;
        /**
         * Has no JSONField name, so it binds to the JSON key ono as spelled.
         */
        private String ono;
        /**
         * Amounts and times arrive as strings and are kept as sent, ready for display without
         * parsing.
         */
        @JSONField(name = "cur_left_amount")
        private String curLeftAmount;
        @JSONField(name = "amount_show")
        private String amountShow;
        @JSONField(name = "time_show")
        private String timeShow;
        /**
         * Integer codes default to 0 when their key is missing, so a 0 here cannot be told apart
         * from an absent value.
         */
        @JSONField(name = "amount_type")
        private int amountType;
        @JSONField(name = "pay_from")
        private int payFrom;

        public String getOslSeq() {
            return oslSeq;
        }

        public void setOslSeq(String oslSeq) {
            this.oslSeq = oslSeq;
        }

        public String getOno() {
            return ono;
        }

        public void setOno(String ono) {
            this.ono = ono;
        }

        public String getCurLeftAmount() {
            return curLeftAmount;
        }

        public void setCurLeftAmount(String curLeftAmount) {
            this.curLeftAmount = curLeftAmount;
        }

        public String getAmountShow() {
            return amountShow;
        }

        public void setAmountShow(String amountShow) {
            this.amountShow = amountShow;
        }

        public String getTimeShow() {
            return timeShow;
        }

        public void setTimeShow(String timeShow) {
            this.timeShow = timeShow;
        }

        public int getAmountType() {
            return amountType;
        }

        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        public int getPayFrom() {
            return payFrom;
        }

        public void setPayFrom(int payFrom) {
            this.payFrom = payFrom;
        }
    }
}
