/*
 * Top-level cart response: "valid" holds the per-shop groups, "invalid" holds the lines that are
 * flat and not grouped by shop, and the cart totals are kept as strings. Here "full_cut_activity"
 * and "full_gift" map to lists, whereas ShoppingCartGoodsBean maps the same keys to single
 * objects. fastjson fills every field, and the class adds only getters and setters.
 */
package com.belnovia.belnovia.business.shoppingcart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ShoppingCartListBean implements INoProguard {


  /**
   * The key "full_cut_activity" fills a list field named activity.
   */
  @JSONField(name = "full_cut_activity")
  private List<ShoppingCartActivityBean> activity;

  @JSONField(name = "activity_cut_price")
  private String activityCutPrice;

  @JSONField(name = "current_price")
  private String currentPrice;

  @JSONField(name = "full_gift")
  private List<ShoppingCartFullGiftBean> fullGiftList;

  /**
   * Bare cart lines, each a ShoppingCartGoodsBean.GoodListBean, with no shop group around them.
   */
  private List<ShoppingCartGoodsBean.GoodListBean> invalid;
  /**
   * The count arrives and is stored as a string, not an int, so callers must parse it before doing
   * arithmetic.
   */
  private String num;

  /**
   * The field name differs from its key: "coupon_price" fills reducedPrice, read through
   * getReducedPrice.
   */
  @JSONField(name = "coupon_price")
  private String reducedPrice;

  @JSONField(name = "total_price")
  private String totalPrice;

  @JSONField(name = "total_worth_val")
  private String totalWorthVal;

  /**
   * Each element is one shop's group of lines together with its activity and gift data.
   */
  private List<ShoppingCartGoodsBean> valid;

  public List<ShoppingCartActivityBean> getActivity() {
    return activity;
  }

  public String getActivityCutPrice() {
    return activityCutPrice;
  }

  public String getCurrentPrice() {
    return currentPrice;
  }

  public List<ShoppingCartFullGiftBean> getFullGiftList() {
    return fullGiftList;
  }

  public List<ShoppingCartGoodsBean.GoodListBean> getInvalid() {
    return invalid;
  }

  public String getNum() {
    return num;
  }

  public String getReducedPrice() {
    return reducedPrice;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public String getTotalWorthVal() {
    return totalWorthVal;
  }

  public List<ShoppingCartGoodsBean> getValid() {
    return valid;
  }

  public void setActivity(List<ShoppingCartActivityBean> activity) {
    this.activity = activity;
  }

  public void setActivityCutPrice(String activityCutPrice) {
    this.activityCutPrice = activityCutPrice;
  }

  public void setCurrentPrice(String currentPrice) {
    this.currentPrice = currentPrice;
  }

  public void setFullGiftList(List<ShoppingCartFullGiftBean> fullGiftList) {
    this.fullGiftList = fullGiftList;
  }

  public void setInvalid(List<ShoppingCartGoodsBean.GoodListBean> invalid) {
    this.invalid = invalid;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public void setReducedPrice(String reducedPrice) {
    this.reducedPrice = reducedPrice;
  }

  public void setTotalPrice(String totalPrice) {
    this.totalPrice = totalPrice;
  }

  public void setTotalWorthVal(String totalWorthVal) {
    this.totalWorthVal = totalWorthVal;
  }

  public void setValid(List<ShoppingCartGoodsBean> valid) {
    this.valid = valid;
  }
}
