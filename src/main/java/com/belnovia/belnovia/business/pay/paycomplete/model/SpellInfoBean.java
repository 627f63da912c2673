/*
 * Describes a group-buy (拼团) offer as fastjson reads it: current price, server time, end and
 * remaining time, the current head count against the required threshold, the status, the delivery
 * day, the linked product in GoodsInfoBean and the tier list in SpellLevelBean. Prices are kept as
 * strings, times as longs or ints, and flags such as init_virtual_spell and is_return_diff as
 * ints. Values are stored and returned unchanged. Nothing here computes derived values, such as
 * how many more people must join.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * Implements INoProguard like the other beans in this package. It declares no constructor, so the
 * implicit no-arg constructor is available for building it from JSON.
 */
public class SpellInfoBean implements INoProguard {

    /**
     * 商品当前拼团价格
     */
    @JSONField(name = "cur_price")
    private String curPrice;
    /**
     * 当前服务器时间
     */
    @JSONField(name = "cur_time")
    private long curTime;
    /**
     * 拼团成功，配送/自提时间
     */
    @JSONField(name = "delivery_day")
    private int deliveryDay;
    /**
     * 拼团结束时间戳（ms）
     */
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * 关联商品信息
     */
    @JSONField(name = "goods_info")
    private GoodsInfoBean goodsInfo;
    /**
     * 是否使用虚拟拼
     */
    @JSONField(name = "init_virtual_spell")
    private int initVirtualSpell;
    /**
     * 是否查看更高梯度的阶梯价
     */
    @JSONField(name = "is_return_diff")
    private int isReturnDiff;
    /**
     * 拼团剩余时间戳（ms）
     */
    @JSONField(name = "left_time")
    private long leftTime;
    /**
     * 预期减价
     */
    @JSONField(name = "next_level")
    private int nextLevel;
    /**
     * 拼团梯度信息数组
     */
    @JSONField(name = "spell_level")
    private List<SpellLevelBean> spellLevel;
    /**
     * 当前拼团人数
     */
    @JSONField(name = "spell_num")
    private int spellNum;
    /**
     * 拼团状态
     */
    @JSONField(name = "spell_status")
    private int spellStatus;
    /**
     * 拼团成功需满足人数
     */
    @JSONField(name = "threshold")
    private int threshold;

    public String getCurPrice() {
        return curPrice;
    }

    public long getCurTime() {
        return curTime;
    }

    /**
     * delivery_day is an int, unlike the millisecond end_time and left_time fields, which are
     * longs.
     */
    public int getDeliveryDay() {
        return deliveryDay;
    }

    public long getEndTime() {
        return endTime;
    }

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getInitVirtualSpell() {
        return initVirtualSpell;
    }

    public int getIsReturnDiff() {
        return isReturnDiff;
    }

    /**
     * Returns the remaining time as parsed. It is not recomputed from curTime or endTime, so it
     * does not count down by itself.
     */
    public long getLeftTime() {
        return leftTime;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    /**
     * Returns the tier list as stored, which is null when spell_level is absent; the tiers keep
     * the order the response used.
     */
    public List<SpellLevelBean> getSpellLevel() {
        return spellLevel;
    }

    public int getSpellNum() {
        return spellNum;
    }

    public int getSpellStatus() {
        return spellStatus;
    }

    /**
     * Together with getSpellNum this gives the shortfall. For example, threshold 5 and spell_num 3
     * leave 2 people still needed. That subtraction is left to callers.
     */
    public int getThreshold() {
        return threshold;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public void setDeliveryDay(int deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setInitVirtualSpell(int initVirtualSpell) {
        this.initVirtualSpell = initVirtualSpell;
    }

    public void setIsReturnDiff(int isReturnDiff) {
        this.isReturnDiff = isReturnDiff;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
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

    public static class GoodsInfoBean implements INoProguard {

        private long endTime;
        @JSONField(name = "goods_name")
        private String goodsName;
        @JSONField(name = "img_url")
        private String imgUrl;
        @JSONField(name = "marketing_price")
        private String marketingPrice;
        private String minPrice;
        @JSONField(name = "selling_price")
        private String sellingPrice;
        /**
         * The product id is a long, so shop_goods_id values beyond the int range still fit.
         */
        @JSONField(name = "shop_goods_id")
        private long shopGoodsId;
        @JSONField(name = "sub_name")
        private String subName;

        public long getEndTime() {
            return endTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMarketingPrice() {
            return marketingPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getSellingPrice() {
            return sellingPrice;
        }

        public long getShopGoodsId() {
            return shopGoodsId;
        }

        public String getSubName() {
            return subName;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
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

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public void setShopGoodsId(long shopGoodsId) {
            this.shopGoodsId = shopGoodsId;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }

    /**
     * One entry of the spell_level array, pairing an int number with a price kept as text, so
     * parsing applies no decimal rounding.
     */
    public static class SpellLevelBean implements INoProguard {

        @JSONField(name = "number")
        private int number;
        @JSONField(name = "price")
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
