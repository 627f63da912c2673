/*
 * Holds a hint string, an id and a score. Only expired_hint is mapped to a snake_case key; id and
 * score bind under their own names and read as 0 when missing.
 */
package com.belnovia.belnovia.business.pay.paycomplete.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Describe：幸运BEAN
 */

public class LuckyBean implements INoProguard {
    @JSONField(name = "expired_hint")
    private String expiredHint;
    private int id;
    private int score;

    public String getExpiredHint() {
        return expiredHint;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public void setExpiredHint(String expiredHint) {
        this.expiredHint = expiredHint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
