/*
 * Reads a card list reply made of a "desc" string and a "list" of cards. Each card has an id, an
 * amount, a left amount and an expiry hint. It also has a boolean select flag that starts false
 * and changes only through setSelect.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderZiJingCardListBean implements INoProguard {

    @JSONField(name = "list")
    private List<ListBean> list;
    /** The hint on how the cards may be used, shown above the list. */
    @JSONField(name = "desc")
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "id")
        private String id;
        /**
         * amount and left_amount are longs read as given, and a missing key reads as 0. No check
         * here keeps the left amount at or below the amount.
         */
        @JSONField(name = "left_amount")
        private long leftAmount;
        @JSONField(name = "expired_hint")
        private String expiredHint;
        @JSONField(name = "amount")
        private long amount;

        /**
         * The accessors are isSelect() and setSelect(), so fastjson treats this as a property
         * named "select", not "isSelect". That is its key whenever a card is serialized.
         */
        private boolean isSelect;

        public long getAmount() {
            return amount;
        }

        public String getExpiredHint() {
            return expiredHint;
        }

        public String getId() {
            return id;
        }

        public long getLeftAmount() {
            return leftAmount;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setExpiredHint(String expiredHint) {
            this.expiredHint = expiredHint;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeftAmount(long leftAmount) {
            this.leftAmount = leftAmount;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
