/*
 * Models one shop's group within the cart: the shop itself, its full-cut activity, its full-gift
 * promotion and its cart lines, all bound from JSON by fastjson. The nested GoodListBean is both
 * fastjson-bound and Parcelable, so a cart line can also travel through an Android Parcel. For
 * that, writeToParcel and the Parcel constructor must handle the same fields in the same order.
 * GoodListBean can hold further GoodListBean items in shopGoodsSuit, and it carries spec entries
 * as SkuSpecCopyBean, which is parceled with its own CREATOR. GoodsExtServiceBean is bound from
 * JSON only.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartGoodsBean implements INoProguard {

  /**
   * With no annotation, this binds to a key named "isGift" and stays 0 when that key is absent.
   */
  private int isGift;
  /**
   * A single bean here, whereas ShoppingCartListBean maps the same "full_cut_activity" key to a
   * list.
   */
  @JSONField(name = "full_cut_activity")
  private ShoppingCartActivityBean fullCutActivity;
  /**
   * The field name differs from its key, so the JSON key "full_gift" fills fullGiftBean, which is
   * read through getFullGiftBean.
   */
  @JSONField(name = "full_gift")
  private ShoppingCartFullGiftBean fullGiftBean;
  @JSONField(name = "good_list")
  private List<GoodListBean> goodList;
  /**
   * Binds to the key "shop" by its field name.
   */
  private ShopBean shop;

  public ShoppingCartActivityBean getFullCutActivity() {
    return fullCutActivity;
  }

  public ShoppingCartFullGiftBean getFullGiftBean() {
    return fullGiftBean;
  }

  public List<GoodListBean> getGoodList() {
    return goodList;
  }

  public int getIsGift() { return isGift; }

  public ShopBean getShop() {
    return shop;
  }

  public void setFullCutActivity(ShoppingCartActivityBean fullCutActivity) {
    this.fullCutActivity = fullCutActivity;
  }

  public void setFullGiftBean(ShoppingCartFullGiftBean fullGiftBean) {
    this.fullGiftBean = fullGiftBean;
  }

  public void setGoodList(List<GoodListBean> goodList) {
    this.goodList = goodList;
  }

  public void setIsGift(int isGift) {
    this.isGift = isGift;
  }

  public void setShop(ShopBean shop) {
    this.shop = shop;
  }

  /**
   * Shop identity for the group. The id is a long here, while ShoppingCartFullGiftBean keeps shop
   * ids as ints.
   */
  public static class ShopBean implements INoProguard {
      @JSONField(name = "shop_id")
      private long shopId;
      @JSONField(name = "shop_name")
      private String shopName;

    public long getShopId() {
      return shopId;
    }

    public String getShopName() {
      return shopName;
    }

    public void setShopId(long shopId) {
      this.shopId = shopId;
    }

    public void setShopName(String shopName) {
      this.shopName = shopName;
    }
  }

  /**
   * One cart line. Its data fields are declared further down, after the parcel code, and the
   * parcel code writes and reads them in its own fixed order.
   */
  public static class GoodListBean implements INoProguard, Parcelable {

    /**
     * A boolean, unlike the int isGift of the enclosing class, and it is accessed through isGift()
     * and setGift().
     */
    private boolean isGift;

    /**
     * Returns 0 because no field holds a file descriptor that would need a special flag.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The boolean is written as one byte, 1 or 0, and the constructor reads any nonzero byte
      // back as true.
      dest.writeByte((byte) (this.isGift ? 1 : 0));
      dest.writeString(this.cartSeq);
      dest.writeString(this.kind);
      dest.writeInt(this.qty);
      dest.writeInt(this.stockNumber);
      dest.writeInt(this.selected);
      dest.writeLong(this.shopGoodsId);
      dest.writeLong(this.goodsId);
      dest.writeString(this.imageUrl);
      dest.writeString(this.sellingPrice);
      dest.writeString(this.marketingPrice);
      dest.writeString(this.goodsName);
      dest.writeInt(this.isNotStock);
      dest.writeInt(this.isListing);
      dest.writeInt(this.isSelfSupport);
      dest.writeInt(this.isHasActivity);
      dest.writeInt(this.isPreSale);
      dest.writeInt(this.isDepositPresale);
      dest.writeInt(this.isSpellGroup);
      // writeTypedList writes a null marker or the size, then each SkuSpecCopyBean through its own
      // writeToParcel. On reading, createTypedArrayList rebuilds the list, or returns null for a
      // null one.
      dest.writeTypedList(this.skuSpecCopy);
      dest.writeInt(this.isNewSpecial);
      dest.writeInt(this.quota);
      dest.writeInt(this.isSuit);
      dest.writeString(this.savePrice);
      // Each nested suit line is written by this same method, so its own shopGoodsSuit goes into
      // the parcel as well, to whatever depth the data nests.
      dest.writeTypedList(this.shopGoodsSuit);
    }

    /**
     * An empty instance for code that fills the fields through the setters.
     */
    public GoodListBean() {
    }

    /**
     * Reads the 25 values in exactly the order writeToParcel wrote them. A field added to one
     * method and not the other, or at a different position, shifts every later read onto the wrong
     * value. The parcel carries only these 25 fields, so activity and goodsExtServiceBeanList are
     * not among what it restores.
     */
    public GoodListBean(Parcel in) {
      this.isGift = in.readByte() != 0;
      this.cartSeq = in.readString();
      this.kind = in.readString();
      this.qty = in.readInt();
      this.stockNumber = in.readInt();
      this.selected = in.readInt();
      this.shopGoodsId = in.readLong();
      this.goodsId = in.readLong();
      this.imageUrl = in.readString();
      this.sellingPrice = in.readString();
      this.marketingPrice = in.readString();
      this.goodsName = in.readString();
      this.isNotStock = in.readInt();
      this.isListing = in.readInt();
      this.isSelfSupport = in.readInt();
      this.isHasActivity = in.readInt();
      this.isPreSale = in.readInt();
      this.isDepositPresale = in.readInt();
      this.isSpellGroup = in.readInt();
      this.skuSpecCopy = in.createTypedArrayList(SkuSpecCopyBean.CREATOR);
      this.isNewSpecial = in.readInt();
      this.quota = in.readInt();
      this.isSuit = in.readInt();
      this.savePrice = in.readString();
      // Inside GoodListBean, CREATOR resolves to GoodListBean.CREATOR, so suit items are rebuilt
      // through this same constructor, recursively.
      this.shopGoodsSuit = in.createTypedArrayList(CREATOR);
    }

    /**
     * Android finds this public static CREATOR to rebuild instances from a Parcel, and newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<GoodListBean> CREATOR =
        new Creator<GoodListBean>() {
          @Override
          public GoodListBean createFromParcel(Parcel source) {
            return new GoodListBean(source);
          }

          @Override
          public GoodListBean[] newArray(int size) {
            return new GoodListBean[size];
          }
        };

    /**
     * One spec entry of a cart line, all stored as strings. It is parceled field by field in
     * declaration order and is nested in GoodListBean's parcel as a typed list.
     */
    public static class SkuSpecCopyBean implements INoProguard, Parcelable {

      @JSONField(name = "spec_group_id")
      private String specGroupId;
      @JSONField(name = "spec_group_name")
      private String specGroupName;
      @JSONField(name = "spec_id")
      private String specId;
      @JSONField(name = "spec_name")
      private String specName;
      @JSONField(name = "spec_value_id")
      private String specValueId;
      @JSONField(name = "spec_value")
      private String specValue;

      public String getSpecGroupId() {
        return specGroupId;
      }

      public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
      }

      public String getSpecGroupName() {
        return specGroupName;
      }

      public void setSpecGroupName(String specGroupName) {
        this.specGroupName = specGroupName;
      }

      public String getSpecId() {
        return specId;
      }

      public void setSpecId(String specId) {
        this.specId = specId;
      }

      public String getSpecName() {
        return specName;
      }

      public void setSpecName(String specName) {
        this.specName = specName;
      }

      public String getSpecValueId() {
        return specValueId;
      }

      public void setSpecValueId(String specValueId) {
        this.specValueId = specValueId;
      }

      public String getSpecValue() {
        return specValue;
      }

      public void setSpecValue(String specValue) {
        this.specValue = specValue;
      }

      @Override
      public int describeContents() {
        return 0;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these six strings back in this same order, so both lists
        // must change together.
        dest.writeString(this.specGroupId);
        dest.writeString(this.specGroupName);
        dest.writeString(this.specId);
        dest.writeString(this.specName);
        dest.writeString(this.specValueId);
        dest.writeString(this.specValue);
      }

      public SkuSpecCopyBean() {
      }

      public SkuSpecCopyBean(Parcel in) {
        this.specGroupId = in.readString();
        this.specGroupName = in.readString();
        this.specId = in.readString();
        this.specName = in.readString();
        this.specValueId = in.readString();
        this.specValue = in.readString();
      }

      public static final Creator<SkuSpecCopyBean> CREATOR =
          new Creator<SkuSpecCopyBean>() {
            @Override
            public SkuSpecCopyBean createFromParcel(Parcel source) {
              return new SkuSpecCopyBean(source);
            }

            @Override
            public SkuSpecCopyBean[] newArray(int size) {
              return new SkuSpecCopyBean[size];
            }
          };
    }

    /**
     * Cart sequence kept as a string; kind, qty and selected below have no annotation and bind by
     * their field names.
     */
    @JSONField(name = "cart_seq")
    private String cartSeq;
    private String kind;
    private int qty;

    @JSONField(name = "stock_number")
    private int stockNumber;

    /**
     * Selection kept as an int, not a boolean; an absent key leaves 0.
     */
    private int selected;
    @JSONField(name = "shop_goods_id")
    private long shopGoodsId;
    @JSONField(name = "goods_id")
    private long goodsId;
    @JSONField(name = "image_url")
    private String imageUrl;
    /**
     * Prices are kept as strings, exactly as sent, and are never converted to numbers here.
     */
    @JSONField(name = "selling_price")
    private String sellingPrice;
    @JSONField(name = "marketing_price")
    private String marketingPrice;
    @JSONField(name = "goods_name")
    private String goodsName;
    @JSONField(name = "is_not_stock")
    private int isNotStock;
    @JSONField(name = "is_listing")
    private int isListing;
    @JSONField(name = "is_self_support")
    private int isSelfSupport;
    @JSONField(name = "is_has_activity")
    private int isHasActivity;
    /**
     * The JSON key "is_presale" has no underscore between "pre" and "sale", while the field is
     * named isPreSale.
     */
    @JSONField(name = "is_presale")
    private int isPreSale;
    @JSONField(name = "is_deposit_presale")
    private int isDepositPresale;
    @JSONField(name = "is_spell_group")
    private int isSpellGroup;
    @JSONField(name = "sku_spec_copy")
    private List<SkuSpecCopyBean> skuSpecCopy;
    @JSONField(name = "is_new_special")
    private int isNewSpecial;
    private int quota;
    @JSONField(name = "is_suit")
    private int isSuit;
    @JSONField(name = "save_price")
    private String savePrice;
    /**
     * A list of the same type, so a suit line contains its component lines, each with the full set
     * of fields.
     */
    @JSONField(name = "shop_goods_suit")
    private List<GoodListBean> shopGoodsSuit;

    /**
     * Bound from JSON only, since writeToParcel does not write it.
     */
    @JSONField(name = "goods_ext_service")
    private List<GoodsExtServiceBean> goodsExtServiceBeanList;

    public int getIsDepositPresale() {
      return isDepositPresale;
    }

    public void setIsDepositPresale(int isDepositPresale) {
      this.isDepositPresale = isDepositPresale;
    }

    public int getStockNumber() {
      return stockNumber;
    }

    public void setStockNumber(int stockNumber) {
      this.stockNumber = stockNumber;
    }

    public boolean isGift() {
      return isGift;
    }

    public void setGift(boolean gift) {
      isGift = gift;
    }

    /**
     * Accessors for the activity field declared below. That field has no annotation, binds by the
     * name "activity", and is not written to the parcel.
     */
    public List<ShoppingCartActivityBean> getActivity() {
      return activity;
    }

    public void setActivity(List<ShoppingCartActivityBean> activity) {
      this.activity = activity;
    }

    private List<ShoppingCartActivityBean> activity;

    public String getCartSeq() {
      return cartSeq;
    }

    public void setCartSeq(String cartSeq) {
      this.cartSeq = cartSeq;
    }

    public String getKind() {
      return kind;
    }

    public void setKind(String kind) {
      this.kind = kind;
    }

    public int getQty() {
      return qty;
    }

    public void setQty(int qty) {
      this.qty = qty;
    }

    public int getSelected() {
      return selected;
    }

    public void setSelected(int selected) {
      this.selected = selected;
    }

    public long getShopGoodsId() {
      return shopGoodsId;
    }

    public void setShopGoodsId(long shopGoodsId) {
      this.shopGoodsId = shopGoodsId;
    }

    public long getGoodsId() {
      return goodsId;
    }

    public void setGoodsId(long goodsId) {
      this.goodsId = goodsId;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public String getSellingPrice() {
      return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
      this.sellingPrice = sellingPrice;
    }

    public String getMarketingPrice() {
      return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
      this.marketingPrice = marketingPrice;
    }

    public String getGoodsName() {
      return goodsName;
    }

    public void setGoodsName(String goodsName) {
      this.goodsName = goodsName;
    }

    public int getIsNotStock() {
      return isNotStock;
    }

    public void setIsNotStock(int isNotStock) {
      this.isNotStock = isNotStock;
    }

    public int getIsListing() {
      return isListing;
    }

    public void setIsListing(int isListing) {
      this.isListing = isListing;
    }

    public int getIsSelfSupport() {
      return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
      this.isSelfSupport = isSelfSupport;
    }

    public int getIsHasActivity() {
      return isHasActivity;
    }

    public void setIsHasActivity(int isHasActivity) {
      this.isHasActivity = isHasActivity;
    }

    public int getIsPreSale() {
      return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
      this.isPreSale = isPreSale;
    }

    public int getIsSpellGroup() {
      return isSpellGroup;
    }

    public void setIsSpellGroup(int isSpellGroup) {
      this.isSpellGroup = isSpellGroup;
    }

    public List<SkuSpecCopyBean> getSkuSpecCopy() {
      return skuSpecCopy;
    }

    public void setSkuSpecCopy(List<SkuSpecCopyBean> skuSpecCopy) {
      this.skuSpecCopy = skuSpecCopy;
    }

    public int getIsNewSpecial() {
      return isNewSpecial;
    }

    public void setIsNewSpecial(int isNewSpecial) {
      this.isNewSpecial = isNewSpecial;
    }

    public int getQuota() {
      return quota;
    }

    public void setQuota(int quota) {
      this.quota = quota;
    }

    public int getIsSuit() {
      return isSuit;
    }

    public void setIsSuit(int isSuit) {
      this.isSuit = isSuit;
    }

    public String getSavePrice() {
      return savePrice;
    }

    public void setSavePrice(String savePrice) {
      this.savePrice = savePrice;
    }

    public List<GoodListBean> getShopGoodsSuit() {
      return shopGoodsSuit;
    }

    public void setShopGoodsSuit(List<GoodListBean> shopGoodsSuit) {
      this.shopGoodsSuit = shopGoodsSuit;
    }

    public List<GoodsExtServiceBean> getGoodsExtServiceBeanList() {
      return goodsExtServiceBeanList;
    }

    public void setGoodsExtServiceBeanList(
        List<GoodsExtServiceBean> goodsExtServiceBeanList) {
      this.goodsExtServiceBeanList = goodsExtServiceBeanList;
    }

    /**
     * One extra service attached to a cart line. It is not Parcelable, and id, qty and remark bind
     * by their own names.
     */
    public static class GoodsExtServiceBean implements INoProguard {
      private int id;
      private int qty;
      private String remark;
      @JSONField(name = "service_name")
      private String serviceName;
      @JSONField(name = "service_price")
      private String servicePrice;

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public int getQty() {
        return qty;
      }

      public void setQty(int qty) {
        this.qty = qty;
      }

      public String getRemark() {
        return remark;
      }

      public void setRemark(String remark) {
        this.remark = remark;
      }

      public String getServiceName() {
        return serviceName;
      }

      public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
      }

      public String getServicePrice() {
        return servicePrice;
      }

      public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
      }
    }
  }
}
