/*
 * Response model for tab counts. The int fields are running, ongoing and begin_in, each defaulting
 * to 0.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 秒杀列表各tab数量
 */
public class SecKillListTabCountBean implements INoProguard {

    public int getRunning() {
        return running;
    }

    public void setRunning(int running) {
        this.running = running;
    }

    public int getOngoing() {
        return ongoing;
    }

    public void setOngoing(int ongoing) {
        this.ongoing = ongoing;
    }

    public int getBeginIn() {
        return beginIn;
    }

    public void setBeginIn(int beginIn) {
        this.beginIn = beginIn;
    }

    /**
     * Has no annotation, so the key is running as written.
     */
    private int running;
    /**
     * This annotation names the same key the field name already gives, so removing it would not
     * change the mapping.
     */
    @JSONField(name = "ongoing")
    private int ongoing;
    @JSONField(name = "begin_in")
    private int beginIn;

}
