package com.belnovia.belnovia.business.usercenter.coin.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 提现预检结果: way 1 lets the cash-out go on; otherwise msg (html) tells the user why not.
 */
public class PreLaunchBean implements INoProguard {

    private Integer way;
    private String msg;

    public Integer getWay() { return way; }
    public void setWay(Integer way) { this.way = way; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
