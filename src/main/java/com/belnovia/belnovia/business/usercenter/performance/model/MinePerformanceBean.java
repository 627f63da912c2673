/*
 * Fastjson data holder for one performance response, with plain getters and setters. Its JSONField
 * annotations map snake_case keys onto camelCase fields. Several amounts are kept as Strings while
 * the difference fields are ints, so text values reach the view as sent.
 */
package com.belnovia.belnovia.business.usercenter.performance.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class MinePerformanceBean implements INoProguard {

    @JSONField(name = "img_url")
    private String imgUrl;
    @JSONField(name = "level")
    private int level;
    /**
     * ppv is a String, but its paired difference ppvDiff is an int. A non-numeric ppv_diff would
     * fail at parse time, whereas ppv accepts any text.
     */
    @JSONField(name = "ppv")
    private String ppv;
    @JSONField(name = "ppv_diff")
    private int ppvDiff;
    @JSONField(name = "pv")
    private String pv;
    /**
     * tev and tev2 carry no JSONField, so fastjson binds them by their property names, tev and
     * tev2.
     */
    private String tev;
    private String tev2;
    @JSONField(name = "total_ppv")
    private String totalPpv;
    @JSONField(name = "total_ppv_diff")
    private int totalPpvDiff;
    @JSONField(name = "total_pv")
    private String totalPv;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "username")
    private String username;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPpv() {
        return ppv;
    }

    public void setPpv(String ppv) {
        this.ppv = ppv;
    }

    public int getPpvDiff() {
        return ppvDiff;
    }

    public void setPpvDiff(int ppvDiff) {
        this.ppvDiff = ppvDiff;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getTev() {
        return tev;
    }

    public void setTev(String tev) {
        this.tev = tev;
    }

    public String getTev2() {
        return tev2;
    }

    public void setTev2(String tev2) {
        this.tev2 = tev2;
    }

    public String getTotalPpv() {
        return totalPpv;
    }

    public void setTotalPpv(String totalPpv) {
        this.totalPpv = totalPpv;
    }

    public int getTotalPpvDiff() {
        return totalPpvDiff;
    }

    public void setTotalPpvDiff(int totalPpvDiff) {
        this.totalPpvDiff = totalPpvDiff;
    }

    public String getTotalPv() {
        return totalPv;
    }

    public void setTotalPv(String totalPv) {
        this.totalPv = totalPv;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
