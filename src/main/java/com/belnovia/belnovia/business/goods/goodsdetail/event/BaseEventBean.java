/*
 * Common parent type for the payloads handed to GoodsDetailEventCenter; it holds no state.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * <pre>
 *  desc   : 商品详情事件基类
 * </pre>
 */
public class BaseEventBean implements INoProguard {

    public BaseEventBean() {

    }
}
