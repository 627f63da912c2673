package com.belnovia.belnovia.business.usercenter.income.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 用户收益列表
 */
public class ProfitListBean implements INoProguard {
    /**
     * Stays null when the response has no list key, including an empty page the server omits.
     */
    private List<ProfitInfo> list;
    private int page;
    /**
     * Page count follows from these as ceil(total / pageSize): a total of 45 with pageSize 20
     * gives 3 pages. A missing page_size leaves 0, so guard against it before dividing.
     */
    @JSONField(name = "page_size")
    private int pageSize;
    private int total;

    /**
     * 获取 list
     *
     * @return list
     */
    public List<ProfitInfo> getList() {
        return list;
    }

    /**
     * 获取 page
     *
     * @return page
     */
    public int getPage() {
        return page;
    }

    /**
     * 获取 pageSize
     *
     * @return pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取 total
     *
     * @return total
     */
    public int getTotal() {
        return total;
    }

    /**
     * 设置 list
     *
     * @param list list
     */
    public void setList(List<ProfitInfo> list) {
        this.list = list;
    }

    /**
     * 设置 page
     *
     * @param page page
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 设置 pageSize
     *
     * @param pageSize pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置 total
     *
     * @param total total
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One income entry. Unlike the long amounts elsewhere, amount here is a String and is kept
     * exactly as the server sends it.
     */
    public static class ProfitInfo implements INoProguard {
        /**
         * 金额
         */
        private String amount;
        /**
         * 收益类型
         */
        @JSONField(name = "amount_type")
        private int amountType;
        /**
         * 是否解冻
         */
        @JSONField(name = "is_unfreeze_name")
        private String isUnfreezeName;
        /**
         * 操作
         */
        @JSONField(name = "op_desc")
        private String opDesc;
        /**
         * 时间
         */
        private String time;

        /**
         * 获取 金额
         *
         * @return 金额
         */
        public String getAmount() {
            return amount;
        }

        /**
         * 获取 收益类型
         *
         * @return 收益类型
         */
        public int getAmountType() {
            return amountType;
        }

        /**
         * 获取 是否解冻
         *
         * @return 是否解冻
         */
        public String getIsUnfreezeName() {
            // Holds display text from is_unfreeze_name, not a boolean flag.
            return isUnfreezeName;
        }

        /**
         * 获取 操作
         *
         * @return 操作
         */
        public String getOpDesc() {
            return opDesc;
        }

        /**
         * 获取 时间
         *
         * @return 时间
         */
        public String getTime() {
            return time;
        }

        /**
         * 设置 金额
         *
         * @param amount 金额
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * 设置 收益类型
         *
         * @param amountType 收益类型
         */
        public void setAmountType(int amountType) {
            this.amountType = amountType;
        }

        /**
         * 设置 是否解冻
         *
         * @param isUnfreezeName 是否解冻
         */
        public void setIsUnfreezeName(String isUnfreezeName) {
            this.isUnfreezeName = isUnfreezeName;
        }

        /**
         * 设置 操作
         *
         * @param opDesc 操作
         */
        public void setOpDesc(String opDesc) {
            this.opDesc = opDesc;
        }

        /**
         * 设置 时间
         *
         * @param time 时间
         */
        public void setTime(String time) {
            this.time = time;
        }
    }
}
