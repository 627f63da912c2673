package com.belnovia.belnovia.business.usercenter.point.givepoint.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Cancels a point red packet that was not taken.
 */
public class CancelRedPacketRequestForm implements INoProguard {

    @JSONField(name = "packet_id")
    private String packetId;

    public String getPacketId() { return packetId; }
    public void setPacketId(String packetId) { this.packetId = packetId; }
}
