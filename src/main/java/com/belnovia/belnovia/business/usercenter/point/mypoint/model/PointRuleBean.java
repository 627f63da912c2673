package com.belnovia.belnovia.business.usercenter.point.mypoint.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The text of the point rules.
 */
public class PointRuleBean implements INoProguard {

    private String rule;

    public String getRule() { return rule; }
    public void setRule(String rule) { this.rule = rule; }
}
