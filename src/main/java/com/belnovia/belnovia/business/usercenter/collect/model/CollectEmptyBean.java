package com.belnovia.belnovia.business.usercenter.collect.model;

import com.aldetec.hanwei.common.base.INoProguard;

// 用于接口返回空值
public class CollectEmptyBean implements INoProguard {

}
