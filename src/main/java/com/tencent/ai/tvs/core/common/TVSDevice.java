/*
 * Serializable data holder describing one device: its identifiers, push IDs, OEM details, bind
 * type, owning account, and bind and enroll times. All fields are public and set directly, and
 * toString gives a short log form.
 */
package com.tencent.ai.tvs.core.common;

import androidx.annotation.NonNull;

import com.tencent.ai.tvs.core.account.TVSAccountInfo;

import java.io.Serializable;

/**
 * 设备信息
 *
 */
public class TVSDevice implements Serializable {
    /**
     * Fixed so that serialized TVSDevice instances stay readable as the class changes; changing it
     * makes previously serialized instances fail to deserialize. Serialization also needs bindType
     * and accountInfo, when non-null, to be of serializable types.
     */
    private static final long serialVersionUID = -3105478690499982856L;

    public String dsn;                         ///< 设备唯一标识
    public String pushID;                      ///< 推送ID
    public String pushIDExtra;                 ///< 推送ID附件

    public String deviceConfig;                ///< 设备配置信息
    public String productID;                   ///< 产品ID
    public String lc;
    public String mac;                         ///< 设备MAC地址
    public String guid;                        ///< 客户端标识
    public String deviceName;                  ///< 设备名
    public String deviceRemark;                ///< 设备备注名
    public String deviceType;                  ///< 设备类型
    public String deviceOEMToken;              ///< 设备token
    public String deviceOEMURL;                ///< 设备URL
    public String deviceOEM;                   ///< 厂商名称
    public String deviceID;                    ///< 设备ID
    public String deviceSerial;                ///< 设备序列号

    public String imei;                        ///< IMEI
    public String qimei;                       ///< QIMEI
    public String qua;                         ///< QUA
    public String extra;
    public String businessExtra;

    public TVSDeviceBindType bindType;         ///< 绑定类型
    public TVSAccountInfo accountInfo;         ///< 账号信息
    public long bindTime;                      ///< 绑定时间
    public long enrollTime;                    ///< 注册时间


    /**
     * Prints only dsn, the two push IDs, guid, bindType, extra, businessExtra and deviceConfig;
     * identifiers such as mac and imei, and the account info, are left out.
     */
    @NonNull
    @Override
    public String toString() {
        return "TVSDevice{" +
                "dsn='" + dsn + '\'' +
                ", pushID='" + pushID + '\'' +
                ", pushIDExtra='" + pushIDExtra + '\'' +
                ", guid='" + guid + '\'' +
                ", bindType=" + bindType +
                ", extra='" + extra + '\'' +
                ", businessExtra='" + businessExtra + '\'' +
                ", deviceConfig='" + deviceConfig + '\'' +
                '}';
    }
}
