/*
 * Builds the body of an after-sales request. fastjson writes each annotated field under its
 * snake_case key, and remark and items keep their Java names. The caller fills ocSeq and oslSeq,
 * the int codes returnReason and returnType, an optional remark, and one ItemsBean per returned
 * line. OcInfoBean and ImgBucketKeyBean declare no fields, so a set instance of either is written
 * as an empty JSON object.
 */
package com.belnovia.belnovia.business.order.orderlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 售后申请表单
 */
public class OrderApplyReturnForm implements INoProguard {

    @JSONField(name = "oc_info")
    private OcInfoBean ocInfo;
    @JSONField(name = "img_bucket_key")
    private ImgBucketKeyBean imgBucketKey;
    @JSONField(name = "oc_seq")
    private String ocSeq;
    @JSONField(name = "osl_seq")
    private String oslSeq;
    /**
     * This is a primitive int, so it is sent as 0 when never set. The class gives no meaning to
     * particular values, and the same holds for returnType.
     */
    @JSONField(name = "return_reason")
    private int returnReason;
    private String remark;
    /**
     * setItems and getItems keep the caller's list without copying it, so later changes to that
     * list show up in the serialized body.
     */
    private List<ItemsBean> items;
    @JSONField(name = "return_type")
    private int returnType;

    public ImgBucketKeyBean getImgBucketKey() {
        return imgBucketKey;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public OcInfoBean getOcInfo() {
        return ocInfo;
    }

    public String getOcSeq() {
        return ocSeq;
    }

    public String getOslSeq() {
        return oslSeq;
    }

    public String getRemark() {
        return remark;
    }

    public int getReturnReason() {
        return returnReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setImgBucketKey(ImgBucketKeyBean imgBucketKey) {
        this.imgBucketKey = imgBucketKey;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOcInfo(OcInfoBean ocInfo) {
        this.ocInfo = ocInfo;
    }

    public void setOcSeq(String ocSeq) {
        this.ocSeq = ocSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnReason(int returnReason) {
        this.returnReason = returnReason;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public static class OcInfoBean implements INoProguard {

    }

    public static class ImgBucketKeyBean implements INoProguard {

    }

    /**
     * This is one returned line, with oiSeq written as oi_seq and num written as num. num defaults
     * to 0 when its setter is not called.
     */
    public static class ItemsBean implements INoProguard {

        private int num;
        @JSONField(name = "oi_seq")
        private String oiSeq;

        public int getNum() {
            return num;
        }

        public String getOiSeq() {
            return oiSeq;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOiSeq(String oiSeq) {
            this.oiSeq = oiSeq;
        }
    }
}
