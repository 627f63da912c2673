/*
 * Mutable holder for one push message. Most fields are short-named strings with a plain getter and
 * setter, plus a free-form map p, an optional image description and an optional marketing-tracking
 * object. Nothing is validated or defaulted: every reference stays null and the flag stays false
 * until a setter is called, so readers must handle nulls. toString prints the string fields and p
 * only.
 */
package com.calverex.smart.api.bean;

import androidx.annotation.Nullable;

import java.util.Map;

public class PushBean {
    /**
     * 唯一的ID
     */
    private String msgId;
    /**
     * 推送类型
     */
    private String type;
    /**
     * 时间戳
     */
    private String ts;
    /**
     * 跳转schema
     */
    private String a;
    /**
     * 跳转类型
     */
    private String ct;
    /**
     * 内容分类
     */
    private String cc;
    /**
     * 推送内容
     */
    private String c;
    /**
     * 推送颗粒的设备ID
     */
    private String devId;
    /**
     * 不可以跳转时的默认URL
     */
    private String link;

    /**
     * Boolean accessors are named isSpecialChannel and setSpecialChannel rather than get and set;
     * the flag is false unless set.
     */
    private boolean isSpecialChannel;

    /**
     * Extra key-value data for the push. It may be null, and getP returns the stored map itself,
     * so a caller that changes it changes this bean.
     */
    private Map<String, Object> p;

    /**
     * Null when the message carries no picture; see PushImageInfoBean for the image fields.
     */
    @Nullable
    private PushImageInfoBean pic;

    /**
     * Stays null unless setPushMarketingTrackBean is called, and it is never filled from the other
     * fields.
     */
    @Nullable
    private PushMarketingTrackBean mPushMarketingTrackBean;

    /**
     * No-argument constructor; every field is filled afterwards through the setters.
     */
    public PushBean() {
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Map<String, Object> getP() {
        return p;
    }

    public void setP(Map<String, Object> p) {
        this.p = p;
    }

    public boolean isSpecialChannel() {
        return isSpecialChannel;
    }

    public void setSpecialChannel(boolean specialChannel) {
        isSpecialChannel = specialChannel;
    }

    @Nullable
    public PushImageInfoBean getPic() {
        return pic;
    }

    public void setPic(@Nullable PushImageInfoBean pic) {
        this.pic = pic;
    }

    public void setPushMarketingTrackBean(@Nullable PushMarketingTrackBean pushMarketingTrackBean) {
        mPushMarketingTrackBean = pushMarketingTrackBean;
    }

    public @Nullable PushMarketingTrackBean getPushMarketingTrackBean() {
        return mPushMarketingTrackBean;
    }

    /**
     * Leaves out isSpecialChannel, pic and the marketing-tracking bean, so log lines built from it
     * do not show them.
     */
    @Override
    public String toString() {
        return "PushBean{" +
                "c='" + c + '\'' +
                ", a='" + a + '\'' +
                ", ct='" + ct + '\'' +
                ", cc='" + cc + '\'' +
                ", link='" + link + '\'' +
                ", devId='" + devId + '\'' +
                ", ts='" + ts + '\'' +
                ", msgId='" + msgId + '\'' +
                ", type='" + type + '\'' +
                ", p=" + p +
                '}';
    }
}
