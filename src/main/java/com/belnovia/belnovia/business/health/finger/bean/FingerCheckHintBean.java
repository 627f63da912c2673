package com.belnovia.belnovia.business.health.finger.bean;

import com.aldetec.hanwei.common.base.model.BaseBean;

import java.io.Serializable;

/**
 * 指静脉测量提示语: the hint shown above the measuring screen.
 */
public class FingerCheckHintBean extends BaseBean implements Serializable {
    private String hint;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
