package com.belnovia.belnovia.business.order.evaluate.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * @Description 订单评论实体类
 */
public class OrderEvaluateBean implements INoProguard {

}
