package com.belnovia.belnovia.business.newstart.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The banner answer of the new-arrivals and seckill pages' banner request; its subscribers take
 * it without reading any field.
 */
public class NewStartBannerBean implements INoProguard {
}
