/*
 * Maps a response into flat number and string fields, plus a nested SpellGoodsBean and a list of
 * SpellLevelBean pairs of number and price. Each JSON key is bound by JSONField except threshold,
 * which keeps its own name. The counts, flags and codes are primitive ints, so an absent key reads
 * as 0 and cannot be told apart from a real 0. Prices are Strings throughout and must be parsed
 * before any arithmetic.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 获取拼购信息
 */
public class SpellInfoBean implements INoProguard {

    /**
     * This is a String like every price in this class, so comparing it with a SpellLevelBean.price
     * requires parsing both first.
     */
    @JSONField(name = "cur_price")
    private String curPrice;
    /**
     * This is an int, unlike the long time fields of OrderListBean, so the largest value it can
     * hold is 2147483647.
     */
    @JSONField(name = "end_time")
    private int endTime;
    @JSONField(name = "goods_info")
    private SpellGoodsBean goodsInfo;
    /**
     * Int read from init_virtual_spell, which stays 0 when the key is absent.
     */
    @JSONField(name = "init_virtual_spell")
    private int initVirtualSpell;
    /**
     * This and isReturnDiff are int flags, not booleans, so callers test the number the server
     * sends.
     */
    @JSONField(name = "is_max_level")
    private int isMaxLevel;
    @JSONField(name = "is_return_diff")
    private int isReturnDiff;
    /**
     * nextLevel, spellNum and threshold are independent ints. The class keeps no rule tying them
     * together, so any comparison between them falls to the caller.
     */
    @JSONField(name = "next_level")
    private int nextLevel;
    @JSONField(name = "spell_num")
    private int spellNum;
    @JSONField(name = "spell_status")
    private int spellStatus;
    private int threshold;
    /**
     * The order follows the JSON array as received. The field is null if spell_level is absent,
     * and getSpellLevel returns it without copying.
     */
    @JSONField(name = "spell_level")
    private List<SpellLevelBean> spellLevel;

    public String getCurPrice() {
        return curPrice;
    }

    public int getEndTime() {
        return endTime;
    }

    public SpellGoodsBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getInitVirtualSpell() {
        return initVirtualSpell;
    }

    public int getIsMaxLevel() {
        return isMaxLevel;
    }

    public int getIsReturnDiff() {
        return isReturnDiff;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public List<SpellLevelBean> getSpellLevel() {
        return spellLevel;
    }

    public int getSpellNum() {
        return spellNum;
    }

    public int getSpellStatus() {
        return spellStatus;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGoodsInfo(SpellGoodsBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setInitVirtualSpell(int initVirtualSpell) {
        this.initVirtualSpell = initVirtualSpell;
    }

    public void setIsMaxLevel(int isMaxLevel) {
        this.isMaxLevel = isMaxLevel;
    }

    public void setIsReturnDiff(int isReturnDiff) {
        this.isReturnDiff = isReturnDiff;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setSpellLevel(List<SpellLevelBean> spellLevel) {
        this.spellLevel = spellLevel;
    }

    public void setSpellNum(int spellNum) {
        this.spellNum = spellNum;
    }

    public void setSpellStatus(int spellStatus) {
        this.spellStatus = spellStatus;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Product summary nested under goods_info. Every field, including shopGoodsId, is a String, so
     * ids are compared with equals and prices are parsed before use.
     */
    public static class SpellGoodsBean implements INoProguard {

        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "marketing_price")
        private String marketingPrice;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        @JSONField(name = "shop_goods_id")
        private String shopGoodsId;
        @JSONField(name = "sub_name")
        private String subName;

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMarketingPrice() {
            return marketingPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public String getShopGoodsId() {
            return shopGoodsId;
        }

        public String getSubName() {
            return subName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMarketingPrice(String marketingPrice) {
            this.marketingPrice = marketingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopGoodsId(String shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

    /**
     * One tier, with number as an int and price as a String. It needs no JSONField because the
     * keys match the field names.
     */
    public static class SpellLevelBean implements INoProguard {

        private int number;
        private String price;

        public int getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
