/*
 * Request body for the group-order detail call: fastjson writes oslSeq under the key osl_seq,
 * while ono and token keep their own names.
 */
package com.belnovia.belnovia.business.collage.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 *  获取拼单详细信息的请求信息
 */
public class CollageDetailForm implements INoProguard {

    /**
     * osl_seq : string
     * token : string
     * ono : string
     */

    private String ono;
    /**
     * Without this annotation the key would be written as oslSeq and would not match the
     * snake_case osl_seq key.
     */
    @JSONField(name = "osl_seq")
    private String oslSeq;
    private String token;

    public String getOno() {
        return ono;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public String getToken() {
        return token;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
