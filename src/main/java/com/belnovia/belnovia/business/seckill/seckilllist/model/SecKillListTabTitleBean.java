package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * One time slot tab of the flash sale list; times are in seconds.
 */
public class SecKillListTabTitleBean implements INoProguard {
    @JSONField(name = "end_time")
    private long endTime;
    private int id;
    @JSONField(name = "start_time")
    private long startTime;
    private int status;
    private boolean clicked;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
