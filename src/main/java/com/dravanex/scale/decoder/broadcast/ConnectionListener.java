package com.dravanex.scale.decoder.broadcast;

/**
 * 对秤进行关联控制
 */
public interface ConnectionListener {

    /**
     * 被其他设备连接
     */
    void onOtherDeviceConnected();

    /**
     * 被自己连接
     */
    void onDeviceConnected();
}
