/*
 * Wraps the list of HomeCommonMarketBean items returned by the marketing request.
 */
package com.belnovia.belnovia.business.bastpush.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import java.util.List;

public class MarketingBean implements INoProguard {

    /**
     * Null until it is set or filled from JSON, so callers must check it before iterating.
     */
    private List<HomeCommonMarketBean> list;

    public List<HomeCommonMarketBean> getList() {
        return list;
    }

    public void setList(List<HomeCommonMarketBean> list) {
        this.list = list;
    }
}
