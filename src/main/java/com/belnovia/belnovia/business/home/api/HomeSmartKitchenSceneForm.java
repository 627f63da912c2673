package com.belnovia.belnovia.business.home.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 智能厨房场景列表请求参数：家庭 id
 */
public class HomeSmartKitchenSceneForm implements INoProguard {

    @JSONField(name = "home_id")
    private String homeId;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
