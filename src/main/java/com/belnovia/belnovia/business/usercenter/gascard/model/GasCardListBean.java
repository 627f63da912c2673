package com.belnovia.belnovia.business.usercenter.gascard.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The user's gas cards; the page shows the first one.
 */
public class GasCardListBean implements INoProguard {

    private List<GasCardBean> list;

    public List<GasCardBean> getList() { return list; }
    public void setList(List<GasCardBean> list) { this.list = list; }

    public static class GasCardBean implements INoProguard {
        @JSONField(name = "card_id")
        private String cardId;

        public String getCardId() { return cardId; }
        public void setCardId(String cardId) { this.cardId = cardId; }
    }
}
