/*
 * Models the fat-loss plan list returned by getReduceFatInfo as an outer bean holding the plan
 * items and a position, with one ListBean per plan. fastjson fills the items from the @JSONField
 * keys, and each ListBean exposes an id, a name, a creation time, two prices and two boolean flags
 * through plain accessors.
 */
package com.belnovia.belnovia.business.platformhome.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ReduceFatInfoBean implements INoProguard {

    /**
     * Null when the response lacks a list key; getList returns this same reference rather than a
     * copy.
     */
    @JSONField(name = "list")
    private List<ListBean> list;
    private int position;

    public List<ListBean> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class ListBean implements INoProguard {

        @JSONField(name = "create_time")
        private int createTime;
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "is_gained")
        private boolean isGained;
        @JSONField(name = "is_noted")
        private boolean isNoted;
        /**
         * markingPrice and sellingPrice are separate ints, and nothing here relates them to each
         * other or checks them.
         */
        @JSONField(name = "marking_price")
        private int markingPrice;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "selling_price")
        private int sellingPrice;

        public int getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public boolean getIsGained() {
            return isGained;
        }

        public boolean getIsNoted() {
            return isNoted;
        }

        public int getMarkingPrice() {
            return markingPrice;
        }

        public String getName() {
            return name;
        }

        public int getSellingPrice() {
            return sellingPrice;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsGained(boolean isGained) {
            this.isGained = isGained;
        }

        public void setIsNoted(boolean isNoted) {
            this.isNoted = isNoted;
        }

        public void setMarkingPrice(int markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSellingPrice(int sellingPrice) {
            this.sellingPrice = sellingPrice;
        }
    }
}
