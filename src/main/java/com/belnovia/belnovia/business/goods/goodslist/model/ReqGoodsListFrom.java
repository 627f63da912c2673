/*
 * Holds the filter, sort and paging parameters of a goods-list query. Each parameter is written
 * under the snake_case key named in its @JSONField, or under the field name where no annotation is
 * given. A caller sets only the filters it needs: untouched String and List fields stay null, and
 * untouched numeric fields stay 0, except sort, which starts at 1. Every accessor is a plain field
 * read or write, with no range checks on page, pageSize or the sort codes.
 */
package com.belnovia.belnovia.business.goods.goodslist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * describe：请求参数bean
 */
public class ReqGoodsListFrom implements INoProguard {

    /*品牌商品id*/
    @JSONField(name = "brand_id")
    private String brandId;

    /*一级分类下商品全部搜索：分类id*/
    @JSONField(name = "category_id")
    private List<Integer> categoryId;

    /*价格区间高价*/
    @JSONField(name = "end_price")
    private String endPrice;

    private int fashion;

    /*猜你喜欢关键词ID*/
    @JSONField(name = "hot_key_id")
    private int hotKeyId;

    /*是否有货：0-无货，1-有货*/
    @JSONField(name = "in_stock")
    private int inStock;

    /*搜索关键字*/
    @JSONField(name = "key_word")
    private String keyWord;

    /*营销活动ID*/
    @JSONField(name = "marketing_id")
    private long marketingId;

    /*新品*/
    @JSONField(name = "new_pro")
    private int newPro;

    /*当前页码*/
    private int page;

    /*展示pageSize的条数*/
    @JSONField(name = "page_size")
    private int pageSize;

    /*价格排序:1-从高到低，2-从低到高*/
    @JSONField(name = "price_sort")
    private int priceSort;

    /*优惠ID*/
    @JSONField(name = "promotions_id")
    private String promotionsId;

    /*优惠类型*/
    @JSONField(name = "promotions_type")
    private String promotionsType;

    /*销量排序*/
    @JSONField(name = "sale_sort")
    private int saleSort;

    /*自营商品*/
    @JSONField(name = "self_support")
    private int selfSupport;

    /*商家优惠*/
    @JSONField(name = "shop_discount")
    private int shopDiscount;

    /*店铺ID*/
    @JSONField(name = "shop_id")
    private String shopId;

    /*排序:1-综合排序*/
    @JSONField(name = "sort")
    private int sort = 1;

    /*价格区间低价*/
    @JSONField(name = "start_price")
    private String startPrice;

    /*热门分类id*/
    @JSONField(name = "p_category_id")
    private int pCategoryId;

    public String getBrandId() {
        return brandId;
    }

    /**
     * categoryId is a list written as a JSON array under category_id. The getter and setter share
     * the caller's list object, so later edits to that list change this request too.
     */
    public List<Integer> getCategoryId() {
        return categoryId;
    }

    /**
     * endPrice and startPrice are strings, so the bean neither parses them nor checks that
     * startPrice is at most endPrice.
     */
    public String getEndPrice() {
        return endPrice;
    }

    public int getFashion() {
        return fashion;
    }

    public int getHotKeyId() {
        return hotKeyId;
    }

    public int getInStock() {
        return inStock;
    }

    public String getKeyWord() {
        return keyWord;
    }


    public long getMarketingId() {
        return marketingId;
    }

    public int getNewPro() {
        return newPro;
    }

    /**
     * page and pageSize are both 0 until set; nothing here turns a page number into an offset.
     */
    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPriceSort() {
        return priceSort;
    }

    public String getPromotionsId() {
        return promotionsId;
    }

    public String getPromotionsType() {
        return promotionsType;
    }

    public int getSaleSort() {
        return saleSort;
    }

    public int getSelfSupport() {
        return selfSupport;
    }

    public int getShopDiscount() {
        return shopDiscount;
    }

    public String getShopId() {
        return shopId;
    }

    /**
     * Returns 1 on a new instance because of the field initializer. setSort replaces it with any
     * int, including values the field comment does not list.
     */
    public int getSort() {
        return sort;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public int getpCategoryId() {
        return pCategoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(List<Integer> categoryId) {
        this.categoryId = categoryId;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public void setFashion(int fashion) {
        this.fashion = fashion;
    }

    public void setHotKeyId(int hotKeyId) {
        this.hotKeyId = hotKeyId;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * marketingId is a long, the same type as the marketingId on ReqPromotionInfoFrom.
     */
    public void setMarketingId(long marketingId) {
        this.marketingId = marketingId;
    }

    public void setNewPro(int newPro) {
        this.newPro = newPro;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
    }

    public void setPromotionsId(String promotionsId) {
        this.promotionsId = promotionsId;
    }

    public void setPromotionsType(String promotionsType) {
        this.promotionsType = promotionsType;
    }

    public void setSaleSort(int saleSort) {
        this.saleSort = saleSort;
    }

    public void setSelfSupport(int selfSupport) {
        this.selfSupport = selfSupport;
    }

    public void setShopDiscount(int shopDiscount) {
        this.shopDiscount = shopDiscount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setpCategoryId(int pCategoryId) {
        this.pCategoryId = pCategoryId;
    }
}
