/*
 * Response model for a seckill title row. start_time, end_time and seckill_name map through
 * @JSONField. The id, status, showCountdown, serviceDelSystemTime and now fields use their Java
 * names as JSON keys.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 秒杀列表商品标题
 */
public class SecKillListTitleBean implements INoProguard {

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSeckillName() {
        return seckillName;
    }

    public void setSeckillName(String seckillName) {
        this.seckillName = seckillName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowCountdown() {
        return showCountdown;
    }

    public void setShowCountdown(int showCountdown) {
        this.showCountdown = showCountdown;
    }

    public long getServiceDelSystemTime() {
        return serviceDelSystemTime;
    }

    public void setServiceDelSystemTime(long serviceDelSystemTime) {
        this.serviceDelSystemTime = serviceDelSystemTime;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    /**
     * startTime and endTime are longs, so values beyond the int range fit without overflow.
     */
    @JSONField(name = "start_time")
    private long startTime;
    @JSONField(name = "end_time")
    private long endTime;
    /**
     * seckillName is the only String field here, and it stays null when its key is absent.
     */
    @JSONField(name = "seckill_name")
    private String seckillName;
    private int id;
    /**
     * status is a plain int, and no constants here give its values any meaning.
     */
    private int status;
    /**
     * showCountdown is read from the camelCase key showCountdown and defaults to 0 when the key is
     * absent.
     */
    private int showCountdown;
    /**
     * serviceDelSystemTime and now are longs with no annotation, so the server must send them
     * under these exact camelCase keys.
     */
    private long serviceDelSystemTime;
    private long now;

}
