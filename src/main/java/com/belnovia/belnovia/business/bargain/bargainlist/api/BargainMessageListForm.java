package com.belnovia.belnovia.business.bargain.bargainlist.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Request form for the latest bargain messages of the header marquee; the call needs no filter.
 */
public class BargainMessageListForm implements INoProguard {
}
