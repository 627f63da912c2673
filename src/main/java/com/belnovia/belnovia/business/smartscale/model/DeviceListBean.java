package com.belnovia.belnovia.business.smartscale.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 当前用户绑定的体脂秤列表。
 */
public class DeviceListBean implements INoProguard {

    private List<DeviceBean> list;

    public List<DeviceBean> getList() {
        return list;
    }

    public void setList(List<DeviceBean> list) {
        this.list = list;
    }
}
