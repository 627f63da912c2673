/*
 * Response model for one seckill goods item. Nearly every field maps to a snake_case JSON key
 * through @JSONField. The ids and numeric prices are ints, and the formatted money values are
 * Strings. Any key missing from the response leaves its int field at 0 or its String field null.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 秒杀列表商品信息
 */
public class SecKillListGoodsBean implements INoProguard {

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getExchangePrice() {
        return exchangePrice;
    }

    public void setExchangePrice(int exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public int getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(int marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public int getExchangeScore() {
        return exchangeScore;
    }

    public void setExchangeScore(int exchangeScore) {
        this.exchangeScore = exchangeScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getShowStockBar() {
        return showStockBar;
    }

    public void setShowStockBar(int showStockBar) {
        this.showStockBar = showStockBar;
    }

    public int getSalePercent() {
        return salePercent;
    }

    public void setSalePercent(int salePercent) {
        this.salePercent = salePercent;
    }

    public String getMarkingPrice() {
        return markingPrice;
    }

    public void setMarkingPrice(String markingPrice) {
        this.markingPrice = markingPrice;
    }

    public String getExchangePriceMoney() {
        return exchangePriceMoney;
    }

    public void setExchangePriceMoney(String exchangePriceMoney) {
        this.exchangePriceMoney = exchangePriceMoney;
    }

    public String getMarketingPriceMoney() {
        return marketingPriceMoney;
    }

    public void setMarketingPriceMoney(String marketingPriceMoney) {
        this.marketingPriceMoney = marketingPriceMoney;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public int getMarketingStock() {
        return marketingStock;
    }

    public void setMarketingStock(int marketingStock) {
        this.marketingStock = marketingStock;
    }

    public int getMarketingProductId() {
        return marketingProductId;
    }

    public void setMarketingProductId(int marketingProductId) {
        this.marketingProductId = marketingProductId;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(int shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    /**
     * id and restriction have no annotation, so fastjson matches them to the keys id and
     * restriction as written.
     */
    private int id;

    @JSONField(name = "img_url")
    private String imgUrl;

    /**
     * exchangePrice and marketingPrice are whole-number ints. A missing key yields 0, which looks
     * the same as a real zero price.
     */
    @JSONField(name = "exchange_price")
    private int exchangePrice;

    @JSONField(name = "marketing_price")
    private int marketingPrice;

    /**
     * exchange_score is stored next to exchange_price, so one item can carry both a price and a
     * score value.
     */
    @JSONField(name = "exchange_score")
    private int exchangeScore;

    private String name;

    private String spec;

    /**
     * show_stock_bar is an int flag, not a boolean, so callers compare it against numbers.
     */
    @JSONField(name = "show_stock_bar")
    private int showStockBar;

    /**
     * sale_percent is an int, so any fractional part sent by the server cannot be held here.
     */
    @JSONField(name = "sale_percent")
    private int salePercent;

    /**
     * markingPrice is read from marking_price, a different key from marketing_price, and it is a
     * String.
     */
    @JSONField(name = "marking_price")
    private String markingPrice;

    /**
     * The two *_money fields are Strings, so they are kept apart from the int price fields and are
     * not converted from them here.
     */
    @JSONField(name = "exchange_price_money")
    private String exchangePriceMoney;

    @JSONField(name = "marketing_price_money")
    private String marketingPriceMoney;

    @JSONField(name = "marketing_type")
    private String marketingType;

    /**
     * marketing_stock defaults to 0 when absent, which looks the same as sold out.
     */
    @JSONField(name = "marketing_stock")
    private int marketingStock;

    /**
     * marketingProductId, marketingId, skuId, shopGoodsId and spuId are separate int ids, each
     * with its own key, and each defaults to 0.
     */
    @JSONField(name = "marketing_product_id")
    private int marketingProductId;

    @JSONField(name = "marketing_id")
    private int marketingId;

    @JSONField(name = "sku_id")
    private int skuId;

    @JSONField(name = "shop_goods_id")
    private int shopGoodsId;

    @JSONField(name = "spu_id")
    private int spuId;

    /**
     * Read from the key restriction. It stays 0 when absent.
     */
    private int restriction;


}
