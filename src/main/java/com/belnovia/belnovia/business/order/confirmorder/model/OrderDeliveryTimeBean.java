/*
 * Wraps a list of delivery time slots read back from JSON, each with a long date and int selected
 * and status values. No @JSONField names are used, so the keys are the field names "list", "date",
 * "selected" and "status".
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class OrderDeliveryTimeBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard{
        /**
         * A long, so a missing key leaves it at 0 rather than null.
         */
        private long date;
        private int selected;
        private int status;

        public long getDate() {
            return date;
        }

        public int getSelected() {
            return selected;
        }

        public int getStatus() {
            return status;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
