/*
 * Result of the cash-out request, mapped by fastjson from code, msg and arrive_desc; code is a
 * boxed Integer, so it is null rather than 0 when the key is missing. The class only holds values
 * and does not interpret the code.
 */
package com.belnovia.belnovia.business.usercenter.coin.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CoinResultBean implements INoProguard {
    /**
     * code : 0
     * msg : success
     * arrive_desc : 到账说明
     */
    @JSONField(name = "code")
    private Integer code;

    @JSONField(name = "msg")
    private String msg;

    @JSONField(name = "arrive_desc")
    private String arriveDesc;


    public String getArriveDesc() {
        return arriveDesc;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setArriveDesc(String arriveDesc) {
        this.arriveDesc = arriveDesc;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
