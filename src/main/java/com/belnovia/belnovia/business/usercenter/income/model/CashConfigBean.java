package com.belnovia.belnovia.business.usercenter.income.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 用户提现配置
 */
public class CashConfigBean implements INoProguard {
    /**
     * Stays null when the response has no list key, so check for null before iterating.
     */
    private List<CashConfigInfo> list;

    /**
     * 获取
     *
     * @return list
     */
    public List<CashConfigInfo> getList() {
        return list;
    }

    /**
     * 设置
     *
     * @param list list
     */
    public void setList(List<CashConfigInfo> list) {
        this.list = list;
    }

    /**
     * One withdrawal option as sent by the server, plus the client-side selection flag.
     */
    public static class CashConfigInfo implements INoProguard {
        private String code;
        /**
         * The JSON key is_ash maps to this field; without the annotation fastjson would not fill
         * it.
         */
        @JSONField(name = "is_ash")
        private int isAsh;
        private int tag;
        private long value;
        /**
         * Starts false for every parsed item; only setSelect changes it here.
         */
        private boolean isSelect = false;

        /**
         * 获取
         *
         * @return code
         */
        public String getCode() {
            return code;
        }

        /**
         * 获取
         *
         * @return isAsh
         */
        public int getIsAsh() {
            return isAsh;
        }

        /**
         * 获取
         *
         * @return tag
         */
        public int getTag() {
            return tag;
        }

        /**
         * 获取
         *
         * @return value
         */
        public long getValue() {
            return value;
        }

        /**
         * 获取
         *
         * @return isSelect
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * 设置
         *
         * @param code code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * 设置
         *
         * @param isAsh isAsh
         */
        public void setIsAsh(int isAsh) {
            this.isAsh = isAsh;
        }

        /**
         * 设置
         *
         * @param select select
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * 设置
         *
         * @param tag tag
         */
        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * 设置
         *
         * @param value value
         */
        public void setValue(long value) {
            this.value = value;
        }
    }
}
