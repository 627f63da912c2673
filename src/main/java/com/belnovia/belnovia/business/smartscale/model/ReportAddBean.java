package com.belnovia.belnovia.business.smartscale.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 上报一次体脂测量的结果：新记录的 id，用来打开报告详情。
 */
public class ReportAddBean implements INoProguard {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
