package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 抽奖奖品列表返回参数；支付完成页只用它作订阅的类型，不读取其中内容
 */
public class LotteryAwardListBean implements INoProguard {
}
