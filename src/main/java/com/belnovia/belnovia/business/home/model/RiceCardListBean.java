/*
 * Parses a rice_cards array into RiceCardInfoBean entries. Each entry holds a gift card base id, a
 * kind string and an array of SPU ids.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class RiceCardListBean implements INoProguard {

    /**
     * Bound to rice_cards. It is null when the key is absent.
     */
    @JSONField(name = "rice_cards")
    private List<RiceCardInfoBean> riceCards;

    public List<RiceCardInfoBean> getRiceCards() {
        return riceCards;
    }

    public void setRiceCards(List<RiceCardInfoBean> riceCards) {
        this.riceCards = riceCards;
    }

    public static class RiceCardInfoBean implements INoProguard {
        /**
         * Kept as a long[]. getSpuIds returns this same array, so changes made through it show up
         * in the bean.
         */
        @JSONField(name = "spu_ids")
        private long[] spuIds;
        /**
         * A primitive int that stays 0 when gift_card_base_id is missing.
         */
        @JSONField(name = "gift_card_base_id")
        private int giftCardBaseId;
        private String kind;

        public int getGiftCardBaseId() {
            return giftCardBaseId;
        }

        public String getKind() {
            return kind;
        }

        public long[] getSpuIds() {
            return spuIds;
        }

        public void setGiftCardBaseId(int giftCardBaseId) {
            this.giftCardBaseId = giftCardBaseId;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setSpuIds(long[] spuIds) {
            this.spuIds = spuIds;
        }
    }
}
