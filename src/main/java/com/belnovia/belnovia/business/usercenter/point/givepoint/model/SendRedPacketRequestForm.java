/*
 * Request body shared by the group and direct packet creation calls, with each field mapped to a
 * snake_case JSON key. remark has no annotation, so it keeps its own name.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 赠送红包（专有、群）请求表单
 */
public class SendRedPacketRequestForm implements INoProguard {
    /**
     * The count and the total amount are held as longs. Primitives cannot be null, so a field that
     * is never set is sent as 0.
     */
    @JSONField(name = "packet_number")
    private long packetNumber;   // 红包份数
    /**
     * packetType and requireIdentity are plain ints that are not range-checked here, so any value
     * set is sent unchanged.
     */
    @JSONField(name = "packet_type")
    private int packetType; // 红包类型
    @JSONField(name = "received_user_id")
    private String receivedUserId; // 红包接受人id
    private String remark; // 红包备注
    @JSONField(name = "require_identity")
    private int requireIdentity; // 领取身份要求
    @JSONField(name = "total_amount")
    private long totalAmount; // 红包总金额

    /**
     * This is the only constructor, and it takes no arguments, so every field must be filled
     * through its setter.
     */
    public SendRedPacketRequestForm() {
    }

    public long getPacketNumber() {
        return packetNumber;
    }

    public void setPacketNumber(long packetNumber) {
        this.packetNumber = packetNumber;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public String getReceivedUserId() {
        return receivedUserId;
    }

    public void setReceivedUserId(String receivedUserId) {
        this.receivedUserId = receivedUserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRequireIdentity() {
        return requireIdentity;
    }

    public void setRequireIdentity(int requireIdentity) {
        this.requireIdentity = requireIdentity;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

}
