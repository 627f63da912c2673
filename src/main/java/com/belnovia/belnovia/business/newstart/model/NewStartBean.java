package com.belnovia.belnovia.business.newstart.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 爆品推荐实体
 */
public class NewStartBean implements INoProguard {

}
