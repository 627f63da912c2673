/*
 * Empty TypeWrapper subclass that keeps the generic type List<SelectGiftGoods> readable at runtime
 * for the gift-list JSON parse.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectGiftGoods;

import java.util.List;

class OrderConfirmActivity$$ARouter$$Autowired$1 extends TypeWrapper<List<SelectGiftGoods>> {
    public OrderConfirmActivity$$ARouter$$Autowired$1() {
    }
}
