/*
 * Request body for uploading one measurement session. It carries the collector's MAC, the raw
 * check data as a string, the hand part measured, the store node and the session's start and stop
 * times. It also carries the subject's profile: birth date, sex, height, weight and blood oxygen.
 * fastjson writes the snake_case keys given in the annotations, so renaming an annotated Java
 * field leaves the request unchanged.
 */
package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 上传检测数据的传入参数实体类
 */
public class MaiZhenYICheckDataForm implements INoProguard {
    @JSONField(name = "birth_date")
    private String birthDate ;            //出生日期
    @JSONField(name = "check_data")
    private String checkData ;            //检测数据
    @JSONField(name = "device_mac")
    private String deviceMac ;           //采集器端的MAC地址
    /**
     * Primitive fields such as hand_part, node_id, sex and spo default to 0 when never set, so an
     * unset value is sent as 0 rather than left out.
     */
    @JSONField(name = "hand_part")
    private int handPart ;              //测量部位
    /**
     * height, sex, spo and weight carry no annotation, so their own names are the JSON keys and
     * renaming them changes the request.
     */
    private float height ;                 //身高
    @JSONField(name = "node_id")
    private int nodeId ;                 //参与此次检测的门店 id
    private int sex ;                     //性别
    private int spo ;                    //血氧
    @JSONField(name = "start_time")
    private long startTime ;             //检测开始时间
    /**
     * Nothing here checks stop_time against start_time; the caller sets both and keeps them
     * consistent.
     */
    @JSONField(name = "stop_time")
    private long stopTime ;              //检测结束时间
    private float weight ;                 //体重
    public String getBirthDate() {
        return birthDate;
    }

    public String getCheckData() {
        return checkData;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public int getHandPart() {
        return handPart;
    }

    public float getHeight() {
        return height;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getSex() {
        return sex;
    }

    public int getSpo() {
        return spo;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public float getWeight() {
        return weight;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setHandPart(int handPart) {
        this.handPart = handPart;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpo(int spo) {
        this.spo = spo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
