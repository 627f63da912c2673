package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 银行列表: the banks a cash-out can go to.
 */
public class BankListBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements INoProguard {
        @JSONField(name = "bank_id")
        private int bankId;
        @JSONField(name = "bank_name")
        private String bankName;

        public int getBankId() { return bankId; }
        public void setBankId(int bankId) { this.bankId = bankId; }
        public String getBankName() { return bankName; }
        public void setBankName(String bankName) { this.bankName = bankName; }
    }
}
