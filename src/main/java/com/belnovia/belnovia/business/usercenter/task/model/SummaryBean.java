/*
 * Carries the red-dot summary response. fastjson maps is_show to isShow, which reads false when
 * the key is absent.
 */
package com.belnovia.belnovia.business.usercenter.task.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 红点通知
 */
public class SummaryBean implements INoProguard {

    @JSONField(name = "is_show")
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
