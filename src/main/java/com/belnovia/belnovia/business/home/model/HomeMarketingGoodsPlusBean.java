package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.syverio.networklib.entity.GeneralEntity;

/**
 * The whole reply of the marketing goods call (code, msg and the goods module), read by the home
 * page without unwrapping so that a failed module is left out instead of failing the page.
 */
public class HomeMarketingGoodsPlusBean extends GeneralEntity<HomeCommonMarketBean> implements INoProguard {

    /**
     * Code 0 with a module in data.
     */
    public boolean isSuccess() {
        return code == 0 && data != null;
    }

    public HomeCommonMarketBean getData() {
        return data;
    }
}
