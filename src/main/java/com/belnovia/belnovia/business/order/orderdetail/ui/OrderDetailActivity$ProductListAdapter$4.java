/*
 * Confirm-dialog listener that opens after-sale type selection for a single product row. It sends
 * source 1 with the row's item sequence, quantity and oslSeq, and cancel does nothing.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;

class OrderDetailActivity$ProductListAdapter$4 extends ConfirmDialogListener {

  /**
   * Adapter
   */
  public final OrderDetailActivity.ProductListAdapter adapter;

  /**
   * 主要数据，商品列表
   */
  public final ShopListItemBean bean;

  /**
   * @param adapter Adapter
   */
  public OrderDetailActivity$ProductListAdapter$4(OrderDetailActivity.ProductListAdapter adapter, ShopListItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onCancelClick() { }

  @Override
  public void onConfirmClick() {
    // The quantity goes under the key goods_qyt exactly as spelled, so the receiving screen must
    // read that same key.
    RouteHelper
        .postcard("/view/selectAfterMarketType", "after_sale_source", 1)
        .withString("goods_oi_seq", this.bean.getOiSeq())
        .withInt("goods_qyt", this.bean.getQty())
        .withString("osl_seq", this.bean.getOslSeq())
        .navigation();
  }
}
