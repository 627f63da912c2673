package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.syverio.networklib.entity.GeneralEntity;

/**
 * The whole reply of the marketing call: code, msg and the marketing content of one module.
 */
public class HomeMarketingPlusBean extends GeneralEntity<HomeCommonMarketBean> implements INoProguard {

    public HomeCommonMarketBean getData() {
        return data;
    }
}
