/*
 * Carries one set of finger-vein readings, all held as strings, and is Serializable so it can be
 * put into an Intent or Bundle. The accessor names keep the underscores of pres_O and pres_C, so
 * bean-style binders see properties with exactly those names.
 */
package com.belnovia.belnovia.business.health.finger.bean;

import com.aldetec.hanwei.common.base.model.BaseBean;

import java.io.Serializable;

/**
 * 指静脉测量返回数据
 */
@SuppressWarnings("all")
public class FingerCheckResultBean extends BaseBean implements Serializable {
    private String bpm;
    private String pres_O;
    private String pres_C;
    private String spo;
    private String mpa;

    public String getBpm() {
        return bpm;
    }

    public String getMpa() {
        return mpa;
    }

    public String getPres_C() {
        return pres_C;
    }

    public String getPres_O() {
        return pres_O;
    }

    public String getSpo() {
        return spo;
    }

    public void setBpm(String bpm) {
        this.bpm = bpm;
    }

    public void setMpa(String mpa) {
        this.mpa = mpa;
    }

    public void setPres_C(String pres_C) {
        this.pres_C = pres_C;
    }

    public void setPres_O(String pres_O) {
        this.pres_O = pres_O;
    }

    public void setSpo(String spo) {
        this.spo = spo;
    }
}
