/*
 * Request body shared by the lucky-draw info and draw calls. fastjson writes trdSeq under trd_seq,
 * and it stays null until set.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class TaskLuckyForm implements INoProguard {

    /**
     * 交易流水号
     */
    @JSONField(name = "trd_seq")
    private String trdSeq;

    public String getTrdSeq() {
        return trdSeq;
    }

    public void setTrdSeq(String trdSeq) {
        this.trdSeq = trdSeq;
    }
}
