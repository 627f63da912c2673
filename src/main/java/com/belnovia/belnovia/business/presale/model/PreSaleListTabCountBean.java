/*
 * Holds two tab counters from JSON: the begin_in key maps to beginIn and running maps by its own
 * name; both read 0 when the key is absent.
 */
package com.belnovia.belnovia.business.presale.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 预售列表标签类型数量
 */

public class PreSaleListTabCountBean implements INoProguard {

    @JSONField(name = "begin_in")
    private int beginIn;
    private int running;

    public PreSaleListTabCountBean() {
    }

    public int getBeginIn() {
        return beginIn;
    }

    public int getRunning() {
        return running;
    }

    public void setBeginIn(int beginIn) {
        this.beginIn = beginIn;
    }

    public void setRunning(int running) {
        this.running = running;
    }
}
