/*
 * Request body for both the add and the detail finger-check calls. The detail call uses id to name
 * a stored measurement, while bpm, spo and mpa carry readings. Unset ints stay 0, mpa is a float,
 * and the form is Serializable.
 */
package com.belnovia.belnovia.business.health.finger.bean;

import com.aldetec.hanwei.common.base.model.BaseBean;

import java.io.Serializable;

public class ReqFingerCheckResultReportForm extends BaseBean implements Serializable {

    /**
     * id : 主键ID
     * bpm : 心跳
     * spo : 血氧
     * mpa : 血压值
     */

    private int id;
    private int bpm;
    private int spo;
    private float mpa;


    public int getBpm() {
        return bpm;
    }

    public int getId() {
        return id;
    }

    public float getMpa() {
        return mpa;
    }

    public int getSpo() {
        return spo;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMpa(float mpa) {
        this.mpa = mpa;
    }

    public void setSpo(int spo) {
        this.spo = spo;
    }
}
