/*
 * Holds one shopping-cart entry as a plain bean that fastjson maps to and from JSON: fields marked
 * @JSONField bind to the snake_case key named there, and the rest bind by their bean property
 * name. The type nests in itself through shopGoodsSuit and links to gift data through giftBean,
 * fullGiftList and selectGiftGoods. No method computes or validates anything; each getter returns
 * its field and each setter overwrites it, so list getters hand out the stored list itself. Keys
 * absent from the JSON leave Java defaults of 0, null or false, except titleEnableSelect, which
 * starts true.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectGiftGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * The implicit public no-argument constructor is the only one, which is what a bean mapper needs
 * to create instances before filling their fields.
 */
public class ShoppingCartListNewBean implements INoProguard {

    /**
     * Kept as an int, so any integer from the server is stored unchanged; no 0/1 check is made
     * here.
     */
    @JSONField(name = "is_meet")
    private int isMeet;
    /**
     * Declared as ArrayList rather than List, so setCouponList only accepts an ArrayList and the
     * JSON reader has to build one; stays null when coupon_list is missing.
     */
    @JSONField(name = "coupon_list")
    private ArrayList<FullGiftCouponsBean> couponList;

    /**
     * Nothing in this class compares qty with quota or stockNumber, so any limit has to be applied
     * by the callers.
     */
    private int qty;

    private String kind;
    private String copywriting;
    private String marketingCode;
    /**
     * 商品购买上限
     */
    private int quota;
    /**
     * 商品是否被选中
     */
    private int selected;
    /**
     * status, stockNumber and itemType are plain ints with no range enforced; 0 is both the
     * default for a missing key and a value that can be stored, so the two cases cannot be told
     * apart here.
     */
    private int status;

    private int stockNumber;
    private int itemType;
    /**
     * Holds ShoppingCartGoodsBean.GoodListBean entries, the same type as giftBean; like couponList
     * it must be an ArrayList.
     */
    private ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftList;

    @JSONField(name = "is_new_special")
    private int isNewSpecial;

    /**
     * 售价
     */
    private String sellingPrice;
    /**
     * 上架状态标志
     */
    private int isListing;
    /**
     * 预售标志
     */
    private int isPreSale;
    /**
     * 商品开始时间
     */
    private long startTime;
    /**
     * 商品营销ID
     */
    private long marketingId;
    /**
     * Nothing here ties this flag to whether shopGoodsSuit is null, empty or filled.
     */
    @JSONField(name = "is_suit")
    private int isSuit;

    /**
     * 商品营销类型
     */
    private String marketingType;
    private String activityMarketingType;
    private String labelName;
    private String skuSpec;
    private int isSelfSupport;
    private int isSpellGroup;
    /**
     * Stored as given and not derived from the size of any list in this class.
     */
    private int invalidSize;
    /**
     * Like the other price fields this is a String, so it keeps the server's formatting and any
     * arithmetic needs parsing by the caller; null when save_price is absent.
     */
    @JSONField(name = "save_price")
    private String savePrice;
    /**
     * Nests entries of this same class, so a suit member can carry every field above, including
     * its own shopGoodsSuit and its own titleEnableSelect starting at true; the nesting depth is
     * whatever the JSON contains.
     */
    @JSONField(name = "shop_goods_suit")
    private List<ShoppingCartListNewBean> shopGoodsSuit;

    /**
     * 店铺商品编号
     */
    private long shopGoodsId;
    private String marketingPrice;
    /**
     * validIndex and goodsIndex are plain ints with no bounds check and default to 0.
     */
    private int validIndex;
    /**
     * A String, while goodsId is a long; the class keeps the two separate and never copies one
     * into the other.
     */
    private String invalidGoodsId;
    private int goodsIndex;

    private String couponPrice;
    private String cartSeq;
    private int isBuyFull;
    private int isDepositPreSale;

    /**
     * Declared as List, so any List implementation may be set; the element type is the nested
     * GoodsExtServiceBean of ShoppingCartGoodsBean.GoodListBean.
     */
    private List<ShoppingCartGoodsBean.GoodListBean.GoodsExtServiceBean> goodsExtServiceBeanList;

    /**
     * currentTime, startCountDownTime and endCountDownTime, like startTime and endTime, are longs
     * stored as given; the class fixes no unit and computes no remaining time from them.
     */
    private long currentTime;
    private long startCountDownTime;
    private long endCountDownTime;
    private String privilege;
    private int isHasActivity;
    private int isNotStock;

    private long shopId;
    private String shopName;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * A long rather than a flag type, and not linked to shopId or sameShop by any code here.
     */
    private long acrossShop;
    private long goodsId;
    /**
     * 商品图片地址
     */
    private String imageUrl;
    /**
     * The only field with an initialiser: it starts true, so a bean whose JSON lacks a
     * titleEnableSelect key still reports true from isTitleEnableSelect().
     */
    private boolean titleEnableSelect = true;
    /**
     * invalidCartSeq and invalidShopGoodsId are Strings, unlike cartSeq's String partner
     * shopGoodsId, which is a long; they are set independently of cartSeq and shopGoodsId.
     */
    private String invalidCartSeq;
    private String invalidShopGoodsId;

    private int isGiftMatch;
    private int isGiftZero;
    /**
     * A single entry of the same type as the elements of fullGiftList; the class does not check
     * that it appears in that list.
     */
    private ShoppingCartGoodsBean.GoodListBean giftBean;
    /**
     * Only holds the reference; no method here reads or changes the selected gift goods.
     */
    private SelectGiftGoods selectGiftGoods;
    /**
     * Read through isSameShop(), so the bean property is sameShop; defaults to false.
     */
    private boolean sameShop;

    /**
     * fullCutPrice and fullCutNum are both Strings, so even the count arrives as text and is not
     * parsed here.
     */
    private String fullCutPrice;

    private String fullCutNum;
    private long endTime;

    /**
     * activityMarketingId and activityMarketingType form a pair separate from marketingId and
     * marketingType; setting one pair leaves the other unchanged.
     */
    private long activityMarketingId;
    private int activityType;

    public long getAcrossShop() {
        return acrossShop;
    }

    public void setAcrossShop(long acrossShop) {
        this.acrossShop = acrossShop;
    }

    public long getActivityMarketingId() {
        return activityMarketingId;
    }

    public void setActivityMarketingId(long activityMarketingId) {
        this.activityMarketingId = activityMarketingId;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing coupons through the result
     * changes this bean.
     */
    public ArrayList<FullGiftCouponsBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<FullGiftCouponsBean> couponList) {
        this.couponList = couponList;
    }

    public String getActivityMarketingType() {
        return activityMarketingType;
    }

    public void setActivityMarketingType(String activityMarketingType) {
        this.activityMarketingType = activityMarketingType;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getFullCutNum() {
        return fullCutNum;
    }

    public void setFullCutNum(String fullCutNum) {
        this.fullCutNum = fullCutNum;
    }

    public String getFullCutPrice() {
        return fullCutPrice;
    }

    public void setFullCutPrice(String fullCutPrice) {
        this.fullCutPrice = fullCutPrice;
    }

    public int getIsHasActivity() {
        return isHasActivity;
    }

    public void setIsHasActivity(int isHasActivity) {
        this.isHasActivity = isHasActivity;
    }

    public SelectGiftGoods getSelectGiftGoods() {
        return selectGiftGoods;
    }

    public void setSelectGiftGoods(SelectGiftGoods selectGiftGoods) {
        this.selectGiftGoods = selectGiftGoods;
    }

    public long getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(long marketingId) {
        this.marketingId = marketingId;
    }

    public int getIsGiftZero() {
        return isGiftZero;
    }

    public void setIsGiftZero(int isGiftZero) {
        this.isGiftZero = isGiftZero;
    }

    /**
     * Boolean getter with the is prefix, which is why the bean property is sameShop and not
     * isSameShop.
     */
    public boolean isSameShop() {
        return sameShop;
    }

    public void setSameShop(boolean sameShop) {
        this.sameShop = sameShop;
    }

    public ShoppingCartGoodsBean.GoodListBean getGiftBean() {
        return giftBean;
    }

    public void setGiftBean(ShoppingCartGoodsBean.GoodListBean giftBean) {
        this.giftBean = giftBean;
    }

    public int getIsGiftMatch() {
        return isGiftMatch;
    }

    public void setIsGiftMatch(int isGiftMatch) {
        this.isGiftMatch = isGiftMatch;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public boolean isTitleEnableSelect() {
        return titleEnableSelect;
    }

    public void setTitleEnableSelect(boolean titleEnableSelect) {
        this.titleEnableSelect = titleEnableSelect;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ArrayList<ShoppingCartGoodsBean.GoodListBean> getFullGiftList() {
        return fullGiftList;
    }

    public void setFullGiftList(ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftList) {
        this.fullGiftList = fullGiftList;
    }

    public int getIsNewSpecial() {
        return isNewSpecial;
    }

    public void setIsNewSpecial(int isNewSpecial) {
        this.isNewSpecial = isNewSpecial;
    }

    public long getShopGoodsId() {
        return shopGoodsId;
    }

    public void setShopGoodsId(long shopGoodsId) {
        this.shopGoodsId = shopGoodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getMarketingType() {
        return marketingType;
    }

    public void setMarketingType(String marketingType) {
        this.marketingType = marketingType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public int getIsListing() {
        return isListing;
    }

    public void setIsListing(int isListing) {
        this.isListing = isListing;
    }

    public String getSkuSpec() {
        return skuSpec;
    }

    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    public String getMarketingCode() {
        return marketingCode;
    }

    public void setMarketingCode(String marketingCode) {
        this.marketingCode = marketingCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getIsSuit() {
        return isSuit;
    }

    public void setIsSuit(int isSuit) {
        this.isSuit = isSuit;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getStartCountDownTime() {
        return startCountDownTime;
    }

    public void setStartCountDownTime(long startCountDownTime) {
        this.startCountDownTime = startCountDownTime;
    }

    public long getEndCountDownTime() {
        return endCountDownTime;
    }

    public void setEndCountDownTime(long endCountDownTime) {
        this.endCountDownTime = endCountDownTime;
    }

    public int getIsNotStock() {
        return isNotStock;
    }

    public void setIsNotStock(int isNotStock) {
        this.isNotStock = isNotStock;
    }

    public List<ShoppingCartGoodsBean.GoodListBean.GoodsExtServiceBean> getGoodsExtServiceBeanList() {
        return goodsExtServiceBeanList;
    }

    public void setGoodsExtServiceBeanList(List<ShoppingCartGoodsBean.GoodListBean.GoodsExtServiceBean> goodsExtServiceBeanList) {
        this.goodsExtServiceBeanList = goodsExtServiceBeanList;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }


    public int getIsBuyFull() {
        return isBuyFull;
    }

    public void setIsBuyFull(int isBuyFull) {
        this.isBuyFull = isBuyFull;
    }

    public String getCartSeq() {
        return cartSeq;
    }

    public void setCartSeq(String cartSeq) {
        this.cartSeq = cartSeq;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getGoodsIndex() {
        return goodsIndex;
    }

    public void setGoodsIndex(int goodsIndex) {
        this.goodsIndex = goodsIndex;
    }

    public int getInvalidSize() {
        return invalidSize;
    }

    public void setInvalidSize(int invalidSize) {
        this.invalidSize = invalidSize;
    }

    public String getInvalidShopGoodsId() {
        return invalidShopGoodsId;
    }

    public void setInvalidShopGoodsId(String invalidShopGoodsId) {
        this.invalidShopGoodsId = invalidShopGoodsId;
    }

    public int getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
        this.stockNumber = stockNumber;
    }

    public String getInvalidCartSeq() {
        return invalidCartSeq;
    }

    public void setInvalidCartSeq(String invalidCartSeq) {
        this.invalidCartSeq = invalidCartSeq;
    }

    public String getInvalidGoodsId() {
        return invalidGoodsId;
    }

    public void setInvalidGoodsId(String invalidGoodsId) {
        this.invalidGoodsId = invalidGoodsId;
    }

    public int getValidIndex() {
        return validIndex;
    }

    public void setValidIndex(int validIndex) {
        this.validIndex = validIndex;
    }

    /**
     * Returns the nested list itself; walking it recursively visits beans of this class, each of
     * which may have its own shopGoodsSuit.
     */
    public List<ShoppingCartListNewBean> getShopGoodsSuit() {
        return shopGoodsSuit;
    }

    /**
     * Replaces the whole nested list by reference; passing null clears it and the nested beans are
     * not copied.
     */
    public void setShopGoodsSuit(List<ShoppingCartListNewBean> shopGoodsSuit) {
        this.shopGoodsSuit = shopGoodsSuit;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public int getIsDepositPreSale() {
        return isDepositPreSale;
    }

    public void setIsDepositPreSale(int isDepositPreSale) {
        this.isDepositPreSale = isDepositPreSale;
    }

    /**
     * Returns the raw int read from is_meet; callers decide what each value means.
     */
    public int getIsMeet() {
        return isMeet;
    }

    public void setIsMeet(int isMeet) {
        this.isMeet = isMeet;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getQty() {
        return qty;
    }

    /**
     * Accepts any int, including zero or negative values; no quota or stock check happens here.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getIsSpellGroup() {
        return isSpellGroup;
    }

    public void setIsSpellGroup(int isSpellGroup) {
        this.isSpellGroup = isSpellGroup;
    }
}
