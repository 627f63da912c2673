package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 按城市查询脉诊仪门店。
 */
public class MaiZhenYIStoreListForm implements INoProguard {

    /**
     * 城市名称
     */
    @JSONField(name = "city_name")
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
